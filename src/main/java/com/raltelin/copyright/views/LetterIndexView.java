/*
 * Draws 27 labels in equal-height cells down the view and maps touches onto the same cells. A
 * single selectedIndex is shared by drawing, touch handling and updateLetterIndexView, so the
 * highlight follows whichever of them changed it last. Only touches call the UpdateListView
 * callback; highlighting from code never does.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) side index. Touching or sliding over a letter reports it through
 * UpdateListView; updateLetterIndexView highlights the letter whose char code it is given.
 */
public class LetterIndexView extends View {

    /**
     * Receives the touched label as a one-character String, for example "D" or "#".
     */
    public interface UpdateListView {
        void updateListView(String currentChar);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UpdateListView updateListView;
    /**
     * -1 means no label is highlighted.
     */
    private int selectedIndex = -1;

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 times scaledDensity is 12sp, so the labels follow the user's font-size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUpdateListView(UpdateListView updateListView) {
        this.updateListView = updateListView;
    }

    /**
     * The int is compared with each label's first char, so only the uppercase letters and '#'
     * match. Any other code, such as a lowercase 'a', gives -1 and clears the highlight. The view
     * redraws only when the index actually changes.
     */
    public void updateLetterIndexView(int currentChar) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].charAt(0) == currentChar) {
                index = i;
                break;
            }
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative, so this offset places the baseline with the glyph centred in its
        // cell.
        float textOffset = (cellHeight - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == selectedIndex ? Color.parseColor("#2484e8") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == selectedIndex);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cellHeight * i + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        // For example, with a top padding of 5 and cells 10 px high, y=35 gives (35-5)/10 = 3,
        // which is "D". A y just above the padding truncates to 0. Values further out fall outside
        // 0..26 and are ignored below.
        int index = cellHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / cellHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#22000000"));
                // On MOVE the callback fires only when the finger enters a new cell. On DOWN it
                // fires even for the letter already selected, so tapping that letter again reports
                // it again.
                if (index >= 0 && index < LETTERS.length
                        && (index != selectedIndex || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    selectedIndex = index;
                    invalidate();
                    if (updateListView != null) {
                        updateListView.updateListView(LETTERS[index]);
                    }
                }
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events reach
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
