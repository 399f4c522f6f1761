/*
 * Declares callbacks for a word course screen: split word parts, word contrast lists keyed by the
 * given keys, a per-word contrast icon toggle, Achievements to save and a sentence to add.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.Sentence;
import com.alvodex.teacher.model.WordContrastList;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.Map;

public interface ILearningWordCourseView extends BaseViewInferface {

    void onSplitFinish(String[] strings);

    void refreshWordContrastView(Map<String, WordContrastList> wordContrastListMap, String[] keys);

    void showContrastIcon(boolean isShow, String word);

    void saveWordInfo(Achievements achievements);

    void addSentence(Sentence sentence);
}
