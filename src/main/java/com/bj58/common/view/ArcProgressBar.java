/*
 * Each setter stores its value and calls invalidate, so onDraw repaints with it. onDraw first
 * strokes a full ring in bgColor, then draws the barColor arc over it. One Paint is reused for
 * both strokes, with only its colour changed in between.
 */
package com.bj58.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc over it: the progress is the arc's sweep in degrees (0-360).
 */
public class ArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor = Color.LTGRAY;
    private int barColor = 0xFF2B8AE0;
    private float strokeWidth = 20;
    private int progress;

    public ArcProgressBar(Context context) {
        super(context);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setBarStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setProgress(int progress) {
        // Only the upper end is capped: 400 becomes 360, so the arc never wraps past a full ring.
        this.progress = Math.min(progress, 360);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        // The oval is inset by half the stroke so the thick line stays inside the view. With a
        // stroke of 20 on a 200px view, the oval spans 10 to 190.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(barColor);
        // -90 degrees is 12 o'clock and the sweep runs clockwise, so a progress of 90 fills the
        // top-right quarter.
        canvas.drawArc(oval, -90, progress, false, paint);
    }
}
