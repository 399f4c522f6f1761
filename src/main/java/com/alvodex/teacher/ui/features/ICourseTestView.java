/*
 * Declares callbacks for parsed test questions and for answer checks.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface ICourseTestView extends BaseViewInferface {

    void parseQuestionJsonFinish(List<Question> list);

    void checkAnswerFinish(int msg, boolean isSureAnswer);

    /**
     * Overloads the list version above with a single question.
     */
    void parseQuestionJsonFinish(Question temp);

}
