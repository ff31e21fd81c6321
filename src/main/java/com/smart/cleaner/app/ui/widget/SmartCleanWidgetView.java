/*
 * Draws a ring gauge: a light grey full circle as the track, and over it an arc in the type's
 * colour sized to the clamped percentage, starting at the top and going clockwise. setPercentage
 * stores the value and colour and asks for a redraw, and onDraw derives the stroke and bounds from
 * the current view size.
 */
package com.smart.cleaner.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One gauge of the SmartCleanWidget: a ring filled to the given percentage
 * (degrees Celsius for the temperature gauge), in the colour of its type.
 */
public class SmartCleanWidgetView extends View {

  public enum WidgetType {
    BOOST(0xFF1E88E5), COOLER(0xFF00ACC1), BATTERY(0xFF43A047);

    final int color;

    WidgetType(int color) {
      this.color = color;
    }
  }

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int percentage;

  public SmartCleanWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setColor(Color.LTGRAY);
    valuePaint.setStyle(Paint.Style.STROKE);
    valuePaint.setStrokeCap(Paint.Cap.ROUND);
    setPercentage(0, WidgetType.BOOST);
  }

  public void setPercentage(int percentage, WidgetType type) {
    // Clamping keeps the sweep between 0 and 360 degrees: 130 draws a full ring and -5 draws no
    // arc.
    this.percentage = Math.max(0, Math.min(100, percentage));
    valuePaint.setColor(type.color);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The stroke is an eighth of the shorter side. A 160×160 view gets a 20-pixel stroke and an
    // oval from 20 to 140, so the stroke stays inside the view.
    float stroke = Math.min(getWidth(), getHeight()) / 8f;
    trackPaint.setStrokeWidth(stroke);
    valuePaint.setStrokeWidth(stroke);
    bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
    canvas.drawArc(bounds, 0, 360, false, trackPaint);
    // -90 degrees is twelve o'clock. At 3.6 degrees per percent, 75 sweeps 270 degrees.
    canvas.drawArc(bounds, -90, percentage * 3.6f, false, valuePaint);
  }
}
