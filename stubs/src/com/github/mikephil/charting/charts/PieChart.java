// Stand-in for the MPAndroidChart library (not served): only the members this app calls. It draws the slices it is
// given (with the hole, the value texts and the Y animation); it takes no touches and highlights nothing, so the touch
// and highlight settings are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF outerRect = new RectF();
    private final RectF innerRect = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private String description;
    private float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean touchEnabled = true;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawMarkerViews = true;
    private float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /**
     * The coefficient is kept exactly as given, while the library clamps it to at least 0 and
     * below 1 (0.999 at most).
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float shift = data == null ? 0 : dp(data.getDataSet().getSelectionShift());
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        // With no data the pie area is left blank here, whereas the library paints its no-data
        // text in the chart.
        if (radius > 0 && data != null) {
            drawSlices(canvas, cx, cy, radius);
            drawHoleAndCircle(canvas, cx, cy, radius);
            drawValues(canvas, cx, cy, radius);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Only toString() is drawn, on one line, so spans and line breaks in the center text
            // are lost; the library lays center text out with a StaticLayout that keeps them.
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        if (!TextUtils.isEmpty(description)) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(dp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), textPaint);
        }
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        if (total <= 0) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            float drawnSweep = entries.size() > 1 ? sweep - gap : sweep;
            if (drawnSweep > 0) {
                float start = entries.size() > 1 ? angle + gap / 2f : angle;
                outerRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
                path.reset();
                if (drawnSweep >= 360f) {
                    path.addCircle(cx, cy, radius, Path.Direction.CW);
                    if (inner > 0) {
                        path.addCircle(cx, cy, inner, Path.Direction.CCW);
                    }
                } else {
                    path.arcTo(outerRect, start, drawnSweep, true);
                    if (inner > 0) {
                        innerRect.set(cx - inner, cy - inner, cx + inner, cy + inner);
                        path.arcTo(innerRect, start + drawnSweep, -drawnSweep);
                    } else {
                        path.lineTo(cx, cy);
                    }
                    path.close();
                }
                slicePaint.setStyle(Paint.Style.FILL);
                slicePaint.setColor(set.getColor(i));
                canvas.drawPath(path, slicePaint);
            }
            angle += sweep;
        }
    }

    private void drawHoleAndCircle(Canvas canvas, float cx, float cy, float radius) {
        if (!drawHole) {
            return;
        }
        float inner = radius * holeRadius / 100f;
        float circle = radius * transparentCircleRadius / 100f;
        if (circle > inner && transparentCircleAlpha > 0) {
            path.reset();
            path.addCircle(cx, cy, circle, Path.Direction.CW);
            path.addCircle(cx, cy, inner, Path.Direction.CCW);
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawPath(path, slicePaint);
        }
        slicePaint.setColor(holeColor);
        canvas.drawCircle(cx, cy, inner, slicePaint);
    }

    private void drawValues(Canvas canvas, float cx, float cy, float radius) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total();
        if (total <= 0) {
            return;
        }
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTypeface(data.getValueTypeface());
        textPaint.setTextSize(dp(data.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = textPaint.descent() - textPaint.ascent();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f * phaseY;
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * labelRadius;
                float y = cy + (float) Math.sin(mid) * labelRadius;
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, x, y, textPaint);
                if (drawEntryLabels && entry.getLabel() != null) {
                    // The entry label uses the value text paint, so it takes the value color and
                    // typeface, while the library draws entry labels with a paint of their own.
                    canvas.drawText(entry.getLabel(), x, y + lineHeight, textPaint);
                }
            }
            angle += sweep;
        }
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            total += entry.getValue();
        }
        return total;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
