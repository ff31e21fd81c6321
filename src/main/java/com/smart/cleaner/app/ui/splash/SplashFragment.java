/*
 * Builds the splash screen: it inflates the layout, fills the version text and, once the Lottie
 * view has been laid out, waits half a second before loading a composition from assets and playing
 * it in an endless loop. onCreateView registers a layout listener that fires once and then
 * schedules the playback. The delayed task runs on the thread that created the Handler, which is
 * the UI thread here. It skips playback when ActivityStateUtils reports the host activity as
 * destroyed.
 */
package com.smart.cleaner.app.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.utils.ActivityStateUtils;
import com.tool.fast.smart.cleaner.R;

/**
 * 开场首页面Fragment
 */
public class SplashFragment extends Fragment {
    private static final String TAG = StringCrypto.decrypt("");
    private LinearLayout iconContainer;
    private TextView versionName;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    /**
     * The composition is parsed synchronously on the calling thread, so this blocks until the
     * asset is read. Setting the images folder lets the composition find its bitmap assets. The
     * INFINITE repeat count is applied right after playback starts, and it makes the animation
     * loop.
     */
    private void showSplashAnimation(LottieAnimationView animationView) {
        LottieComposition lottieComposition =
                LottieCompositionFactory.fromAssetSync(getActivity(), StringCrypto.decrypt("")).getValue();
        animationView.setComposition(lottieComposition);
        animationView.setImageAssetsFolder(StringCrypto.decrypt(""));
        animationView.playAnimation();
        animationView.setRepeatCount(LottieDrawable.INFINITE);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ab, container, false);
        versionName = view.findViewById(R.id.z3);
        versionName.setText(StringCrypto.decrypt(""));
        iconContainer = view.findViewById(R.id.c8);
        LottieAnimationView animationView = view.findViewById(R.id.tw);
        // The listener removes itself on its first callback, so the delayed playback is scheduled
        // only once, and only after the view has a size.
        animationView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        animationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // After 500 ms the activity may already be gone, which is why the state
                        // check sits inside the delayed task and not before it.
                        new Handler().postDelayed(() -> {
                            if (!ActivityStateUtils.isDestroyed(getActivity())) {
                                showSplashAnimation(animationView);
                            }
                        }, 500);
                    }
                });
        return view;
    }

}
