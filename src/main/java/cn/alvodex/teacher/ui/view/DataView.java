package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.WordContrastGroup;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.Map;

/**
 * Word page contract: a sentence to add, whether the word has a contrast (with its data), the
 * contrast groups with their display order, and the word split into spelling pieces.
 */
public interface DataView extends ErrorView {
    void addSentence(Sentence sentence);

    void onContrastChecked(boolean isExist, String wordSetId);

    void onContrastLoaded(Map<String, WordContrastGroup> wordWithContrast, String[] contrastTitles);

    void onSplitWords(String[] words);
}
