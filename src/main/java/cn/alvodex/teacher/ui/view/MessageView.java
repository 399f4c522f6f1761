package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Password screen contract; hears that the password was changed, with the message to show.
 */
public interface MessageView extends ErrorView {
    void onChangeSucceeded(String msg);
}
