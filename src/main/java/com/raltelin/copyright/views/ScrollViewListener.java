/*
 * Callback contract that reports a scroll view's new and previous scroll offsets.
 */
package com.raltelin.copyright.views;

/*
 * 监听滚动条
 */
public interface ScrollViewListener {
    void onScrollChanged(AOAScrollView scrollView, int x, int y, int oldx,
                         int oldy);
}
