/*
 * Holds a plan id, a pass flag and an untyped list.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import java.util.ArrayList;
import java.util.List;

public class CheckResult {
    public String planId;
    public boolean isPass;
    /**
     * Starts empty rather than null.
     */
    public List resultList = new ArrayList();
}
