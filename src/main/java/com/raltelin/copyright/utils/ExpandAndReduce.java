/*
 * expand() saves the field's current width and its layout-params width. It then animates the field
 * to the layout's width minus padding and the field's side margins. reduce() animates back to the
 * saved pixel width and, on the last frame, restores the original params width, such as
 * WRAP_CONTENT. The saved widths and isExpand are static, so every instance shares them.
 */
package com.raltelin.copyright.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Animates a search field between its own width and the full width of its surrounding layout.
 */
public class ExpandAndReduce {

    private static final long DURATION = 300;

    public static boolean isExpand;
    /**
     * -1 means expand() has not run yet, and reduce() does nothing until it has.
     */
    private static int collapsedWidth = -1;
    private static int collapsedParamWidth;

    private final EditText searchEt;
    private final View expandLayout;

    public ExpandAndReduce(EditText searchEt, View expandLayout, Activity activity) {
        this.searchEt = searchEt;
        this.expandLayout = expandLayout;
    }

    public void expand() {
        collapsedWidth = searchEt.getWidth();
        collapsedParamWidth = searchEt.getLayoutParams().width;
        // Example: a 400 px layout with 16 px padding and 8 px margins on each side gives 400 - 32
        // - 16 = 352 px.
        int target = expandLayout.getWidth() - expandLayout.getPaddingLeft() - expandLayout.getPaddingRight();
        ViewGroup.LayoutParams lp = searchEt.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            target -= ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }
        animateWidth(searchEt.getWidth(), target, target);
    }

    public void reduce() {
        if (collapsedWidth < 0) {
            return;
        }
        animateWidth(searchEt.getWidth(), collapsedWidth, collapsedParamWidth);
    }

    private void animateWidth(int from, int to, final int finalParamWidth) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = searchEt.getLayoutParams();
                // Intermediate frames set pixel widths. The last frame sets the saved params value
                // so the field goes back to its own sizing rule.
                lp.width = animation.getAnimatedFraction() >= 1f ? finalParamWidth : (int) animation.getAnimatedValue();
                searchEt.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
