/*
 * Plain public-field holder for a product's id, name and coverage items.
 */
package com.evletix.intserv.insu.ipad.model.product;

public class InsureCoverage {
    public String productId;

    public String productName;

    /**
     * An array that stays null until assigned, so readers must check it before indexing.
     */
    public InsureCoverageItem[] items;
}
