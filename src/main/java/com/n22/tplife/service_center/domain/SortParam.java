/*
 * Holds two strings used for sorting, a property and an order. Both start null and are stored as
 * given, so any check on allowed values must happen where they are read.
 */
package com.n22.tplife.service_center.domain;

public class SortParam {
    private String policySortPro;
    private String policySortOrder;


    public String getPolicySortPro() {
        return policySortPro;
    }

    public void setPolicySortPro(String policySortPro) {
        this.policySortPro = policySortPro;
    }

    public String getPolicySortOrder() {
        return policySortOrder;
    }

    public void setPolicySortOrder(String policySortOrder) {
        this.policySortOrder = policySortOrder;
    }


}
