/*
 * Collects the rate rows for one product into a flat list of key-value pairs. add turns each
 * RatesDetail into a key made of age, payment period, coverage period and rank joined by "$",
 * stores the base premium under that key, and drops repeats. Because hasRank decides the rank part
 * of the key, it must be set through the constructor or setCalculateType before rows are added.
 * The age, period and rank lists are carried with the pairs but are not filled by this class.
 */
package com.n22.tplife.rates.domain.base;

import com.n22.tplife.service_center.domain.pack.base.BasePack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.base.common.util.UtilCommon;

/**
 * 本地客户端缓存产品费率值对象包装类
 *
 */
public class RatesListWrapper extends BasePack implements Serializable {

    private static final long serialVersionUID = 6716806259525967666L;

    // 投保年龄
    private List insuredAgeMapParam = new ArrayList();

    // 缴费期
    private List payPeriodMapParam = UtilCommon.createSynchronizedList();

    // 保险期
    private List ensurePeriodMapParam = UtilCommon.createSynchronizedList();

    // 是否区分档级（0：不区分，1：区分）
    private String hasRank = "0";

    // 档级（01:第一档，02:第二档，03:第三档，04:第四档）
    private List rankMapParam = UtilCommon.createSynchronizedList();

    // 计算方式：（1：团批，2：数量，3:档级）
    private String calculateType = "1";

    // 基保份数保额
    private double baseNumParam;

    // 基保保费保额
    private double baseAmountParam;

    // 费率键中各部分的分隔符
    private String seperator = "$";

    private List ratesKeyValue = new ArrayList();

    public RatesListWrapper() {
    }

    /**
     * Copies hasRank, calculateType and baseAmount from a template row; baseNumParam stays 0.
     */
    public RatesListWrapper(RatesDetail rd) {
        this.hasRank = rd.getHasRank();
        this.calculateType = rd.getCalculateType();
        this.baseAmountParam = rd.getBaseAmount();
    }

    /**
     * For age "30", payment period "10" and coverage period "20", the key is "30$10$20$02" when
     * hasRank is "1" and rank is "02", and "30$10$20$00" when hasRank is "0". A null part becomes
     * "null" through String.valueOf. Each call scans the whole list, so adding n rows costs time
     * that grows with n squared.
     */
    public void add(RatesDetail rd) {
        StringBuffer key = new StringBuffer();
        key.append(new StringBuffer(String.valueOf(rd.getInsuredAge())).append(seperator).toString());
        key.append(new StringBuffer(String.valueOf(rd.getPayPeriod())).append(seperator).toString());
        key.append(new StringBuffer(String.valueOf(rd.getEnsurePeriod())).append(seperator).toString());
        key.append("1".equals(this.hasRank) ? rd.getRank() : "00");
        // When a key repeats, the first value is kept and the later one is only reported on
        // standard output.
        if (!RatesKeyValue.findInListObj(key.toString(), ratesKeyValue)) {
            RatesKeyValue rkv = new RatesKeyValue();
            rkv.setKey(key.toString());
            rkv.setValue(rd.getBaseFeeRates());
            ratesKeyValue.add(rkv);
        } else {
            System.out.println(new StringBuffer("error...key Repeat:").append(key.toString()).toString());
        }
    }

    public List getInsuredAgeMapParam() {
        return insuredAgeMapParam;
    }

    public void setInsuredAgeMapParam(List insuredAgeMapParam) {
        this.insuredAgeMapParam = insuredAgeMapParam;
    }

    public List getPayPeriodMapParam() {
        return payPeriodMapParam;
    }

    public void setPayPeriodMapParam(List payPeriodMapParam) {
        this.payPeriodMapParam = payPeriodMapParam;
    }

    public void setEnsurePeriodMapParam(List ensurePeriodMapParam) {
        this.ensurePeriodMapParam = ensurePeriodMapParam;
    }

    public List getEnsurePeriodMapParam() {
        return ensurePeriodMapParam;
    }

    public String getHasRank() {
        return hasRank;
    }

    public void setHasRank(String hasRank) {
        this.hasRank = hasRank;
    }

    public void setRankMapParam(List rankMapParam) {
        this.rankMapParam = rankMapParam;
    }

    public List getRankMapParam() {
        return rankMapParam;
    }

    public String getCalculateType() {
        return calculateType;
    }

    public double getBaseAmountParam() {
        return baseAmountParam;
    }

    /**
     * Returns the live list, so changes made through it affect this wrapper.
     */
    public List getRatesKeyValue() {
        return ratesKeyValue;
    }

    public double getBaseNumParam() {
        return baseNumParam;
    }

    public void setBaseNumParam(double baseNumParam) {
        this.baseNumParam = baseNumParam;
    }

    /**
     * Maps "piece" to "1", "number" to "2" and "rank" to "3", ignoring case, and sets hasRank to
     * "1" only for "rank"; any other word, including null, leaves both fields unchanged.
     */
    public void setCalculateType(String calculateType) {
        if ("piece".equalsIgnoreCase(calculateType)) {
            this.calculateType = "1";
            this.hasRank = "0";
        } else if ("rank".equalsIgnoreCase(calculateType)) {
            this.calculateType = "3";
            this.hasRank = "1";
        } else if ("number".equalsIgnoreCase(calculateType)) {
            this.calculateType = "2";
            this.hasRank = "0";
        }
    }

    public void setBaseAmountParam(double baseAmountParam) {
        this.baseAmountParam = baseAmountParam;
    }

    /**
     * There is no setter, so keys always use "$".
     */
    public String getSeperator() {
        return seperator;
    }
}
