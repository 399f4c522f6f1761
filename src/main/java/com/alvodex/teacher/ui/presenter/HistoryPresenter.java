/*
 * Contract for loading and clearing history records, both as void calls.
 */
package com.alvodex.teacher.ui.presenter;

public interface HistoryPresenter {
    /**
     * 加载历史纪录
     */
    void getHistory();

    /**
     * 清空历史纪录
     */
    void clearHistory();
}
