package com.smart.cleaner.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Gradient backgrounds and text styles; colours are colour resources, radii dp (top-left, top-right, bottom-right, bottom-left). */
public class TextViewStyler {

    private static GradientDrawable gradient(Context context, int startColor, int endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor)});
    }

    private static float[] radii(Context context, int[] corners) {
        float[] radii = new float[8];
        for (int i = 0; i < 4 && i < corners.length; i++) {
            radii[2 * i] = radii[2 * i + 1] = DeviceUtils.dpToPx(context, corners[i]);
        }
        return radii;
    }

    /** A button look: rounded gradient background, enabled state and text colour. */
    public static void applyStyle(Context context, TextView view, int[] corners, int startColor, int endColor,
                                  boolean enabled, int textColor) {
        if (context == null || view == null) {
            return;
        }
        GradientDrawable background = gradient(context, startColor, endColor);
        background.setCornerRadii(radii(context, corners));
        view.setBackground(background);
        view.setEnabled(enabled);
        view.setTextColor(ContextCompat.getColor(context, textColor));
    }

    public static void applyBackground(Context context, View view, int startColor, int endColor) {
        if (context == null || view == null) {
            return;
        }
        view.setBackground(gradient(context, startColor, endColor));
    }

    public static void applyCornerBackground(Context context, View view, int[] corners, int startColor, int endColor) {
        if (context == null || view == null) {
            return;
        }
        GradientDrawable background = gradient(context, startColor, endColor);
        background.setCornerRadii(radii(context, corners));
        view.setBackground(background);
    }

    /** Text of the given sp size, filled top to bottom from one colour to another, with a shadow. */
    public static void applyTextStyle(Context context, TextView view, int textSizeSp, int topColor, int bottomColor,
                                      int shadowRadius, boolean bold, int shadowColor) {
        if (context == null || view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTypeface(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
        view.getPaint().setShader(new LinearGradient(0, 0, 0, view.getTextSize(),
                ContextCompat.getColor(context, topColor), ContextCompat.getColor(context, bottomColor), Shader.TileMode.CLAMP));
        view.setShadowLayer(shadowRadius, 0, 0, ContextCompat.getColor(context, shadowColor));
        view.invalidate();
    }
}
