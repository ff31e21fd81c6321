package com.smart.cleaner.app.ui.fragment;

import androidx.fragment.app.Fragment;

/** The main screen's second page. */
public class FunctionFragment extends Fragment {

    public static FunctionFragment newInstance() {
        return new FunctionFragment();
    }
}
