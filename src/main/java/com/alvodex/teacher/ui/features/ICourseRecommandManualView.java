/*
 * Declares callbacks for manual course recommendation: a class list, a grade's students, a failure
 * message when there are none, and a success message.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.ClassItem;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface ICourseRecommandManualView extends BaseViewInferface {
    void refreshView(List<ClassItem> classItemList);

    /**
     * Receives the student list together with the grade it was loaded for.
     */
    void haveStudents(List<StudentInfo> studentInfoList, Grade grade);

    void noStudents(String faildMessage);

    void getRecommandManulaSuccess(String message);
}
