/*
 * Replaces the normal ImageView drawing with a rounded-rectangle fill. onDraw turns the current
 * drawable into a bitmap and caches it until the drawable object changes. It then scales the
 * bitmap to cover the padded content area and paints it through a shader. drawShape is the single
 * drawing step, so a subclass can override it to fill another outline with the same paint.
 */
package com.hyphenate.easeui.deyuan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped inside a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float mRadius;
    private Drawable mShaderDrawable;
    private Bitmap mBitmap;

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius is 6 dp converted to pixels, e.g. 12 px at density 2.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        // The cache is compared by identity, so a non-bitmap drawable is rasterised once and
        // reused while the same object stays set.
        if (drawable != mShaderDrawable || mBitmap == null) {
            mBitmap = toBitmap(drawable, w, h);
            mShaderDrawable = drawable;
        }
        if (mBitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the image cover both sides. For example, content 200x100 and
        // bitmap 400x400 give max(0.5, 0.25) = 0.5. That yields a 200x200 image, shifted up 50 px
        // to stay centred and clipped by the shape.
        float scale = Math.max((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(getPaddingLeft() + (w - mBitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - mBitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        drawShape(canvas, mRect, mPaint);
    }

    protected void drawShape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
    }

    private static Bitmap toBitmap(Drawable drawable, int w, int h) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report 0 or -1 and are rendered at the content size
        // instead.
        int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bw, bh);
        drawable.draw(canvas);
        return bitmap;
    }
}
