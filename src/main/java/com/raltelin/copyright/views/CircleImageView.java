/*
 * Overrides the base class's shape hook so the paint fills a circle centred in the given
 * rectangle, with a diameter equal to the rectangle's shorter side. A 200 by 120 rectangle gives a
 * circle of radius 60.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.hyphenate.easeui.deyuan.XCRoundRectImageView;

/**
 * ImageView that draws its image centre-cropped inside a circle.
 */
public class CircleImageView extends XCRoundRectImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawShape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, paint);
    }
}
