package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Student list contract; clearList and showEmpty cover the case with no students.
 */
public interface ExerciseListView extends ErrorView {

    void showStudents(List<InvitedStudentInfo.InvitedStudentContent> students);

    void refresh();

    void clearList();

    void showEmpty();
}
