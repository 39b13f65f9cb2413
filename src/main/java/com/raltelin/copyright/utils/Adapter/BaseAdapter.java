/*
 * Inflates one layout id for every row without attaching it to the parent. Each bind passes the
 * holder and the item at that position to convert(), which does nothing unless a subclass
 * overrides it. A null list counts as zero rows. mList is protected, so subclasses can replace or
 * change it, but they must then notify the adapter themselves.
 */
package com.raltelin.copyright.utils.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout and hands each row to convert().
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private final int layoutId;
    protected List<T> mList;

    public BaseAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.mList = data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        convert(holder, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected void convert(BaseHolder holder, T item) {
    }
}
