/*
 * Parses test questions from JSON, given as one string or a list, and checks answers by index.
 */
package com.alvodex.teacher.ui.presenter;

import java.util.List;

public interface CourseTestPresenter {

    void parseQuestionJson(final String jsonStr);

    void parseQuestionJson(List<String> json);

    void checkAnswer(int index,String answer);

}
