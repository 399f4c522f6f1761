package cn.alvodex.teacher.ui.contract;

public interface OnlineStudentsPresenter {
    /**
     * Loads one page of the invited online students: pageSize students, page pageIndex.
     */
    void loadStudents(int pageSize, int pageIndex);

    /**
     * Opens a student once the invitation is checked to be still valid.
     */
    void selectStudent(long studentId, String studentName, String studentImg);
}
