package cn.alvodex.teacher.ui.contract;

public interface LoginPresenter {
    void showToast(String message);

    /**
     * Takes seven positional arguments, four of them booleans. Keep the argument order exact at
     * call sites.
     */
    void login(String userName, String password, boolean isRemember, boolean autoLogin, String domain, boolean isShow, boolean isFinish);

    void loadAccount();

    void logout();
}
