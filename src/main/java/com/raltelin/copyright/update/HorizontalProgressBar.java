/*
 * Each setter clamps its input and calls invalidate(). onDraw then redraws from the stored values:
 * first a pill-shaped track over the whole view, then a fill inset by padding on every side. The
 * fill's width is the inner width scaled by progress over max.
 */
package com.raltelin.copyright.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar: a background track with an inset progress fill.
 */
public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int padding;
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.RED;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // max is kept at 1 or more so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max using the current max. Lowering max later does not clamp progress
        // again, so set max before progress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setPadding(int padding) {
        this.padding = Math.max(0, padding);
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(bgColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);

        float inner = height - 2f * padding;
        // Example: width 200, padding 4, progress 30 and max 100 give (200 - 8) * 30 / 100 = 57.6
        // px of fill.
        float fill = (width - 2f * padding) * progress / max;
        // Nothing is drawn at zero progress or when the padding leaves no height, which also keeps
        // the rectangle from going negative.
        if (fill > 0 && inner > 0) {
            paint.setColor(progressColor);
            rect.set(padding, padding, padding + fill, padding + inner);
            canvas.drawRoundRect(rect, inner / 2f, inner / 2f, paint);
        }
    }
}
