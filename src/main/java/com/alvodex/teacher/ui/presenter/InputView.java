package com.alvodex.teacher.ui.presenter;

/**
 * submitInput passes the button text along with the content.
 */
public interface InputView {

    void submitInput(String inputContent, String buttonText);
}
