/*
 * Course-fragment base that holds a word bean and its info string as public fields for subclasses,
 * with empty visibility hooks.
 */
package com.alvodex.teacher.ui.commons;

import com.alvodex.teacher.model.WordBean;

public abstract class BaseWordActivityFragment extends BaseCourseFragment{

    public WordBean wordBean;
    public String wordInfo;

    @Override
    public void visibleToUser() {
        //显示到用户向可视
    }

    @Override
    public void inVisibleToUser() {
    }
}
