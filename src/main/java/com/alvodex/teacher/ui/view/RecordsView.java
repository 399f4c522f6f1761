/*
 * ErrorView plus one callback with a page count and a list of ChatUser entries.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.database.entity.ChatUser;

import java.util.List;

public interface RecordsView extends ErrorView {
    void showRecords(int pages, List<ChatUser> datas);
}
