/*
 * Serializable value object for one cached premium-rate row: insured age, payment and coverage
 * periods, optional rank, and the base premium. RatesListWrapper.add builds a lookup key from the
 * age, the two periods and the rank, and stores baseFeeRates under that key. The RatesListWrapper
 * constructor copies hasRank, calculateType and baseAmount from one row as the settings for the
 * whole list.
 */
package com.n22.tplife.rates.domain.base;

import java.io.Serializable;

/**
 * 本地缓存产品费率值对象
 * 
 */
public class RatesDetail implements Serializable {

    private static final long serialVersionUID = -4078716183989906774L;

    /**
     * Kept as text and used verbatim as the first part of the key in RatesListWrapper.add; a null
     * value becomes the text "null" there.
     */
    private String insuredAge;

    // 缴费期
    private String payPeriod;

    // 保险期
    private String ensurePeriod;

    // 是否区分档级（0：不区分，1：区分）
    private String hasRank = "0";

    // 档级（01:第一档，02:第二档，03:第三档，04:第四档）
    private String rank;

    // 计算方式：（1：团批，2：数量，3:档级）
    private String calculateType = "1";

    // 保障份数
    private String insuranceNum;

    // 基保保费保额
    private double baseAmount;

    // 基本保费
    private double baseFeeRates;

    // 投保年龄脚标
    private String ageIndex;

    // 缴费期脚标
    private String payIndex;

    // 保险期脚标
    private String ensureIndex;

    // 档级脚标
    private String rankIndex;

    public String getInsuredAge() {
        return insuredAge;
    }

    public void setInsuredAge(String insuredAge) {
        this.insuredAge = insuredAge;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public String getEnsurePeriod() {
        return ensurePeriod;
    }

    public void setEnsurePeriod(String ensurePeriod) {
        this.ensurePeriod = ensurePeriod;
    }

    /**
     * Defaults to "0"; when the wrapper's copy is "1", add appends rank to each key, and otherwise
     * it appends "00".
     */
    public String getHasRank() {
        return hasRank;
    }

    public void setHasRank(String hasRank) {
        this.hasRank = hasRank;
    }

    public String getRank() {
        return rank;
    }

    /**
     * Read only when hasRank is "1", in which case it becomes the last part of the key, for
     * example "02".
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCalculateType() {
        return calculateType;
    }

    /**
     * Defaults to "1" and is copied unchanged by RatesListWrapper's constructor, unlike that
     * class's setter, which maps words to these codes.
     */
    public void setCalculateType(String calculateType) {
        this.calculateType = calculateType;
    }

    public String getInsuranceNum() {
        return insuranceNum;
    }

    public void setInsuranceNum(String insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    /**
     * Copied into baseAmountParam by RatesListWrapper's constructor.
     */
    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public double getBaseFeeRates() {
        return baseFeeRates;
    }

    /**
     * Stored as the value under this row's key in RatesListWrapper.add.
     */
    public void setBaseFeeRates(double baseFeeRates) {
        this.baseFeeRates = baseFeeRates;
    }

    public String getAgeIndex() {
        return ageIndex;
    }

    public void setAgeIndex(String ageIndex) {
        this.ageIndex = ageIndex;
    }

    public String getPayIndex() {
        return payIndex;
    }

    public void setPayIndex(String payIndex) {
        this.payIndex = payIndex;
    }

    public String getEnsureIndex() {
        return ensureIndex;
    }

    public void setEnsureIndex(String ensureIndex) {
        this.ensureIndex = ensureIndex;
    }

    public String getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(String rankIndex) {
        this.rankIndex = rankIndex;
    }
}
