package cn.alvodex.teacher.ui.view;

/**
 * Spelling page contract: the letters to spell (with the word, and the shuffled positions when the
 * letters are mixed up).
 */
public interface PermissionCallback {
    void setupLetters(String[] letters, String wordOfTheCh, int[] shuffledPositions);
}
