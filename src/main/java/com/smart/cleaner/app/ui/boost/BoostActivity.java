package com.smart.cleaner.app.ui.boost;

import com.smart.cleaner.app.ui.base.BaseActivity;

/** A feature screen the home screen opens; its own part is not in this tree. */
public class BoostActivity extends BaseActivity {
}
