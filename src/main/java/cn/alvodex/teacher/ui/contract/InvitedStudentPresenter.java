package cn.alvodex.teacher.ui.contract;

import java.util.List;

public interface InvitedStudentPresenter {
    void loadStudent(long studentId);

    /**
     * The bulk form of loadStudent, taking a list of long ids.
     */
    void loadStudents(List<Long> studentIds);
}
