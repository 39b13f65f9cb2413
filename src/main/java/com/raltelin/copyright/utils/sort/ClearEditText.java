/*
 * Keeps a clear icon in the end compound-drawable slot only while the field has focus and holds
 * text. Both the text watcher and focus changes re-check this, and a touch released over the
 * icon's area empties the text. The icon is the end drawable given in the layout if there is one,
 * otherwise a platform clear icon.
 */
package com.raltelin.copyright.utils.sort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at the end that empties the field when tapped.
 */
public class ClearEditText extends EditText {

    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right slot of the left, top, right, bottom compound drawables.
        Drawable end = getCompoundDrawables()[2];
        clearDrawable = end != null ? end : getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The icon is square at 1.5 times the text size; 16-pixel text gives a 24 by 24 icon.
        int size = (int) (getTextSize() * 1.5f);
        clearDrawable.setBounds(0, 0, size, size);
        // The view has no focus yet, so this first call hides the icon even when the layout
        // supplied one.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a strip running from the icon's left edge, measured inside the right
        // padding, to the view's right edge. Only a release there clears the field, and that event
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        // The left, top and bottom drawables are kept; only the end slot is swapped.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
