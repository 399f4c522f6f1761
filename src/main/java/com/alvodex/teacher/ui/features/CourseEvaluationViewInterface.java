/*
 * Declares the callbacks of a course evaluation screen: an error message, current and last
 * evaluation data, and evaluation success or failure for a translatorId.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.EvaluationInfo;
import com.alvodex.teacher.model.LastEvaluationInfo;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface CourseEvaluationViewInterface extends BaseViewInferface {
    void showError(String message);

    void setDataView(EvaluationInfo evaluationInfo, LastEvaluationInfo lastEvaluationInfo);

    void evaluationSuccess(String translatorId);

    void evaluationFailure(String translatorId);
}
