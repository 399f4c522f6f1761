/*
 * Course-fragment base whose visibility hooks do nothing, leaving visibility handling to
 * subclasses.
 */
package com.alvodex.teacher.ui.commons;

public abstract class BaseStudySituationFragment extends BaseCourseFragment {
    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }
}
