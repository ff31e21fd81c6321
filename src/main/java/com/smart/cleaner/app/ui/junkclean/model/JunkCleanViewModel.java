package com.smart.cleaner.app.ui.junkclean.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class JunkCleanViewModel extends ViewModel {
    public static JunkCleanViewModel INSTANCE = new JunkCleanViewModel();


    //Data is being created（true/false）
    private static MutableLiveData JunkCleanCreateModel;

    public MutableLiveData getJunkCleanCreateModel(){
        return JunkCleanCreateModel;
    }

    public JunkCleanViewModel(){
        JunkCleanCreateModel = new MutableLiveData();
        //Initial value false
        JunkCleanCreateModel.setValue(false);
    }


    //Update data creation status（data is created）
    public void updateJunkCleanCreateData() {
        //Setvalue(), only can be used in the main thread; postvalue, can be used in worker threads
        JunkCleanCreateModel.setValue(true);
    }

}
