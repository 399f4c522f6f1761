/*
 * ErrorView plus callbacks to show a PaperList and to hide it.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.PaperList;

public interface ResultView extends ErrorView {

    void showResult(PaperList items);

    void hideResult();
}
