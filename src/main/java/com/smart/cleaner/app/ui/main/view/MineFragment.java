package com.smart.cleaner.app.ui.main.view;

import androidx.fragment.app.Fragment;

/** The main screen's third page. */
public class MineFragment extends Fragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
