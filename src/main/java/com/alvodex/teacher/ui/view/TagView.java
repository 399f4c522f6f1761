/*
 * Adds to ErrorView one callback taking a list of book names.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

public interface TagView extends ErrorView {
    void showTags(List<String> namesOfBooks);
}
