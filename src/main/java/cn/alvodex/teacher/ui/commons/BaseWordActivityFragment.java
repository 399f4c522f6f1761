/*
 * Word-activity fragment base that holds the current word data and leaves both visibility hooks
 * empty for subclasses.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.model.WordInfo;

public abstract class BaseWordActivityFragment extends BaseCourseFragment {
    public WordInfo wordInfo;
    public String wordText;

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }
}
