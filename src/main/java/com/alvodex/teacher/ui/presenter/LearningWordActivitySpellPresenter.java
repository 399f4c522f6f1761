/*
 * Spelling contract: splits a word and computes its split indices from pieces.
 */
package com.alvodex.teacher.ui.presenter;

public interface LearningWordActivitySpellPresenter {

    void splitWord(String word);
    //获取单词的分割索引
    int[] getSplitIndex(String word,String[] chara);
}
