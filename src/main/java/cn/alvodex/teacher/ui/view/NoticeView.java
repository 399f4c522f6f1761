package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Notice screen contract; shows a single content string.
 */
public interface NoticeView extends ErrorView {

    void showNotice(String content);
}
