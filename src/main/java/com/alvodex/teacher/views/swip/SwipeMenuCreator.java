/*
 * Single-method callback that receives a SwipeMenu to fill in.
 */
package com.alvodex.teacher.views.swip;

/**
 * 用于创建侧滑菜单.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
