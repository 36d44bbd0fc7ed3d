// Stand-in for the circleprogress library's ArcProgress: a view that draws a 270 degree track and,
// over it, the arc of its progress out of 100.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int progress;

  public ArcProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public void setProgress(int progress) {
    // Clamps the value to 0 to 100 against a fixed maximum, whereas the library's setProgress
    // wraps values above its settable maximum by modulo.
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    float stroke = Math.min(getWidth(), getHeight()) / 12f;
    paint.setStrokeWidth(stroke);
    bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
    paint.setColor(Color.DKGRAY);
    canvas.drawArc(bounds, 135, 270, false, paint);
    paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    canvas.drawArc(bounds, 135, 270 * progress / 100f, false, paint);
  }
}
