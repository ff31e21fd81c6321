/*
 * Base for dialogs that animate in and out: subclasses supply a layout, view setup, an optional
 * show and dismiss AnimatorSet, and a width ratio. onCreate inflates the layout and caches the
 * display metrics. onAttachedToWindow then sizes the window from those metrics and plays the show
 * animation. dismiss plays the dismiss animation before closing the window through
 * dismissDirectly.
 */
package com.smart.cleaner.app.ui.applock.gui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.smart.cleaner.StringCrypto;
import com.tool.fast.smart.cleaner.R;

public abstract class AnimatedDialog extends Dialog {
    protected AnimatorSet showAnimator;
    protected AnimatorSet dismissAnimator;
    protected Context context;
    /**
     * Fraction of the screen width the window takes. It is overwritten from getWidthRatio on each
     * attach, so the 1 here only holds until then.
     */
    protected float widthRatio = 1f;

    protected DisplayMetrics displayMetrics;

    public AnimatedDialog(Context context) {
        super(context, R.style.fc);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // A fresh animator is requested on every dismiss call; returning null from
        // createDismissAnimator makes dismissal immediate.
        dismissAnimator = createDismissAnimator();
        if (dismissAnimator == null) {
            dismissDirectly();
        } else {
            // Both end and cancel close the window, so a cancelled animation still leaves no
            // dialog showing.
            dismissAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissDirectly();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    dismissDirectly();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            dismissAnimator.start();
        }
    }

    /**
     * Skips the animation and calls Dialog.dismiss. It is the final step of both animators and is
     * also available to callers that need an instant close.
     */
    public void dismissDirectly() {
        super.dismiss();
    }

    protected int dialogWidth;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        widthRatio = getWidthRatio();
        // A ratio of exactly 0 means size to content. Any other ratio scales the screen width,
        // e.g. 1080 px times 0.8 gives a window 864 px wide.
        if (widthRatio == 0) {
            dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Relies on displayMetrics having been set in onCreate, which Dialog runs before the
            // window is attached.
            dialogWidth = (int) (displayMetrics.widthPixels * widthRatio);
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);
        showAnimator = createShowAnimator();
        if (showAnimator != null) {
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                // Cancelling the entrance animation closes the dialog outright, without running
                // any dismiss animation.
                @Override
                public void onAnimationCancel(Animator animation) {
                    dismissDirectly();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            showAnimator.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must return a positive layout id; zero or a negative id fails with a
        // RuntimeException before any view is set.
        if (getLayoutResId() <= 0) {
            throw new RuntimeException(StringCrypto.decrypt(""));
        }
        setContentView(getLayoutResId());
        displayMetrics = context.getResources().getDisplayMetrics();
        initViews();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract AnimatorSet createShowAnimator();

    protected abstract AnimatorSet createDismissAnimator();

    /**
     * Return 0 for a wrap-content width, otherwise the fraction of the screen width.
     */
    protected abstract float getWidthRatio();
}
