/*
 * Holds direction and zoom mode codes as int constants. It also holds a process-wide scale factor
 * and move step that every caller shares through static accessors.
 */
package com.lanvibex.ware;

/**
 * 绘图缩放状态及对应的值
 */
public class PanelMgr {

    /**
     * 从左到右
     */
    public static final int LEFTTORIGHT = 10;
    /**
     * 从右到左
     */
    public static final int RIGHTTOLEFT = 20;
    /**
     * 从下到上
     */
    public static final int BUTTOMTOUP = 30;
    /**
     * 从上到下
     */
    public static final int TOPTOBUTTOM = 40;
    /**
     * 缩小缩大
     */
    public static final int ZOOMINOUT = 50;
    public static final int RIGHTTOLEFT_TOPTOBUTTOM = 60;
    public static final int RIGHTTOLEFT_BUTTOMTOTOP = 70;
    public static final int LEFTTORIGHT_TOPTOBUTTOM = 80;
    public static final int LEFTTORIGHT_BUTTOMTOTOP = 90;

    static float scale = 1.5f;
    static int moveSide = 20;

    public static void setScale(float scale) {
        PanelMgr.scale = scale;
    }

    public static float getScale() {
        return PanelMgr.scale;
    }

    /**
     * Scales a length and truncates toward zero. With the default scale of 1.5, a length of 70
     * gives 105 and a length of 5 gives 7.
     */
    public static int getReal(int len) {
        return (int) (scale * len);
    }

    public static int getMoveSide() {
        return moveSide;
    }

    public static void setMoveSide(int moveSide) {
        PanelMgr.moveSide = moveSide;
    }
}
