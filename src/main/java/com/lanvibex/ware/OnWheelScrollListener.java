package com.lanvibex.ware;

/**
 * 滚轮监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滚动
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚轮结束滚动
     */
    void onScrollingFinished(WheelView wheel);
}
