package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Register screen contract; hears that the sign-up succeeded, with the message, the nickname and
 * whether an avatar was chosen.
 */
public interface DialogView extends ErrorView {

    void finishWithResult(String message, String nickname, boolean hasAvatar);
}
