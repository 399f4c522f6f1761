/*
 * Declares checking an answer at a position, and showing one question or a list of them.
 */
package cn.alvodex.teacher.ui.contract;

import java.util.List;

public interface ClozePresenter {
   void checkAnswer(int pos, String result);
    void showQuestion(String question);
    void showQuestions(List<String> questions);
}
