/*
 * Mutable flag, false until setIsShow is called, read back through isShow().
 */
package com.alvodex.teacher.event;

/**
 * 是否显示课件底部的进度条
 */
public class ShowSeekBarOtto {
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
