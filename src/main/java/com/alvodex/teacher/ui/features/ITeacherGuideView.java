/*
 * Callback delivering teacher guide content as a list of maps, each keying a list of content
 * entries by a string.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.TeacherGuideContentList;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;
import java.util.Map;

public interface ITeacherGuideView extends BaseViewInferface {
    void showTeacherGuide(List<Map<String, List<TeacherGuideContentList>>> mapList);
}
