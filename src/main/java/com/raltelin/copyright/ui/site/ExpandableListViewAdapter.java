/*
 * Adapts a list of Major groups, each holding a list of SecondaryBu children, to an
 * ExpandableListView. Group rows come from expandable_group_item and reuse convertView through a
 * ViewChild holder stored as the view's tag, and their arrow image follows the expanded state.
 * Child rows come from expandable_child_item and show the SecondaryBu name. Ids are plain
 * positions and are reported as stable, and every child is selectable, so the activity's
 * child-click listener fires.
 */
package com.raltelin.copyright.ui.site;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Major;
import com.raltelin.copyright.beans.SecondaryBu;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the holder of the group row built or reused most recently; each getGroupView call
     * overwrites it before use.
     */
    ViewChild mViewChild;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Major> sizeList=new ArrayList<>();

    public ExpandableListViewAdapter(Context context,List<Major> Site) {
        this.mContext=context;
        // Keeps the caller's list reference rather than a copy.
        sizeList=Site;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return sizeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getSecondaryBu must return a non-null list for every group, or counting its children
        // throws.
        return sizeList.get(groupPosition).getSecondaryBu().size();
    }

    @Override
    public Major getGroup(int groupPosition) {
        return sizeList.get(groupPosition);
    }

    @Override
    public List<SecondaryBu> getChild(int groupPosition, int childPosition) {
        // Returns the group's whole SecondaryBu list, not one entry; getChildView picks the entry
        // by indexing it with childPosition.
        return sizeList.get(groupPosition).getSecondaryBu();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay the same only while the list itself is not reordered or
        // replaced.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView==null){
            mViewChild=new ViewChild();
            convertView=mInflater.inflate(R.layout.expandable_group_item, null);
            //找控件
            mViewChild.textView= (TextView) convertView.findViewById(R.id.group_textName);
            mViewChild.imageView= (ImageView) convertView.findViewById(R.id.group_imageView);
            //绑定
            convertView.setTag(mViewChild);
        }else{
            mViewChild= (ViewChild) convertView.getTag();
        }
        //填充设置为Group
        mViewChild.textView.setText(getGroup(groupPosition).getMajorBuName());
        //根据前面点击更换图片
        if(isExpanded){
            //isExpanded 是展开开关，true-展开
            mViewChild.imageView.setImageResource(R.mipmap.expandable_top);
        }else{
            mViewChild.imageView.setImageResource(R.mipmap.expandable_bottom);
        }
        return convertView;
    }
    TextView textView;
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
         View convert=null;
         if(convert==null){
             // Inflates a new child row on each call.
             convert=mInflater.inflate(R.layout.expandable_child_item, null);
             //找这个view
             textView= (TextView) convert.findViewById(R.id.child_itemTextView);
             //填充进去
             textView.setText(getChild(groupPosition, childPosition).get(childPosition).getSecondaryBuName());
         }
        return  convert;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static  class ViewChild{
        TextView textView;
        ImageView imageView;
    }

}
