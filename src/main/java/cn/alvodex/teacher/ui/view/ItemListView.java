package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Question list contract; showAnswerResult addresses an answer by its index.
 */
public interface ItemListView extends ErrorView {
    void showQuestion(Question item);

    void showQuestions(List<Question> item);

    void showAnswerResult(int answerIndex, boolean result);
}
