package cn.alvodex.teacher.ui.contract;

public interface OnlineStudentsPresenter {
    /**
     * Progress arrives as two ints: the current download amount and a total.
     */
    void showProgress(int downloadProgress, int totalProgress);

    void showStudent(long id, String userName, String avatarId);
}
