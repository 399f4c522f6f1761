package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Error-capable view that can also display a plain message text.
 */
public interface MessageView extends ErrorView {
    void showMessageText(String msg);
}
