package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Unlike the other views, getGradeId returns a value instead of receiving one.
 */
public interface CountView extends ErrorView {

    int getGradeId();
}
