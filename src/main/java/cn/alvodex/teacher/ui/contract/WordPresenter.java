package cn.alvodex.teacher.ui.contract;

public interface WordPresenter {
    /**
     * Returns the page data rather than sending it to the view.
     */
    String buildWordPage(String singleWord, String compareInfo);

    void checkContrast(String s);

    void parseContrast(String s);

    void saveSentence(String sentence, String sentenceVoice);

    void splitWordPieces(String word);
}
