/*
 * Declares one call that saves a word, given its id and text.
 */
package com.alvodex.teacher.ui.presenter;

public interface  LearningGrammerTemplatePresenter {

    void saveWordInfo(String wordId,String word);


}
