package cn.alvodex.teacher.ui.contract;

import java.util.List;

public interface InvitedStudentPresenter {
    void loadHomeworkDetail(long studentId);

    /**
     * Accepts the homework of the given students (long ids).
     */
    void acceptHomeworks(List<Long> requestDatas);
}
