/*
 * Callback pair reporting either a result or a RetrofitError.
 */
package com.alvodex.teacher.ui.commons;

import cn.selvonia.commons.converter.RetrofitError;

public interface BaseListener<T> {
    void success(T content);

    void failure(RetrofitError e);
}
