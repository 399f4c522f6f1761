/*
 * Mutable show flag, false (hide) until setShow(true) is called.
 */
package com.alvodex.teacher.event;

/**
 * 显示/隐藏叫学生的弹窗
 */
public class ShowCallPop {
    private boolean show;

    public void setShow(boolean show) {
        this.show = show;
    }
}
