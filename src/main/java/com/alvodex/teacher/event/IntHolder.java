/*
 * Mutable holder for one int, which stays 0 until setCount is called.
 */
package com.alvodex.teacher.event;

/**
 * 改变音量事件
 */
public class IntHolder {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
