/*
 * A node of an organisation tree: id, parent id, name, child nodes, and attributes holding the
 * node's user list. Because Children extends this class, every child carries its own children and
 * attributes, so the tree nests as deep as the data goes.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class DeYuan extends BaseBean {

    private int id;
    /**
     * Primitive, so a node with no parent set reads 0.
     */
    private int parentId;
    private String name;
    private List<Children> children;
    private Attributes attributes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * A department below the top level: a node of the same shape.
     */
    public static class Children extends DeYuan {
    }

    /**
     * Wraps the list of Company users attached to a node; the list is null until set.
     */
    public static class Attributes extends BaseBean {

        private List<Company> companyUsers;

        public List<Company> getCompanyUsers() {
            return companyUsers;
        }

        public void setCompanyUsers(List<Company> companyUsers) {
            this.companyUsers = companyUsers;
        }
    }
}
