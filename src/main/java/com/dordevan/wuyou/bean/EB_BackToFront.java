/*
 * Carries a single finished flag, set once at construction.
 */
package com.dordevan.wuyou.bean;

/**
 * EventBus 事件：从后台回到前台的开屏结束
 */
public class EB_BackToFront {
    public boolean finished;

    public EB_BackToFront(boolean finished) {
        this.finished = finished;
    }
}
