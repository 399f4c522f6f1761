package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.WordContrastGroup;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.Map;

/**
 * Data screen contract; showWordGroups receives the grouped map together with the word array.
 */
public interface DataView extends ErrorView {
    void showSentence(Sentence sentence);

    void showWordGroups(Map<String, WordContrastGroup> result, String[] words);

    void showSaveResult(boolean result, String imageUrl);

    void showWords(String[] words);
}
