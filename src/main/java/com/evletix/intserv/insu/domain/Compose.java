/*
 * Holds one compose package: its code, name, main plan id, type, valid flag, a rela value and two
 * untyped lists.
 */
package com.evletix.intserv.insu.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * description：组合类
 */
public class Compose {
    private String composeCode;
    private String composeName;
    private String mainPlanId;
    private String composeType;
    private String validFlag;
    /**
     * Both lists start as empty ArrayLists, so their getters return non-null until a setter stores
     * null; the elements are untyped, so readers must cast them.
     */
    private List productList = new ArrayList();     //产品列表 组合包编码相同的记为一个组合包产品列表
    private List repelComposeList = new ArrayList();//同种计划的组合包

    private String rela;

    public String getRela() {
		return rela;
	}

	public void setRela(String rela) {
		this.rela = rela;
	}

	public String getComposeCode() {
        return composeCode;
    }

    public void setComposeCode(String composeCode) {
        this.composeCode = composeCode;
    }

    public String getComposeName() {
        return composeName;
    }

    public void setComposeName(String composeName) {
        this.composeName = composeName;
    }

    public String getMainPlanId() {
        return mainPlanId;
    }

    public void setMainPlanId(String mainPlanId) {
        this.mainPlanId = mainPlanId;
    }

    public String getComposeType() {
        return composeType;
    }

    public void setComposeType(String composeType) {
        this.composeType = composeType;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object; setProductList
     * likewise keeps the caller's list instead of copying it.
     */
    public List getProductList() {
        return productList;
    }

    public void setProductList(List productList) {
        this.productList = productList;
    }

    public List getRepelComposeList() {
        return repelComposeList;
    }

    public void setRepelComposeList(List repelComposeList) {
        this.repelComposeList = repelComposeList;
    }

}
