package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Invited students contract: the list (with the count shown in the hint), an empty list, an
 * invitation that timed out, and opening one student.
 */
public interface ResultView extends ErrorView {

    void showStudents(List<InvitedInfo.InvitedResults.InvitedResultContent> results, int unReadcount);

    void showEmpty();

    void showTimeout();

    void openStudentDetail(long studentId, String studentName, String avatarImg);
}
