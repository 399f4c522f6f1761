package com.alvodex.teacher.ui.presenter;

/**
 * showDialog is overloaded, with and without centerText.
 */
public interface MessageDialogView {
    void showDialog(String leftText, String centerText);

    void showDialog(String leftText);

    void showConfirmDialog(String leftText, String centerText);
}
