package com.smart.cleaner.app.ui.junkclean.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class JunkCleanViewModel extends ViewModel {
    public static JunkCleanViewModel INSTANCE = new JunkCleanViewModel();


    //Data is being created（true/false）
    private static MutableLiveData junkCleanCreateModel;

    public MutableLiveData getJunkCleanCreateModel(){
        return junkCleanCreateModel;
    }

    public JunkCleanViewModel(){
        junkCleanCreateModel = new MutableLiveData();
        //Initial value false
        junkCleanCreateModel.setValue(false);
    }


    //Update data creation status（data is created）
    public void updateJunkCleanCreateData() {
        //Setvalue(), only can be used in the main thread; postvalue, can be used in worker threads
        junkCleanCreateModel.setValue(true);
    }

}
