/*
 * Declares the one contract all presenters here share: logging a named event with parameters.
 */
package com.alvodex.teacher.ui.commons;

import java.util.Map;

public interface BasePresenter {

    /**
     * 保存事件
     */
    void saveNewLogEvent(String key, String value, Map<String, Object> parameter);
}
