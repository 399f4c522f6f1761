/*
 * Defines the display actions a screen offers its callers: messages, errors given as text or
 * resource ids, titles, and closing a dialog.
 */
package cn.alvodex.android.framework.ui;

public interface ViewActions {
    void showMessage(String message);

    void showError(String error);

    void showErrorRes(int messageRes);

    void setTitle(String title);

    void setTitleRes(int titleRes);

    void showErrorResSafe(int messageRes);

    void dismissDialog();
}
