/*
 * Turns a flat list of annotated data items into a tree and shows it as ListView rows. The
 * constructor reads each item's id, parent id and Company by reflection, links each node to its
 * parent, and flattens the tree depth-first into mAllNodes. mVisibleNodes is the part of that list
 * whose ancestors are all expanded, and it is what the ListView shows. Taps expand or collapse
 * branches or toggle checks, and each change rebuilds or redraws the rows; subclasses build each
 * row through getConvertView.
 */
package com.raltelin.copyright.ui.group.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Company;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable tree over a ListView. The data items mark their id, parent id and Company fields
 * with the annotations below. Tapping a row with children expands or collapses it; in selection
 * mode (checkboxes shown) tapping a leaf or a row's checkbox toggles it and its whole subtree,
 * and the listener gets every checked node.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface NodeId {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface NodePid {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface NodeCompany {
    }

    /**
     * onClick fires after every row tap that lands on a node. onCheckChange fires after each
     * toggle with all checked nodes of the whole tree, visible or not, in depth-first order.
     */
    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);

        void onCheckChange(Node node, int position, List<Node> checkedNodes);
    }

    protected LayoutInflater mInflater;
    private final Context mContext;
    /**
     * All nodes in depth-first order: roots in input order, and children in input order under each
     * parent. mVisibleNodes keeps this same order.
     */
    private final List<Node> mAllNodes = new ArrayList<>();
    private final List<Node> mVisibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
                               boolean isHide) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        List<Node> nodes = toNodes(datas);
        Map<Integer, Node> byId = new HashMap<>();
        for (Node node : nodes) {
            // With duplicate ids, the first item is the one children attach to; the later ones
            // still become nodes.
            if (!byId.containsKey(node.id)) {
                byId.put(node.id, node);
            }
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            node.setHideChecked(isHide);
            Node parent = byId.get(node.pId);
            // A node whose parent id matches no item, or matches its own id, becomes a root. For
            // example, with items (1,0) and (2,1) and no item of id 0, item 1 is a root and item 2
            // is its child.
            if (parent != null && parent != node) {
                node.parent = parent;
                parent.children.add(node);
            } else {
                roots.add(node);
            }
        }
        // Roots are at level 0. With defaultExpandLevel 1 only the roots start expanded, so the
        // roots and their children are shown.
        for (Node root : roots) {
            addInOrder(root, 0, defaultExpandLevel);
        }
        refreshVisible();

        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so those are subtracted to index
                // mVisibleNodes. Taps on headers or footers fall outside the range and are
                // ignored.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (index < 0 || index >= mVisibleNodes.size()) {
                    return;
                }
                Node node = mVisibleNodes.get(index);
                // A branch row only expands or collapses, even in selection mode; a branch gets
                // checked through its checkbox.
                if (!node.children.isEmpty()) {
                    expandOrCollapse(node);
                } else if (!node.isHideChecked()) {
                    toggleChecked(node, index);
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, index);
                }
            }
        });
    }

    private List<Node> toNodes(List<T> datas) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        if (datas == null) {
            return nodes;
        }
        for (T data : datas) {
            // An item with none of the annotations keeps id and pId 0 and company null. Only
            // fields declared on the item's own class are searched, not inherited ones.
            int id = 0;
            int pId = 0;
            Company company = null;
            for (Field field : data.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(NodeId.class)) {
                    field.setAccessible(true);
                    id = field.getInt(data);
                } else if (field.isAnnotationPresent(NodePid.class)) {
                    field.setAccessible(true);
                    pId = field.getInt(data);
                } else if (field.isAnnotationPresent(NodeCompany.class)) {
                    field.setAccessible(true);
                    company = (Company) field.get(data);
                }
            }
            nodes.add(new Node(id, pId, company));
        }
        return nodes;
    }

    private void addInOrder(Node node, int level, int defaultExpandLevel) {
        node.level = level;
        // A node starts expanded only when its level is below the default level: with
        // defaultExpandLevel 2, level 0 expands and level 2 does not.
        node.expand = level < defaultExpandLevel;
        mAllNodes.add(node);
        for (Node child : node.children) {
            addInOrder(child, level + 1, defaultExpandLevel);
        }
    }

    /**
     * Rebuilds the visible list from scratch. Every change to an expand flag must be followed by
     * this and by notifyDataSetChanged.
     */
    private void refreshVisible() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            if (node.isVisible()) {
                mVisibleNodes.add(node);
            }
        }
    }

    private void expandOrCollapse(Node node) {
        node.expand = !node.expand;
        // Collapsing also closes every descendant, so reopening the node shows only its direct
        // children.
        if (!node.expand) {
            collapseAll(node);
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    private void collapseAll(Node node) {
        node.expand = false;
        for (Node child : node.children) {
            collapseAll(child);
        }
    }

    private void toggleChecked(Node node, int position) {
        // A check or uncheck spreads to the whole subtree but not up to the parents, so a parent
        // stays checked when one of its children is unchecked.
        setCheckedTree(node, !node.isChecked());
        notifyDataSetChanged();
        if (onTreeNodeClickListener != null) {
            List<Node> checkedNodes = new ArrayList<>();
            for (Node n : mAllNodes) {
                if (n.isChecked()) {
                    checkedNodes.add(n);
                }
            }
            onTreeNodeClickListener.onCheckChange(node, position, checkedNodes);
        }
    }

    private void setCheckedTree(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.children) {
            setCheckedTree(child, checked);
        }
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Shows (isHide false) or hides the checkboxes of every node; checked states are kept.
     */
    public void updateView(boolean isHide) {
        for (Node node : mAllNodes) {
            node.setHideChecked(isHide);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Node node = mVisibleNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // The indent is 20 dp per level; for example, level 2 at density 3 gives 120 px of left
        // padding.
        int indent = (int) (node.level * 20 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(),
                convertView.getPaddingBottom());
        View checkBox = convertView.findViewById(R.id.id_treeNode_check);
        // Rows without this view get no checkbox handler. The checkbox is made non-focusable so
        // that the row still receives item clicks.
        if (checkBox != null) {
            checkBox.setFocusable(false);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChecked(node, position);
                }
            });
        }
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
