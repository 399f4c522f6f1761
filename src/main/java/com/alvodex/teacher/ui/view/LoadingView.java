/*
 * The same two loading callbacks on ErrorView, declared under this name.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface LoadingView extends ErrorView {

    void showLoading();

    void hideLoading();
}
