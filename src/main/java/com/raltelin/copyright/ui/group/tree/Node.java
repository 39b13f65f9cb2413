package com.raltelin.copyright.ui.group.tree;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Company;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the organisation tree: a department or a person, with its place in the tree and
 * its expanded, checked and checkbox-hidden state.
 */
public class Node {
    final int id;
    final int pId;
    private final Company company;
    Node parent;
    final List<Node> children = new ArrayList<>();
    int level;
    boolean expand;
    private boolean checked;
    private boolean hideChecked;

    Node(int id, int pId, Company company) {
        this.id = id;
        this.pId = pId;
        this.company = company;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * The expand/collapse arrow for a node with children, or -1 for a leaf.
     */
    public int getIcon() {
        if (children.isEmpty()) {
            return -1;
        }
        return expand ? R.drawable.tree_ex : R.drawable.tree_ec;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHideChecked() {
        return hideChecked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    void setHideChecked(boolean hideChecked) {
        this.hideChecked = hideChecked;
    }

    boolean isVisible() {
        for (Node p = parent; p != null; p = p.parent) {
            if (!p.expand) {
                return false;
            }
        }
        return true;
    }
}
