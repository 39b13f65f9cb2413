/*
 * Extends ListView with a header whose layout height grows as the user drags down at the top, and
 * a footer whose bottom padding grows as the user drags up at the end. onTouchEvent turns finger
 * movement into these sizes, damped by OFFSET_RATIO. On release it may fire the listener's
 * onRefresh or onLoadMore, and a Scroller then animates the size back through computeScroll.
 * pullRefreshing and pullLoading stay set until stopRefresh or stopLoadMore, and they block
 * repeated triggers in the meantime.
 */
package com.raltelin.copyright.utils.RefreshListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh and pull-up-to-load-more; header and footer are built in code.
 */
public class RefreshListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A finger move of 90px changes the header or footer by 50px.
     */
    private static final float OFFSET_RATIO = 1.8f;
    private static final int SCROLL_DURATION = 400;
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    /**
     * Shared by the header and footer; scrollBack says which of them the running animation drives.
     */
    private final Scroller scroller = new Scroller(getContext(), new DecelerateInterpolator());
    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerTime;
    private final LinearLayout footer;
    private final TextView footerHint;
    /**
     * Header height must exceed this on release to trigger a refresh, and the header rests at this
     * height while refreshing.
     */
    private final int headerTriggerHeight;
    private final int footerTriggerDelta;

    private IXListViewListener listener;
    /**
     * -1 means no drag is in progress; it is set again on the first event seen, so a gesture whose
     * ACTION_DOWN was not seen here still gets a starting point.
     */
    private float lastY = -1;
    private int scrollBack;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;
    private boolean enablePullLoad;
    private boolean pullLoading;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerTriggerHeight = dp(60);
        footerTriggerDelta = dp(50);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Height 0 hides the header until a pull; its height, not its padding, is the stretch
        // value, and bottom gravity keeps the labels at its lower edge.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerHint = newLabel(context, "下拉刷新");
        headerTime = newLabel(context, "");
        headerTime.setVisibility(GONE);
        header.addView(headerHint);
        header.addView(headerTime);
        header.setPadding(0, 0, 0, dp(8));
        // Header and footer are not selectable; getCount includes both, so the footer is the last
        // position.
        addHeaderView(header, null, false);

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerHint = newLabel(context, "查看更多");
        footerHint.setPadding(0, dp(12), 0, dp(12));
        footer.addView(footerHint);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // Load-more starts disabled, with the hint hidden and the footer not clickable until
        // setPullLoadEnable(true) is called.
        showFooter(false);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            pullRefreshing = false;
            // Drops a refresh in progress without calling the listener and collapses the header at
            // once, with no animation.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enable) {
            pullLoading = false;
        }
        footerHint.setText("查看更多");
        showFooter(enable);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最后更新时间：" + time);
        headerTime.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerHint.setText("下拉刷新");
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerHint.setText("查看更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header changes only when the first row shows and the user pulls down or
                // pushes a stretched header back up. Otherwise the footer branch applies at the
                // last row, with the sign flipped because an upward drag gives a negative delta.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
                        && (footerBottom() > 0 || deltaY < 0)) {
                    updateFooterBottom(-deltaY / OFFSET_RATIO);
                }
                break;
            // Any other action, including ACTION_UP and ACTION_CANCEL, ends the drag and decides
            // whether to trigger.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (enablePullRefresh && !pullRefreshing && headerHeight() > headerTriggerHeight) {
                        pullRefreshing = true;
                        headerHint.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Runs even when a refresh has just started; the header then animates to
                    // headerTriggerHeight instead of 0.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (enablePullLoad && footerBottom() > footerTriggerDelta) {
                        startLoadMore();
                    }
                    resetFooterBottom();
                }
                break;
        }
        // Always passed on, so normal scrolling and clicks keep working alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                setHeaderHeight(scroller.getCurrY());
            } else {
                setFooterBottom(scroller.getCurrY());
            }
            // Each redraw calls computeScroll again, so the animation keeps stepping until the
            // Scroller finishes.
            postInvalidate();
        }
        super.computeScroll();
    }

    private void startLoadMore() {
        // Guards both the footer click and the pull release, so a load cannot start twice before
        // stopLoadMore.
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        setHeaderHeight((int) delta + headerHeight());
        if (!pullRefreshing) {
            headerHint.setText(headerHeight() > headerTriggerHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the growing header pinned at the top of the list while it stretches.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerHeight();
        // Example at 3x density, where the trigger is 180px: refreshing at 300px animates back to
        // 180px, refreshing at 150px stays put, and idle at 100px animates to 0.
        if (height == 0 || (pullRefreshing && height <= headerTriggerHeight)) {
            return;
        }
        int target = pullRefreshing ? headerTriggerHeight : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Clamped at 0, so pushing up past a collapsed header just scrolls the list.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private void updateFooterBottom(float delta) {
        setFooterBottom(footerBottom() + (int) delta);
        if (!pullLoading) {
            footerHint.setText(footerBottom() > footerTriggerDelta ? "松开载入更多" : "查看更多");
        }
    }

    private void resetFooterBottom() {
        int bottom = footerBottom();
        if (bottom > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, bottom, 0, -bottom, SCROLL_DURATION);
            invalidate();
        }
    }

    private int footerBottom() {
        // Bottom padding is the footer's stretch value; showFooter and the release animation bring
        // it back to 0.
        return footer.getPaddingBottom();
    }

    private void setFooterBottom(int bottom) {
        footer.setPadding(0, 0, 0, Math.max(0, bottom));
    }

    private void showFooter(boolean show) {
        footerHint.setVisibility(show ? VISIBLE : GONE);
        footer.setClickable(show);
        setFooterBottom(0);
    }

    private TextView newLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /**
     * Converts dp to pixels for this display and truncates, so 60dp at density 2.75 gives 165px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
