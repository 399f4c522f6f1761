/*
 * ErrorView plus showChapters, which gets subject names, chapters, score and achievement lists
 * keyed by String, and a subject name. It also adds a no-argument refresh.
 */
package com.alvodex.teacher.ui.view;

import com.alvodex.teacher.model.Chapter;
import com.alvodex.teacher.model.StudentScore;

import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;
import java.util.Map;

public interface ChapterView extends ErrorView {

    void showChapters(List<String> SubjectNames, List<Chapter> chapters, Map<String, List<StudentScore>> scoreMap, Map<String, List<Achievement>> achievementMap, String subjectName);

    void refresh();

}
