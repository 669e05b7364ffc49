/*
 * Public-field record for one product entry within a proposal's plan, with its parameter map and
 * sequence.
 */
package com.evletix.intserv.insu.ipad.model.product;

import java.util.HashMap;
import java.util.Map;

public class InsureProductExt {
    public String proposalId;
    public String planId;
    public String productType;
    public String productId;
    /**
     * Starts as an empty HashMap, so it is non-null unless reassigned, and the keys and values are
     * untyped.
     */
    public Map parameterValues = new HashMap();
    public int sequenceNo;
    public String parentExtId;
}
