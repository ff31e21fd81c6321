/*
 * Shows an about screen with a toolbar whose up arrow finishes the activity, a text block, and a
 * clickable HTML-formatted line. Tapping that line starts an activity from a decrypted intent
 * action and URI.
 */
package com.smart.cleaner.app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.tool.fast.smart.cleaner.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a2);
        Toolbar toolbar = findViewById(R.id.w_);
        setSupportActionBar(toolbar);
        // This call must follow setSupportActionBar, because the support action bar exists only
        // after the toolbar is installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.aw));
        TextView tvAbout = findViewById(R.id.z4);
        tvAbout.setText(StringCrypto.decrypt(""));
        TextView privateTextView = findViewById(R.id.v5);
        // The markup is built by placing a string resource between two decrypted fragments.
        // Html.fromHtml then parses it so the tags render as styled text instead of literal
        // characters.
        privateTextView.setText(Html.fromHtml(new StringBuffer(StringCrypto.decrypt("")).
                append(getResources().getString(R.string.ru)).
                append(StringCrypto.decrypt("")).
                toString()));
        privateTextView.setTextColor(getResources().getColor(R.color.bx));
        privateTextView.setClickable(true);
        privateTextView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Nothing is launched while the activity is finishing. Any exception from
            // startActivity, for example when no activity handles the intent, is caught, so the
            // tap simply does nothing.
            if (!isFinishing()) {
                try {
                    startActivity(new Intent(StringCrypto.decrypt(""), Uri.parse(StringCrypto.decrypt(""))));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, and only if the activity isn't already finishing;
        // every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home && !this.isFinishing()) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
