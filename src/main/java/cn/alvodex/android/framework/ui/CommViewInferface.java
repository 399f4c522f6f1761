/*
 * Each action that takes text comes in a String form and an int form, and the loading dialog is
 * shown and hidden by separate calls.
 */
package cn.alvodex.android.framework.ui;

/**
 * View contract of the framework's screens: a loading dialog and short tips.
 */
public interface CommViewInferface {

    void showLoadingDialog(String message);

    void showLoadingDialog(int messageId);

    void hideLoadingDialog();

    void onTip(String message);

    void onTip(int messageId);
}
