/*
 * Keeps a platform clear icon, sized to the text size, in the right compound-drawable slot. It
 * appears when the text changes to something non-empty and goes when the text changes to empty. A
 * touch released over the icon clears the text.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon while it holds text; tapping the icon empties it.
 */
public class CancelableEditTextView extends EditText {
    private Drawable clearIcon;

    public CancelableEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        // Only text changes toggle the icon, so text the layout sets before this listener is added
        // shows no icon until the next edit.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearIcon(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // The other compound drawables are kept; only the right slot is replaced.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip runs from the icon's left edge, measured inside the right padding, to the
        // view's right edge. A release there empties the field and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
