package com.raltelin.copyright.ui.group.tree;

import com.raltelin.copyright.beans.Company;

/**
 * Tree data item: its id, its parent's id and the department or person it shows.
 */
public class MyNodeBean {
    @TreeListViewAdapter.NodeId
    private int id;
    @TreeListViewAdapter.NodePid
    private int pId;
    @TreeListViewAdapter.NodeCompany
    private Company company;

    public MyNodeBean(int id, int pId, Company company) {
        this.id = id;
        this.pId = pId;
        this.company = company;
    }
}
