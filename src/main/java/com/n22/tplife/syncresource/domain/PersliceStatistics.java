/*
 * Holds the counters for a sync that is split into slices: the total number of matching records,
 * the size of the current slice, the per-slice size and the number of slices, plus an end-of-data
 * flag.
 */
package com.n22.tplife.syncresource.domain;

/**
 * 分次同步的统计信息
 */
public class PersliceStatistics {

    /**
     * 符合条件的记录总数
     */
    private Integer totalNum;
    
    /**
     * 这次的记录总数
     */
    private Integer sliceSize;
    
    /**
     * 每次数量
     */
    private Integer perSliceNum = new Integer(500);
    
    /**
     * 总共分次数量
     */
    private Integer realSliceNum;
    
    /**
     * 是否是最后一次（最后一片）0 = 否 -1 = 最后一次
     */
    private int eof;

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getSliceSize() {
        return sliceSize;
    }

    public void setSliceSize(Integer sliceSize) {
        this.sliceSize = sliceSize;
    }

    public Integer getPerSliceNum() {
        return perSliceNum;
    }

    /**
     * Replaces the default of 500. Passing null makes getPerSliceNum return null rather than
     * falling back to the default.
     */
    public void setPerSliceNum(Integer perSliceNum) {
        this.perSliceNum = perSliceNum;
    }

    public Integer getRealSliceNum() {
        return realSliceNum;
    }

    public void setRealSliceNum(Integer realSliceNum) {
        this.realSliceNum = realSliceNum;
    }

    /**
     * A fresh instance reads 0, meaning not the last slice, because the primitive int field
     * defaults to 0 until setEof is called.
     */
    public int getEof() {
        return eof;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    
}
