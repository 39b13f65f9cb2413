/*
 * Backs a two-level expandable list of check boxes: each group row shows a Major, and each child
 * row shows one of that Major's SecondaryBu entries. Check state lives in the beans, not in the
 * views. Click listeners flip the bean flags and then call notifyDataSetChanged, so every visible
 * row rebinds from the list. Clicking a group pushes its new state down to all of its children,
 * while clicking a child recomputes the group's state from all its siblings.
 */
package com.raltelin.copyright.ui.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Major;
import com.raltelin.copyright.beans.SecondaryBu;

import java.util.ArrayList;
import java.util.List;

public class NewChatGroupListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Holder for the group row being bound; it is reassigned on every getGroupView call.
     */
    ViewChild mViewChild;
    private List<Major> sizeList = new ArrayList<Major>();
    private Context mContext;
    private LayoutInflater mInflater;

    public NewChatGroupListViewAdapter(Context context, List<Major> sites) {
        this.mContext = context;
        // The caller's list is kept by reference, so the caller's beans carry the selections made
        // here.
        this.sizeList = sites;
        mInflater = LayoutInflater.from(context);

    }

    public int getGroupCount() {
        return sizeList.size();
    }

    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the Major's SecondaryBu list, so a null list would throw
        // here.
        return sizeList.get(groupPosition).getSecondaryBu().size();
    }

    public Major getGroup(int groupPosition) {
        return sizeList.get(groupPosition);
    }

    /**
     * Returns the group's whole child list; callers index it with childPosition themselves.
     */
    public List<SecondaryBu> getChild(int groupPosition, int childPosition) {
        return sizeList.get(groupPosition).getSecondaryBu();
    }

    /**
     * Ids are the positions themselves.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //获取组
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled row; the holder is stored as the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            mViewChild = new ViewChild();
            convertView = this.mInflater.inflate(R.layout.new_chat_group_item, null);
            mViewChild.checkBox = (CheckBox) convertView.findViewById(R.id.group_textName);
            mViewChild.imageView = (ImageView) convertView.findViewById(R.id.group_imageView);
            convertView.setTag(mViewChild);
        } else {
            mViewChild = (ViewChild) convertView.getTag();
        }
        mViewChild.checkBox.setText(getGroup(groupPosition).getMajorBuName());
        // The checked state is read from the bean on each bind, so a recycled row never keeps
        // another group's state.
        mViewChild.checkBox.setChecked(getGroup(groupPosition).isCheckBox());

        // The listener is replaced on each bind and captures this row's groupPosition.
        mViewChild.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变集合
                if (getGroup(groupPosition).isCheckBox()) {
                    getGroup(groupPosition).setCheckBox(false);
                } else {
                    getGroup(groupPosition).setCheckBox(true);
                }
                // Example: clicking an unchecked group with three children sets the group to true
                // and all three children to true, whatever their earlier mix.
                if (getGroup(groupPosition).isCheckBox()) {
                    for (SecondaryBu secondaryBu : getGroup(groupPosition).getSecondaryBu()) {
                        secondaryBu.setCheckBox(true);
                    }
                } else {
                    for (SecondaryBu secondaryBu : getGroup(groupPosition).getSecondaryBu()) {
                        secondaryBu.setCheckBox(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The arrow image follows the isExpanded flag passed in by the list.
        if (isExpanded) {
            mViewChild.imageView.setImageResource(R.mipmap.expandable_top);
        } else {
            mViewChild.imageView.setImageResource(R.mipmap.expandable_bottom);
        }

        return convertView;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;

        // view is always null at this point, so a fresh child row is inflated on every call and
        // convertView is not used.
        if (view == null) {
            view = this.mInflater.inflate(R.layout.new_chat_child_item, null);

            // The childCheckBox field is overwritten on each call; the listener below relies on
            // the captured positions, not on this field.
            childCheckBox = (CheckBox) view.findViewById(R.id.child_itemTextView);

            childCheckBox.setText(getChild(groupPosition, childPosition).get(childPosition).getSecondaryBuName());
            childCheckBox.setChecked(getChild(groupPosition, childPosition).get(childPosition).isCheckBox());

              childCheckBox.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (getChild(groupPosition, childPosition).get(childPosition).isCheckBox()) {
                          getChild(groupPosition, childPosition).get(childPosition).setCheckBox(false);
                      } else {
                          getChild(groupPosition, childPosition).get(childPosition).setCheckBox(true);
                      }
                      // Count checked and unchecked siblings after the toggle to derive the
                      // group's state.
                      int CheckBoxTrue = 0;
                      int CheckBoxFalse = 0;
                      for (SecondaryBu secondaryBu1 : getGroup(groupPosition).getSecondaryBu()) {
                          if (secondaryBu1.isCheckBox()) {
                              CheckBoxTrue++;
                          } else {
                              CheckBoxFalse++;
                          }
                      }
                      // The group is checked only when every child is checked. Example: children
                      // true, true, false give counts of 2 and 1, so the last branch unchecks the
                      // group. A group with no children gives 0 and 0 and also ends up unchecked.
                      if (CheckBoxTrue > 0 && CheckBoxFalse == 0) {
                          getGroup(groupPosition).setCheckBox(true);
                      } else if (CheckBoxFalse > 0 && CheckBoxTrue == 0) {
                          getGroup(groupPosition).setCheckBox(false);
                      } else {
                          getGroup(groupPosition).setCheckBox(false);
                      }
                      // Rebinding redraws the group row so its box shows the recomputed state.
                      notifyDataSetChanged();

                  }
              });
        }
        return view;
    }



    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

   CheckBox childCheckBox;
    /**
     * Caches the group row's views; it is stored as the row's tag.
     */
    static class ViewChild {
        CheckBox checkBox;
        ImageView imageView;
    }

}
