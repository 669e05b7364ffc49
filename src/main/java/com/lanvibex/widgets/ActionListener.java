/*
 * Callback that receives an Event when a widget reports an action.
 */
package com.lanvibex.widgets;

/**
 * 响应的事件
 */
public interface ActionListener {
    public void perform(Event event);
}
