package com.lanvibex.ware;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {
    /**
     * 返回值的条目数
     */
    public int getItemsCount();
    
    /**
     * 获取指定位置的条目
     * @return the wheel item
     */
    public String getItem(int index);
    /**
     * 获取最大长度
     */
    public int getMaximumLength();
   
}
