/*
 * AdapterView that creates one child for each adapter item during layout and places the children
 * left to right at their measured widths. It scrolls the whole row by moving its scroll offset,
 * clamped between 0 and the content width minus the view width. Every touch first goes to a
 * GestureDetector. A mostly horizontal drag takes the gesture from parents and scrolls, and a
 * fling starts the OverScroller, which computeScroll advances frame by frame. Taps and long
 * presses become item clicks by hit-testing the children. Changes to the adapter data mark the
 * children stale so the next layout rebuilds them.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * AdapterView that lays its items out in one row and scrolls them sideways by dragging or
 * flinging. A tap reports an item click and a long press an item long click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Set by setAdapter and by data changes; tells onLayout to rebuild every child even when the
     * count is unchanged.
     */
    private boolean mDataChanged;
    /**
     * Width of the laid-out row including horizontal padding; it bounds the scroll range.
     */
    private int mContentWidth;
    /**
     * True once the current gesture counts as a horizontal drag. dispatchTouchEvent resets it on
     * up or cancel, and while it is true this view intercepts touches from its children.
     */
    private boolean mDragging;
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * A change and an invalidation both trigger a full rebuild on the next layout.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling so the row holds still under the finger.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A gesture becomes a drag only when its horizontal step is larger than its
                // vertical one; a step of dx 3 and dy 8 is left alone, so a vertically scrolling
                // parent can use it.
                if (!mDragging && Math.abs(distanceX) <= Math.abs(distanceY)) {
                    return false;
                }
                if (!mDragging) {
                    mDragging = true;
                    if (getParent() != null) {
                        // Stops a parent from taking over the rest of this gesture once the drag
                        // has started.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // distanceX is the previous x minus the current x. Dragging left therefore gives a
                // positive distance and scrolls toward later items, and scrollTo clamps the
                // result.
                scrollTo(getScrollX() + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mDragging) {
                    return false;
                }
                // The velocity is negated because a finger moving right must lower the scroll
                // offset. The fling is bounded to 0 through getMaxScrollX() with no vertical
                // travel, and the redraw posted next drives it through computeScroll.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = getChildIndexAt(e.getX(), e.getY());
                if (index >= 0 && mAdapter != null) {
                    // The child index also serves as the adapter position, because onLayout adds
                    // exactly one child per item, in order.
                    performItemClick(getChildAt(index), index, mAdapter.getItemId(index));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = getChildIndexAt(e.getX(), e.getY());
                OnItemLongClickListener listener = getOnItemLongClickListener();
                if (index >= 0 && listener != null && mAdapter != null) {
                    View child = getChildAt(index);
                    // Haptic feedback plays only when the listener reports that it handled the
                    // long press.
                    if (listener.onItemLongClick(HorizontalListView.this, child, index, mAdapter.getItemId(index))) {
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    }
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old observer stops the previous adapter from triggering layouts of
        // this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mDataChanged = true;
        // The old children are dropped at once; the next layout creates the new adapter's items.
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Only positions that have a child can be selected. The row moves so that child's left
        // edge sits at the left padding, subject to the scrollTo clamp.
        if (position >= 0 && position < getChildCount()) {
            mScroller.forceFinished(true);
            scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes straight from the parent's spec; the row never measures to its content
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is not fixed, it is the first item's unconstrained height plus vertical
        // padding, capped by an AT_MOST limit; a 48-pixel item with 8 pixels of padding above and
        // below wants 64. If no child exists yet, item 0 is created only to measure it and is not
        // added.
        if (heightMode != MeasureSpec.EXACTLY) {
            int childHeight = 0;
            if (mAdapter != null && mAdapter.getCount() > 0) {
                View child = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
                measureItem(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = child.getMeasuredHeight();
            }
            int wanted = childHeight + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            removeAllViewsInLayout();
            mContentWidth = 0;
            return;
        }
        int count = mAdapter.getCount();
        // The row is rebuilt when the data changed or the child count differs from the adapter
        // count. The old children are offered back to getView as convert views, matched by
        // position.
        if (mDataChanged || getChildCount() != count) {
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) {
                old[i] = getChildAt(i);
            }
            removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // -1 appends the child, and the last argument stops it from requesting another
                // layout in the middle of this pass.
                addViewInLayout(child, -1, params, true);
            }
            mDataChanged = false;
        }
        // Height left for children inside the vertical padding.
        int available = bottom - top - getPaddingTop() - getPaddingBottom();
        int heightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // MATCH_PARENT children are stretched to the full available height, and others may be
            // as tall as fits. Each child is then centred vertically: with 100 pixels available, a
            // 60-pixel child gets childTop = paddingTop + 20.
            if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                measureItem(child, MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY));
            } else {
                measureItem(child, heightSpec);
            }
            int childTop = getPaddingTop() + (available - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Children sit edge to edge, with no divider.
            x += child.getMeasuredWidth();
        }
        mContentWidth = x + getPaddingRight();
        // Re-clamps the current offset in case the content is now narrower than before.
        scrollTo(getScrollX(), 0);
    }

    private void measureItem(View child, int heightSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A positive fixed width in the item's layout params is used exactly; wrap_content and
        // match_parent, both negative constants, let the item take its natural width.
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    private int getMaxScrollX() {
        // Content 900 pixels wide in a 360-pixel view allows offsets 0 to 540; content narrower
        // than the view cannot scroll.
        return Math.max(0, mContentWidth - getWidth());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Drags, flings, setSelection and layout all scroll through this method, so the offset
        // stays clamped and the vertical offset stays 0.
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
    }

    @Override
    public void computeScroll() {
        // Called while drawing; as long as the fling runs, it applies the next position and asks
        // for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private int getChildIndexAt(float x, float y) {
        // Touch x is in view coordinates while child bounds are in content coordinates, so the
        // scroll offset is added; y needs no change because the vertical offset is always 0.
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before normal dispatch, including those a child will
        // handle; its result is ignored so children still get their taps.
        mGestureDetector.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // The drag state ends with the gesture, after the up or cancel has been dispatched.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag begins, the children receive a cancel and later events stop at this view;
        // scrolling is still driven from dispatchTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps the gesture coming to this view even when no child takes the
        // down event.
        return true;
    }
}
