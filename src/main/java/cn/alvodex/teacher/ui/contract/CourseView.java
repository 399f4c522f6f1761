package cn.alvodex.teacher.ui.contract;

/**
 * Presenter of the online students invited by the teacher: loads them page by page and opens a
 * student once the invitation is checked to be still valid.
 */
public interface CourseView {

    void loadStudents(int pageSize, int pageIndex);

    void selectStudent(long studentId, String studentName, String studentImg);
}
