package com.alvodex.teacher.ui.presenter;

public interface LearningWordCoursePresenter {

    /**
     * 加载句子对比的数据--网络
     * @param id
     */
    void loadingWordContrastInfo(String id);

    /**
     * 判断是否存在句子对比
     */
    void checkHaveContrast(String id);

    /**
     * 保存单词信息
     * @param wordId
     * @param word
     */
    void saveWordInfo(String wordId, String word);

    /**
     * Same signature as LearningWordActivitySpellPresenter.splitWord.
     */
    void splitWord(String word);

    /**
     * 设置句子数据
     * @param jsonStr
     */
    void setSentenceData(String jsonStr,String pageType);

    /**
     * Builds page data and returns it as a String. Both arguments are Strings, including have.
     */
    String createWordPageData(String wordId,String have);

}
