package com.smart.cleaner.app.ui.junkclean;

import com.smart.cleaner.app.ui.base.BaseActivity;

/** A feature screen the home screen opens. */
public class JunkCleanActivity extends BaseActivity {
}
