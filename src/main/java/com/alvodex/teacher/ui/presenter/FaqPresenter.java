/*
 * Declares one void call that fetches contact details for the FAQ screen.
 */
package com.alvodex.teacher.ui.presenter;

public interface FaqPresenter {
    /**
     获取联系方式
     */
    void getContact();
}
