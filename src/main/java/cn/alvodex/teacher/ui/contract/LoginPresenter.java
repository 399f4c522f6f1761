package cn.alvodex.teacher.ui.contract;

public interface LoginPresenter {
    void resetPassword(String email);

    /**
     * Takes seven positional arguments, four of them booleans. Keep the argument order exact at
     * call sites.
     */
    void login(String userName, String password, boolean isRemember, boolean autoLogin, String domain, boolean isShow, boolean isFinish);

    /**
     * Fills the form with the latest saved account and offers the others.
     */
    void loadSavedAccounts();

    void clearAccounts();
}
