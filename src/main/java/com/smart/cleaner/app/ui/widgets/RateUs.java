/*
 * Rating dialog that plays a star animation on open and acts on the rating the user taps. A 5
 * opens a page for this app's package, and a 1 to 4 opens a chooser for another intent. Both paths
 * send an analytics event and set the not-show-again flag before the dialog dismisses. Helper
 * methods keep counters and flags in PreferenceHelper. showRateUsDialogIfMeetsConditions only
 * returns whether the dialog may appear, checking the device name and that flag.
 */
package com.smart.cleaner.app.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;
import core.log.Logger;
import app.settings.AppSettings;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.utils.DeviceUtils;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

public class RateUs extends DialogFragment {

    public static final String TAG = StringCrypto.decrypt("");
    public static final String PREFS_NAME = StringCrypto.decrypt("");
    public static final String PREFS_KEY_NOTIFICATION_CLEAN_TIMES = StringCrypto.decrypt("");
    public static final String PREFS_KEY_OPEN_APP_TIMES = StringCrypto.decrypt("");

    private static final int COUNT_WHEN_DIALOG_SHOW = 4;

    public static final String PREFS_KEY_NOT_SHOW_AGAIN = StringCrypto.decrypt("");
    public static final String PREFS_KEY_NOT_SHOW_WHEN_EXIT = StringCrypto.decrypt("");

    private CustomRatingBar ratingBar;
    private ImageView rateIndicator;
    private ImageView ivCancel;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static RateUs newInstance() {
        RateUs f = new RateUs();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    private void onFiveStars() {
        Analytics.sendRawEvent(getContext(), StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        setNotShowAgain();
        Context context = getContext();
        String appPackageName = context.getPackageName();
        // The URI is a fixed prefix followed by the package name, and the intent opens in its own
        // task with no history entry.
        Uri uri = Uri.parse(StringCrypto.decrypt("") + appPackageName);
        Intent goToMarket = new Intent(StringCrypto.decrypt(""), uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // If no activity handles the first intent, a second one built the same way with another
        // prefix is started.
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(StringCrypto.decrypt(""),
                    Uri.parse(StringCrypto.decrypt("") + appPackageName)));
        }
    }

    private void onNotFiveStars(int score) {
        // Sends the score as the event value, for example "3" for three stars, before setting the
        // flag and starting the chooser titled with R.string.i3.
        Analytics.sendRawEvent(getContext(), StringCrypto.decrypt(""), score + "");

        setNotShowAgain();
        getContext().startActivity(Intent.createChooser(new Intent(StringCrypto.decrypt(""), Uri.fromParts(StringCrypto.decrypt(""), StringCrypto.decrypt(""), null)),
                getContext().getResources().getString(R.string.i3)));
    }

    private void setRateIndication(int score) {
        switch (score) {
            case 0:
                rateIndicator.setImageResource(R.mipmap.g);
                break;
            case 1:
                rateIndicator.setImageResource(R.mipmap.e);
                break;
            case 2:
                rateIndicator.setImageResource(R.mipmap.bu);
                break;
            case 3:
                rateIndicator.setImageResource(R.mipmap.b7);
                break;
            case 4:
                rateIndicator.setImageResource(R.mipmap.i);
                break;
            case 5:
                rateIndicator.setImageResource(R.mipmap.g);
                break;
        }
    }

    private void startAnim() {
        // Animates 0 to 5.5 over 800 ms and plays twice because of the single repeat. Truncating
        // to int fills 0 to 5 stars, and overshooting 5 keeps the full row shown for about the
        // last eleventh of each pass (roughly 73 ms) instead of only the final frame.
        ValueAnimator va = ValueAnimator.ofFloat(0f, 5.5f);
        int duration = 800; //in millis
        va.setDuration(duration);
        va.setRepeatCount(1);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) (animation.getAnimatedValue());
                Log.d(StringCrypto.decrypt(""), StringCrypto.decrypt("") + value);
                // setRating does not call the listener, so the animation never counts as a rating.
                ratingBar.setRating((int) value);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends with no stars filled so the user starts from an empty bar.
                ratingBar.setRating(0);
            }
        });
        va.start();
    }

    public void addAppOpenTimes() {
        // Reads the stored open count with a default of 0, adds one and writes it back, so a fresh
        // install stores 1 after the first call.
        int times = PreferenceHelper.getInstance().getInt(RateUs.PREFS_KEY_OPEN_APP_TIMES, 0);

        times = times + 1;

        Logger.log(RateUs.TAG, StringCrypto.decrypt("") + times);

        PreferenceHelper.getInstance().putInt(RateUs.PREFS_KEY_OPEN_APP_TIMES, times);
    }

    public boolean isNotifClean3Times() {
        // True whenever the stored count is a multiple of 3, including 0.
        return PreferenceHelper.getInstance().getCount(RateUs.PREFS_KEY_NOTIFICATION_CLEAN_TIMES) % 3 == 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate; it
        // drops the title and applies theme R.style.jr.
        setStyle(STYLE_NO_TITLE, R.style.jr);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c7, container, false);

        ratingBar = view.findViewById(R.id.or);
        rateIndicator = view.findViewById(R.id.oo);
        ivCancel = view.findViewById(R.id.on);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                getDialog().dismiss();
            }
        });

        // Only taps reach this listener, so rating is 1 to 5 and the animation's setRating calls
        // never trigger it.
        ratingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating) {
                Log.d(StringCrypto.decrypt(""), StringCrypto.decrypt(""));

                // The rating is recorded in AppSettings before any navigation, and the dialog is
                // dismissed only after the store page or chooser has been started.
                AppSettings.getInstance().onRated();

                switch (rating) {
                    case 5:

                        onFiveStars();
                        break;
                    case 1:
                        onNotFiveStars(1);
                        break;
                    case 2:
                        onNotFiveStars(2);
                        break;
                    case 3:
                        onNotFiveStars(3);
                        break;
                    case 4:
                        onNotFiveStars(4);
                        break;
                }

                getDialog().dismiss();

                // Writes true under one more preference key after the dialog is dismissed, for
                // every rating from 1 to 5.
                PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""), true);
            }
        });

        // Each creation of the view sends an analytics event and restarts the star animation.
        Analytics.sendEvent(getContext(), StringCrypto.decrypt(""));
        startAnim();

        return view;
    }

    public void setNotShowAgain() {
        PreferenceHelper.getInstance().putBoolean(PREFS_KEY_NOT_SHOW_AGAIN, true);
    }

    /**
     * Only decides and displays nothing: returns false for two device names matched ignoring case,
     * otherwise true until setNotShowAgain has stored the flag.
     */
    public boolean showRateUsDialogIfMeetsConditions(Context context) {
        Logger.log(TAG, StringCrypto.decrypt("") + DeviceUtils.getDeviceName(context));
        if ((DeviceUtils.getDeviceName(context).equalsIgnoreCase(StringCrypto.decrypt("")) ||
                DeviceUtils.getDeviceName(context).equalsIgnoreCase(StringCrypto.decrypt("")))) {
            return false;
        }
        boolean bNotShowAgain = PreferenceHelper.getInstance().getBoolean(PREFS_KEY_NOT_SHOW_AGAIN, false);
        return !bNotShowAgain;
    }
}
