/*
 * Adapter over a list of users that is already ordered by sort letters. Each row shows the user's
 * name, a check box read from the selection map, and a letter header on the first row of each
 * letter group. The map is static, so all instances share it, and creating a new adapter clears
 * every selection. Callers read and change the map through getIsSelected(), and updateListView
 * swaps in a new list and redraws.
 */
package com.raltelin.copyright.utils.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.GroupUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Letter-grouped, checkable list of users; the checked state is kept per user in a shared map.
 */
public class SortAdapter extends BaseAdapter {

    /**
     * Keyed by the user object, so lookups depend on GroupUser's equals and hashCode.
     */
    private static final Map<GroupUser, Boolean> isSelected = new HashMap<>();

    private final Context context;
    private List<GroupUser> list;

    public SortAdapter(Context context, List<GroupUser> list) {
        this.context = context;
        this.list = list;
        isSelected.clear();
    }

    public static Map<GroupUser, Boolean> getIsSelected() {
        return isSelected;
    }

    public void updateListView(List<GroupUser> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GroupUser getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only when
        // no reusable view is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_user_item, parent, false);
            holder = new ViewHolder();
            holder.letter = convertView.findViewById(R.id.sort_item_letter);
            holder.name = convertView.findViewById(R.id.sort_item_name);
            holder.checkBox = convertView.findViewById(R.id.sort_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupUser user = list.get(position);
        String letters = user.getSortLetters();
        // The header shows only at the first position whose sort letters start with this row's
        // character; for the letters A, A, B, headers appear at positions 0 and 2.
        if (position == getPositionForSection(letters.charAt(0))) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letters);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(user.getName());
        // An absent or null entry shows as unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(user)));
        return convertView;
    }

    /**
     * Linear scan that returns the first index whose upper-cased first sort letter equals the
     * given character code, or -1 when none matches; section 'C' (67) finds the first row starting
     * with C.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder {
        TextView letter;
        TextView name;
        /**
         * The only holder field visible outside the package.
         */
        public CheckBox checkBox;
    }
}
