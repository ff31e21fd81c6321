package com.smart.cleaner.app.ui.privatePhoto.ui;

import com.smart.cleaner.app.ui.base.BaseActivity;

/** The private-photo screen, opened from the home screen and the clean-result guide; it shows no content of its own. */
public class PrivacyPhotoHomeActivity extends BaseActivity {
}
