package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Students-to-evaluate contract: the list, and the empty list after a load error or when there is
 * nothing to show.
 */
public interface ChapterView extends ErrorView {
    void showStudents(List<EvaluationPage.EvaluationContent> students);

    void showLoadError();

    void showLoadFailure();
}
