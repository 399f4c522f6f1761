package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Nickname screen contract; hears that the new nickname was saved.
 */
public interface NoticeView extends ErrorView {

    void onNicknameSaved(String nickName);
}
