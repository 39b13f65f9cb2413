/*
 * A staff score summary: a boxed total, a list of item strings and a list of scores, with a
 * toString for logging.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class Staff extends BaseBean {

    private Integer total;
    private List<String> items;
    private List<Integer> scores;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public List<Integer> getScores() {
        return scores;
    }

    public void setScores(List<Integer> scores) {
        this.scores = scores;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null and lists through their own toString, e.g.
        // Staff{total=5, items=[a], scores=[3]}.
        return "Staff{" +
                "total=" + total +
                ", items=" + items +
                ", scores=" + scores +
                '}';
    }
}
