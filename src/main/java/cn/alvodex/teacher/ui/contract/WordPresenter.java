package cn.alvodex.teacher.ui.contract;

public interface WordPresenter {
    void showWord(String word);

    void showMeaning(String english, String meaning);

    /**
     * Returns the combined text instead of displaying it, unlike showMeaning.
     */
    String formatEntry(String english, String meaning);

    void playAudio(String path);

    void markWord(String word);
}
