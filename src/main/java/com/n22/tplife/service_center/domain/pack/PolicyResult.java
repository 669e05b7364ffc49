/*
 * Result pack extending BasePack holding one raw List. It is null until set, and readers must cast
 * its elements.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.pack.base.BasePack;

import java.util.List;

public class PolicyResult extends BasePack {

    private static final long serialVersionUID = 1L;
    private List policys;

    public List getPolicys() {
        return policys;
    }

    public void setPolicys(List policys) {
        this.policys = policys;
    }

}
