/*
 * Wraps a paging RefreshListView in a focusable popup. The owner supplies a SpinerAdapter and an
 * IOnItemSelectListener. Load-more gestures from the list are forwarded to that listener, and the
 * owner later calls stopLoadMore or stopRefresh to end the list's loading state. A tap on a data
 * row is converted from list position to a 1-based row number, closes the popup and is reported to
 * the listener.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.staff.SpinerAdapter;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dropdown list with load-more paging. A tap closes it and reports the 1-based row number
 * (data index + 1); load-more is forwarded to the item listener.
 */
public class SpinerPopWindow extends PopupWindow {
    private final RefreshListView mListView;
    private SpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The popup is focusable and outside-touchable, with a non-null background drawable, so a
        // tap outside it closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        mListView = (RefreshListView) view.findViewById(R.id.spiner_list);
        // Pull-to-refresh is switched off and only load-more at the bottom is enabled.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new RefreshListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (mItemSelectListener != null) {
                    mItemSelectListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (mItemSelectListener != null) {
                    mItemSelectListener.onLoadMore();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header rows, so subtracting them gives the data index. With
                // one header, position 3 gives index 2, which is reported as row 3.
                int index = position - mListView.getHeaderViewsCount();
                // The adapter count includes headers and footers, so taps on either are ignored.
                // With 1 header, 10 items and 1 footer, the count is 12 and only indices 0..9 get
                // through.
                if (index < 0 || mListView.getAdapter() == null
                        || index >= mListView.getAdapter().getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount()) {
                    return;
                }
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                if (mItemSelectListener != null) {
                    mItemSelectListener.onItemClick(index + 1);
                }
            }
        });
    }

    public void setAdatper(SpinerAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setRefreshTime() {
        // Formats the current time as HH:mm:ss and hands it to the list as its refresh time.
        mListView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
    }

    public void stopRefresh() {
        mListView.stopRefresh();
    }

    public void stopLoadMore() {
        mListView.stopLoadMore();
    }
}
