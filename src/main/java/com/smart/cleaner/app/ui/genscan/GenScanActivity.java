package com.smart.cleaner.app.ui.genscan;

import com.smart.cleaner.app.ui.base.BaseActivity;

/** A feature screen the home screen opens. */
public class GenScanActivity extends BaseActivity {
}
