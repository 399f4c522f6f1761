package cn.alvodex.teacher.ui.presenter;

/**
 * Login screen presenter: signs in, keeps the accounts used before and resets a password.
 */
public interface AuthPresenter {

    void login(String name, String password, boolean firstLogin, boolean saved, String rightName, boolean isOnlyfansMedia, boolean animFirstLogin);

    /**
     * Fills the form with the latest account and offers the others.
     */
    void loadSavedAccounts();

    void clearAccounts();

    void resetPassword(String email);
}
