package com.smart.cleaner.app.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. A subclass may ask, before {@code super.onCreate}, to draw under a transparent status bar. */
public class BaseActivity extends AppCompatActivity {

    private boolean immersiveStatusBar;

    protected void setImmersiveStatusBar(boolean immersive) {
        this.immersiveStatusBar = immersive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (immersiveStatusBar) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
