/*
 * Declares callbacks for a course check screen: course info or an error, re-entering a room,
 * stopping for a course id, an ended course and a resource download.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface ICourseCheckView extends BaseViewInferface {
    void show(String courseInfo, boolean isError);

    void reEnterRoom();

    void stopAndExist(String courseId);

    void courseHasEnded();

    void download(String resourceId);
}
