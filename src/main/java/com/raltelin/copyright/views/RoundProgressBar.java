/*
 * Draws a circular progress ring from two clamped values, max and progress. The setters keep
 * progress within 0..max and max at 1 or more, then request a redraw. onDraw fits the largest
 * circle into the padded content area and sweeps an arc for the ratio. It also prints the raw
 * progress number in the centre, not a percentage.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey ring, a coloured arc for progress/max and the progress value in the
 * middle.
 */
public class RoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * 8dp converted to pixels, used as the stroke width for both the grey circle and the coloured
     * arc.
     */
    private final float ringWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#2484e8"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setMax(int max) {
        // Keeping max at 1 or more keeps the division in onDraw off zero, and progress is cut back
        // to the new max.
        this.max = Math.max(1, max);
        progress = Math.min(progress, this.max);
        // postInvalidate is used because it can be called from threads other than the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The content is too small to hold the stroke, so nothing is drawn.
        if (size <= ringWidth) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is subtracted so the ring stays inside the content area. For example,
        // size 100 with a 16 px stroke gives radius 42, and the outer edge sits at 42 + 8 = 50.
        float radius = (size - ringWidth) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        ringPaint.setColor(Color.parseColor("#2484e8"));
        // The arc starts at -90, which is 12 o'clock, and sweeps clockwise. Progress 25 of 100
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, ringPaint);

        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Subtracting the average of ascent and descent centres the digits vertically on cy.
        canvas.drawText(String.valueOf(progress), cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
