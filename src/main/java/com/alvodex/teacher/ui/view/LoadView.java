/*
 * ErrorView plus a pair of loading show and hide callbacks.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface LoadView extends ErrorView {

    void showLoading();

    void hideLoading();
}
