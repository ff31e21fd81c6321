/*
 * Shows a privacy page by loading a decrypted URL into a WebView under a toolbar. The toolbar's up
 * arrow finishes the activity.
 */
package com.smart.cleaner.app.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.tool.fast.smart.cleaner.R;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up arrow are set only when an
        // action bar exists.
        if (ab != null) {
            ab.setTitle(R.string.oo);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.zg);
        // The page is loaded only in onCreate, so it is not reloaded when the activity resumes.
        webView.loadUrl(StringCrypto.decrypt(""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !this.isFinishing()) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
