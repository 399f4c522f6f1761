package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * View that can show a titled message dialog, which may be cancelable.
 */
public interface DialogView extends ErrorView {

    void showDialog(String title, String message,boolean cancelable);
}
