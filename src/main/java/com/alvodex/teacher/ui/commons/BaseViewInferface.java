/*
 * Adds two view callbacks to the common view contract: one shows an empty-data message, the other
 * reports a RetrofitError.
 */
package com.alvodex.teacher.ui.commons;

import cn.alvodex.android.framework.ui.CommViewInferface;
import cn.selvonia.commons.converter.RetrofitError;

public interface BaseViewInferface extends CommViewInferface {

    void noData(String info);

    /**
     * 接口异常
     */
    void interError(RetrofitError error);
}
