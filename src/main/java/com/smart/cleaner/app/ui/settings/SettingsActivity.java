/*
 * Hosts SettingsFragment in a container view under a toolbar with an up arrow. onCreate puts a new
 * fragment, tagged with a decrypted string, into the container. onNewIntent stores any later
 * intent so that getIntent returns it.
 */
package com.smart.cleaner.app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.tool.fast.smart.cleaner.R;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.b0);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // replace runs on every onCreate, including recreation after a configuration change. In
        // that case a fresh fragment takes the place of the one the fragment manager restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new SettingsFragment(), StringCrypto.decrypt(""))
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created this
        // activity.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home && !this.isFinishing()) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
