/*
 * Justifies text by drawing it one code point at a time instead of using TextView's own text
 * drawing. The wrapped line breaks come from the view's existing Layout. Each line that does not
 * end a paragraph has its leftover width spread evenly between its characters. Paragraph-final
 * lines, and lines with fewer than two code points, are drawn as they are.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose wrapped lines are stretched to the full width; the last line of each paragraph
 * keeps its natural spacing.
 */
public class textjustify extends TextView {

    public textjustify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout, or with empty text, the default TextView drawing is used.
        if (layout == null || getText().length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the paint's colour and drawable state must be set here from
        // the view's current state.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        float left = getTotalPaddingLeft();
        float top = getTotalPaddingTop();
        // The content width between the total left and right padding is the target width for each
        // justified line.
        float width = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            // getLineBaseline is measured from the layout's top, so the top padding is added.
            float baseline = top + layout.getLineBaseline(i);
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = stripEnd(line);
            // A single code point leaves no gap to stretch, since there would be count-1 = 0 gaps
            // to divide by.
            if (paragraphEnd || line.codePointCount(0, line.length()) < 2) {
                canvas.drawText(line, left, baseline, paint);
            } else {
                drawJustified(canvas, line, left, baseline, width, paint);
            }
        }
    }

    private static String stripEnd(String line) {
        int end = line.length();
        while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(0, end);
    }

    private static void drawJustified(Canvas canvas, String line, float left, float baseline,
                                      float width, TextPaint paint) {
        int count = line.codePointCount(0, line.length());
        // For example, a width of 300, a measured line of 270 and 10 code points gives a gap of
        // 30/9 ≈ 3.33 px after each character. A line wider than the width gets a gap of 0.
        float gap = (width - paint.measureText(line)) / (count - 1);
        if (gap < 0) {
            gap = 0;
        }
        float x = left;
        int offset = 0;
        while (offset < line.length()) {
            // Stepping by code point keeps surrogate pairs, such as emoji, whole.
            int next = line.offsetByCodePoints(offset, 1);
            String ch = line.substring(offset, next);
            canvas.drawText(ch, x, baseline, paint);
            // Each character is measured on its own, so kerning can make the line end slightly off
            // the right edge.
            x += paint.measureText(ch) + gap;
            offset = next;
        }
    }
}
