/*
 * Single callback that receives one message string to show.
 */
package com.alvodex.teacher.ui.presenter;

public interface MessageView {
    void showMessage(String message);
}
