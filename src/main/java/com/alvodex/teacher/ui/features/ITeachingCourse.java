/*
 * Callbacks for one day's teaching courses: loading them as ScheduleInfo, deleting the entry at an
 * index, and confirming an add.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.ScheduleInfo;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface ITeachingCourse extends BaseViewInferface {
    void loadOneDayCourse(ScheduleInfo scheduleInfo);
    void deleteSuccess(int index);
    void addSuccess();
}
