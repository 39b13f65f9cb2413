/*
 * Backs a dropdown list of Company rows, showing each one's name and drawing the row at the
 * selected index in a highlight colour and every other row in a plain one. refreshData replaces
 * the list and the selected index together and then redraws the list.
 */
package com.raltelin.copyright.ui.admin.staff;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Company;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of colleague names for the SpinerPopWindow dropdown; the selected row is highlighted.
 */
public class SpinerAdapter extends BaseAdapter {

    /**
     * Callbacks for the dropdown's owner: a row tap by position, plus refresh and load-more
     * requests. This adapter only declares them and never calls them.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);

        void onRefresh();

        void onLoadMore();
    }

    private final LayoutInflater mInflater;
    private List<Company> mObjects = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * refreshData sets another index.
     */
    private int mSelectItem;

    public SpinerAdapter(Context context, List<Company> objects) {
        mInflater = LayoutInflater.from(context);
        if (objects != null) {
            mObjects = objects;
        }
    }

    public void refreshData(List<Company> objects, int selIndex) {
        mObjects = objects != null ? objects : new ArrayList<Company>();
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Company getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.spiner_item_text);
        textView.setText(mObjects.get(position).getName());
        textView.setTextColor(position == mSelectItem ? Color.parseColor("#2484e8") : Color.parseColor("#333333"));
        return convertView;
    }
}
