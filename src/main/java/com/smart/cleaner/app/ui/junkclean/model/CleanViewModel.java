package com.smart.cleaner.app.ui.junkclean.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The home screen's clean status (junk to clean, or boost), shared like {@link JunkCleanViewModel}. */
public class CleanViewModel extends ViewModel {
    public static CleanViewModel INSTANCE = new CleanViewModel();

    private final MutableLiveData<String> cleanStatusData = new MutableLiveData<>();

    public MutableLiveData<String> getCleanStatusData() {
        return cleanStatusData;
    }
}
