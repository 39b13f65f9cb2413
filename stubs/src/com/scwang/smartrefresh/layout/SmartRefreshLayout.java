// Stand-in for the SmartRefreshLayout 1.x library (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts false here, while the library turns auto load more on by default; without
     * setEnableAutoLoadMore(true), a pull-up must pass the trigger distance.
     */
    private boolean enableAutoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private float dragStartY;
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void finishRefresh() {
        // Snaps the content back at once; the library animates its header closed.
        refreshing = false;
        if (dragDirection == 0 && !loading) {
            getContent().setTranslationY(0);
        }
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (dragDirection == 0 && !refreshing) {
            getContent().setTranslationY(0);
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev);
                }
                if (dragDirection != 0) {
                    float offset = (ev.getY() - dragStartY) * DRAG_RATE;
                    getContent().setTranslationY(dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && enableAutoLoadMore
                        && ev.getY() - downY < -touchSlop && canStartLoadMore()
                        && !canScroll(getContent(), 1)) {
                    startLoadMore();
                }
                return handled;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getContent();
        if (dy > touchSlop && canStartRefresh() && !canScroll(content, -1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canStartLoadMore() && !canScroll(content, 1)) {
            dragDirection = -1;
        } else {
            return;
        }
        dragStartY = ev.getY();
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (dragDirection < 0 && enableAutoLoadMore) {
            startLoadMore();
        }
    }

    private void release(boolean up) {
        View content = getContent();
        float offset = content.getTranslationY();
        int direction = dragDirection;
        dragDirection = 0;
        if (up && direction > 0 && offset >= triggerDistance && canStartRefresh()) {
            startRefresh();
        } else if (up && direction < 0 && -offset >= triggerDistance && canStartLoadMore()) {
            startLoadMore();
        }
        if (direction > 0 && refreshing) {
            content.setTranslationY(triggerDistance);
        } else if (direction < 0 && loading) {
            content.setTranslationY(-triggerDistance);
        } else {
            content.setTranslationY(0);
        }
    }

    private boolean canStartRefresh() {
        return refreshListener != null && !refreshing && !loading;
    }

    private boolean canStartLoadMore() {
        return loadMoreListener != null && !noMoreData && !loading && !refreshing;
    }

    private void startRefresh() {
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * The library moves its own header and footer views with the content; this stub draws neither
     * and shifts only the first child, or itself when it has none.
     */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
