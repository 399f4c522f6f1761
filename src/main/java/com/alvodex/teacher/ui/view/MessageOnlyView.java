package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Adds the uploaded class image and the no-data text to ErrorView.
 */
public interface MessageOnlyView extends ErrorView {

    void onClassImageUploaded(String imageUrl);

    void showNoData(String message);

}
