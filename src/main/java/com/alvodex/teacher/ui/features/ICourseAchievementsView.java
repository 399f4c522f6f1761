/*
 * Adds one argument-free callback for a successful achievement upload.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface ICourseAchievementsView extends BaseViewInferface {

    void uploadAchievementSuccess();

}
