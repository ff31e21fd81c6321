/*
 * Draws a row of evenly spaced dots, where dots up to the current step use a more opaque paint and
 * the rest a fainter one. Color, alphas, count and radius are read once from XML attributes. The
 * spacing is computed in draw from the canvas width and reset whenever the size changes.
 */
package com.smart.cleaner.app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tool.fast.smart.cleaner.R;
import com.smart.cleaner.StringCrypto;

/**
 * Simple dot progress bar that draws its dots itself.
 */
public class DotProgress extends View {

  private Paint inactivePaint;
  private Paint activePaint;
  private float dotRadius;
  private float stepWidth;
  private boolean sizeComputed = false;
  /**
   * -1 means no dot is active; valid values run from -1 to dotCount - 1.
   */
  private int currentStep = -1;
  private final int dotCount;

  public DotProgress(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Obtain parameters from xml
    Resources.Theme theme = context.getTheme();
    TypedArray typedArray =
        theme.obtainStyledAttributes(attrs, R.styleable.DotProgress, 0, 0);
    int dotProgressColor;
    int alphaOn;
    int alphaOff;
    try {
      // 0 -255
      alphaOff = typedArray.getInteger(R.styleable.DotProgress_dotsAlphaOff, 63);
      alphaOn = typedArray.getInteger(R.styleable.DotProgress_dotsAlphaOn, 159);
      dotCount = typedArray.getInteger(R.styleable.DotProgress_dotsCount, 3);
      dotProgressColor = typedArray.getColor(R.styleable.DotProgress_dotColor, Color.WHITE);
      // The default radius is 3 dp converted to pixels.
      dotRadius = typedArray.getDimensionPixelSize(
          R.styleable.DotProgress_dotRadius,
          (int) (3.0f * getResources().getDisplayMetrics().density)
      );
    } finally {
      typedArray.recycle();
    }

    // Both paints share the color's RGB and differ only in alpha, which defaults to 159 for active
    // and 63 for inactive.
    int r = Color.red(dotProgressColor);
    int g = Color.green(dotProgressColor);
    int b = Color.blue(dotProgressColor);

    inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    inactivePaint.setARGB(alphaOff, r, g, b);

    activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    activePaint.setARGB(alphaOn, r, g, b);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Forces the spacing to be recomputed on the next draw for the new width.
    sizeComputed = false;
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    if (!sizeComputed) {
      sizeComputed = true;

      // Splits the width left after the dots into dotCount + 1 equal gaps, counting both edges.
      // Width 100, radius 3 and 3 dots give gaps of 20.5, so the centers fall at 23.5, 50 and
      // 76.5.
      stepWidth = (canvas.getWidth() - dotRadius * 2 * dotCount) / (dotCount + 1);
    }

    for (int i = 0; i < dotCount; i++) {
      canvas.drawCircle(
          stepWidth + dotRadius + i* (stepWidth + dotRadius * 2),
          canvas.getHeight()/2,
          dotRadius,
          i <= currentStep ? activePaint : inactivePaint
      );
    }
  }

  /**
   * Sets the current step using zero-based numbers
   * @param step step count, from 0 to {@link DotProgress#dotCount} -1, and -1 states all weak
   */
  public void setStep(int step) {
    if (step >= this.dotCount || step < -1) {
      throw new IllegalArgumentException(StringCrypto.decrypt("") + (this.dotCount - 1) + StringCrypto.decrypt(""));
    }
    this.currentStep = step;
    // postInvalidate schedules the redraw and can be called from a thread other than the UI
    // thread.
    postInvalidate();
  }
}
