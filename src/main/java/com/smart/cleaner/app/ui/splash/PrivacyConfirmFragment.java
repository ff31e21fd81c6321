/*
 * Plays a splash animation and then slides a privacy-consent panel into place from below.
 * onCreateView inflates the layout and, after the first layout pass, shifts the panel down by its
 * own height. Half a second later it starts a Lottie animation. When that ends, another
 * half-second delay leads to a logo fade-in, and when the fade ends the panel slides back to zero
 * offset. The consent checkbox gates the confirm button, which stores a preference flag and asks
 * for permissions through PermissionUI; an underlined link fires a separate external intent.
 */
package com.smart.cleaner.app.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import core.log.Logger;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.permission.PermissionUI;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

import java.util.Arrays;

public class PrivacyConfirmFragment extends Fragment {

    private static final String TAG = StringCrypto.decrypt("");
    /**
     * Read by the layout listener and by the slide animation; both run after onCreateView has
     * assigned it.
     */
    LinearLayout privacyLayout;
    ProgressBar mProgressBar;
    /**
     * Kept in a field so a later run can cancel a fade that is still running before it starts a
     * new one.
     */
    private ValueAnimator logoAnimator;
    private TextView appLogo;

    public static PrivacyConfirmFragment newInstance() {
        return new PrivacyConfirmFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView  = inflater.inflate(R.layout.an, container, false);
        appLogo = contentView.findViewById(R.id.cc);
        mProgressBar = contentView.findViewById(R.id.progress_bar);
        try {
            // Tints the spinning drawable red; any failure here, such as a missing indeterminate
            // drawable, is swallowed so inflation still completes.
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored){}

        LottieAnimationView lottieView= contentView.findViewById(R.id.tw);
        // Waits for the first layout pass, when heights are known; privacyLayout is assigned
        // further down in this method, but this listener only fires after the method has returned.
        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Shifts the panel down by exactly its own height, e.g. 400 px for a 400 px panel;
                // the slide animation later runs from that same height back to 0.
                privacyLayout.setTranslationY(privacyLayout.getHeight());
                // The listener removes itself so the hide-and-schedule step runs once, using the
                // removal method each API level provides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lottieView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Handler() binds to the calling thread's looper, here the main thread, so
                // showSplashAnimation runs on the UI thread 500 ms later.
                new Handler().postDelayed(() -> showSplashAnimation(lottieView), 500);
            }
        });

        contentView.findViewById(R.id.nh).setOnClickListener(v -> {
            Tracker.onClick(v);
            // The fragment may already be detached when the click arrives; in that case nothing is
            // stored and no permission is requested.
            if (getActivity() != null) {
                PreferenceHelper.getInstance().putBoolean(StringCrypto.decrypt(""), true);
                PermissionUI.requestPermissions(getActivity(),
                        Arrays.asList(StringCrypto.decrypt("")),
                        new PrivacyPermissionCallback(this));
            }
        });

        privacyLayout = contentView.findViewById(R.id.o6);
        TextView adNotice = contentView.findViewById(R.id.bc);
        SpannableString content = new SpannableString(getString(R.string.oo));
        // The underline covers the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        adNotice.setText(content);

        contentView.findViewById(R.id.bc).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Launch failures, such as no app handling the intent, are ignored so the click never
            // crashes the screen.
            try {
                startActivity(new Intent(StringCrypto.decrypt(""),
                        Uri.parse(StringCrypto.decrypt(""))));
            } catch (Exception ignored) {}
        });

        CheckBox checkBox = contentView.findViewById(R.id.ep);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Tracker.onCheckedChanged(buttonView, isChecked);
            // The confirm button is enabled exactly when the box is checked.
            if (isChecked) {
                contentView.findViewById(R.id.nh).setEnabled(true);
            } else {
                contentView.findViewById(R.id.nh).setEnabled(false);
            }
        });
        // Checking the box here fires the listener above, so the button starts enabled.
        checkBox.setChecked(true);
        return contentView;
    }

    private void showSplashAnimation(LottieAnimationView lottieView){
        // This runs after a delay, so the activity may already be gone; in that case no animation
        // starts.
        if (ActivityStateUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Loads the composition synchronously on the UI thread; getValue() holds the parsed result
        // of that load.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(getActivity(),
                StringCrypto.decrypt("")).getValue();

        lottieView.setImageAssetsFolder(StringCrypto.decrypt(""));
        lottieView.setComposition(composition);
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A fade still in progress is cancelled before a fresh animator replaces
                        // the field.
                        if (logoAnimator != null && logoAnimator.isRunning()) {
                            logoAnimator.cancel();
                        }
                        logoAnimator = ValueAnimator.ofFloat(0f, 1f);
                        logoAnimator.setDuration(500);
                        logoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        logoAnimator.start();
                        logoAnimator.addUpdateListener(fadeAnimation -> {
                            // The animated fraction maps directly to alpha, so the logo goes from
                            // invisible to opaque over 500 ms.
                            float value = fadeAnimation.getAnimatedFraction();
                            appLogo.setAlpha(value);
                        });

                        logoAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Logger.log(StringCrypto.decrypt(""), StringCrypto.decrypt("") + privacyLayout.getHeight());
                                // Slides the panel from its height offset back to 0 at a constant
                                // rate over 500 ms, e.g. from 400 px to 0, bringing it fully into
                                // place.
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(privacyLayout.getHeight(), 0f);
                                valueAnimator.setDuration(500);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addUpdateListener(slideAnimation -> {
                                    float y = (float) slideAnimation.getAnimatedValue();
                                    privacyLayout.setTranslationY(y);
                                });
                                valueAnimator.start();

                            }
                        });

                    }
                }, 500);
            }
        });
    }


}
