package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Invited student detail contract: the student's homework list, leaving the page once the
 * homework is accepted, no data, and a failed acceptance.
 */
public interface ExerciseListView extends ErrorView {

    void showInvitedStudents(List<InvitedStudentInfo.InvitedStudentContent> results);

    void exitPage();

    void onEmpty();

    void onError();
}
