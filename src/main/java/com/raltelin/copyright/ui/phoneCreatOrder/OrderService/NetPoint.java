/*
 * Holds a single branch name string with a getter and setter; a new instance returns null until it
 * is set.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class NetPoint extends BaseBean {

    private String branchesName;

    public String getBranchesName() {
        return branchesName;
    }

    public void setBranchesName(String branchesName) {
        this.branchesName = branchesName;
    }
}
