/*
 * Manages a date-based security question that lets the user reset a forgotten lock password. In
 * set mode the user picks a question from a spinner and a date. Both the question index and a
 * year-month-day string are then saved through PreferenceHelper. In answer mode the saved question
 * is shown as text, and the picked date is formatted the same way and compared with the saved
 * string. A match opens LockReplacePasswordAct. The mode comes from an intent extra read in
 * onCreate before any view is built.
 */
package com.smart.cleaner.app.ui.applock.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import app.analytics.Analytics;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.base.BaseActivity;
import com.smart.cleaner.utils.PreferenceHelper;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

public class LockUnlearnPasswordAct extends BaseActivity{
    /**
     * Values for the mode extra. initViews treats any value other than MODE_SET_SECURITY_QUESTION
     * as answer mode.
     */
    public static final int MODE_SET_SECURITY_QUESTION = 0;
    public static final int MODE_ANSWER_SECURITY_QUESTION = 1;
    public static final String BUNDLE_KEY_MODE = StringCrypto.decrypt("");
    private static final String TAG = StringCrypto.decrypt("");

    private Toolbar mToolbar;
    private AppCompatSpinner questionSpinner;
    private TextView btnConfirm;
    private DatePicker datePicker;
    private int mode;

    private void initAnswerSecurityQuestionViews() {
        Log.d(TAG, StringCrypto.decrypt(""));
        ((TextView) findViewById(R.id.vu)).setText(R.string.bt);
        TextView tvQuestion = findViewById(R.id.oi);
        tvQuestion.setVisibility(View.VISIBLE);
        questionSpinner = findViewById(R.id.ok);
        questionSpinner.setVisibility(View.GONE);
        // The saved spinner position indexes the same question array the spinner used. It defaults
        // to 0 when none was saved, and the stored index must fit the array.
        int selectedItem = PreferenceHelper.getInstance().getInt(StringCrypto.decrypt(""), 0);
        tvQuestion.setText(getResources().getStringArray(R.array.b)[selectedItem]);
        btnConfirm = findViewById(R.id.dx);
        btnConfirm.getBackground().setColorFilter(getResources().getColor(R.color.bx), PorterDuff.Mode.MULTIPLY);
        datePicker = findViewById(R.id.gd);

        btnConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Built exactly as in set mode, so equal dates give equal strings. getMonth is
            // zero-based, so 4 March 2021 gives 2021, 2+1=3 and 4, with no zero padding.
            String dateAnswer = datePicker.getYear() + StringCrypto.decrypt("") +
                    (datePicker.getMonth() + 1) + StringCrypto.decrypt("") +
                    datePicker.getDayOfMonth();
            String rightAnswer = PreferenceHelper.getInstance().getString(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            Log.d(TAG, StringCrypto.decrypt(""));
            // A missing or different stored answer counts as wrong and only shows a toast; the
            // screen stays open for another try.
            if (rightAnswer == null || !rightAnswer.equals(dateAnswer)) {
                // 回答错误
                Toast.makeText(LockUnlearnPasswordAct.this, R.string.bw, Toast.LENGTH_SHORT).show();
            } else {
                // 回答正确，打开设置新密码Act
                Intent intent = new Intent(LockUnlearnPasswordAct.this, LockReplacePasswordAct.class);
                startActivity(intent);
                // Finishing removes this screen, so going back from the new-password screen does
                // not return here.
                finish();
            }
        });
    }

    private void initData() {
        // The mode number is appended to the screen name, so each mode is reported separately.
        Analytics.reportScreen(StringCrypto.decrypt("")+mode);
    }

    private void initSetSecurityQuestionViews() {
        Log.d(TAG, StringCrypto.decrypt(""));
        TextView textView = findViewById(R.id.oi);
        textView.setVisibility(View.GONE);
        questionSpinner = findViewById(R.id.ok);
        questionSpinner.setVisibility(View.VISIBLE);

        //adapter
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(LockUnlearnPasswordAct.this,
                R.array.b, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.e9);
        questionSpinner.setAdapter(adapter);
        btnConfirm = findViewById(R.id.dx);
        btnConfirm.getBackground().setColorFilter(getResources().getColor(R.color.bx), PorterDuff.Mode.MULTIPLY);
        datePicker = findViewById(R.id.gd);
        btnConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The position is saved as the question index, so answer mode shows the same question
            // only while the array order stays unchanged.
            int selectedSecurityQuestion = questionSpinner.getSelectedItemPosition();
            String dateAnswer = datePicker.getYear() + StringCrypto.decrypt("") +
                    (datePicker.getMonth() + 1) + StringCrypto.decrypt("") +
                    datePicker.getDayOfMonth();

            Log.d(TAG, StringCrypto.decrypt(""));
            PreferenceHelper.getInstance().putInt(StringCrypto.decrypt(""), selectedSecurityQuestion);
            // Overwrites any earlier question and answer; the screen closes right after saving.
            PreferenceHelper.getInstance().putString(StringCrypto.decrypt(""), dateAnswer);
            LockUnlearnPasswordAct.this.finish();
            Analytics.reportScreen(StringCrypto.decrypt(""));
        });
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.w_);
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if(null != getSupportActionBar()) {
            // The title follows the mode, so initToolBar must run after onCreate has read it.
            getSupportActionBar().setTitle(mode == MODE_SET_SECURITY_QUESTION
                    ? R.string.by
                    : R.string.bx);
        }

        ViewGroup rlRoot = findViewById(R.id.pp);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        rlRoot.setPadding(0, StatusBarUtils.getStatusBarHeight(LockUnlearnPasswordAct.this),0,0);
    }

    private void initViews(Bundle savedInstanceState) {
        if (mode == MODE_SET_SECURITY_QUESTION) {
            initSetSecurityQuestionViews();
        } else {
            initAnswerSecurityQuestionViews();
        }
    }

    public static void startAnswerSecurityQuestion(Context context) {
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(BUNDLE_KEY_MODE, MODE_ANSWER_SECURITY_QUESTION);
        // NEW_TASK lets this start from a context that is not an activity. The set-question
        // starter omits the flag, so it needs a context that can start activities without one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSetSecurityQuestion(Context context) {
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(BUNDLE_KEY_MODE, MODE_SET_SECURITY_QUESTION);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        // A missing extra defaults to set mode. The mode is read before super.onCreate and before
        // any view setup that depends on it.
        mode = getIntent().getIntExtra(BUNDLE_KEY_MODE, MODE_SET_SECURITY_QUESTION);
        Log.d(TAG, StringCrypto.decrypt("") + mode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1);

        initToolBar();
        initViews(savedInstanceState);
        initData();
    }

}
