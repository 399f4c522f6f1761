package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Chapter list contract with separate hooks for the hidden and empty states.
 */
public interface ChapterView extends ErrorView {
    void showChapters(List<EvaluationPage.EvaluationContent> response);

    void hideChapters();

    void showEmpty();
}
