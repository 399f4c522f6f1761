/*
 * View contract for reporting failures: a Retrofit error, any other Throwable, or an empty result
 * with a message.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.android.framework.ui.ViewActions;
import cn.selvonia.commons.converter.RetrofitError;

public interface ErrorView extends ViewActions {
    void showRetrofitError(RetrofitError retrofitError);
    void showError(Throwable throwable);
    void showNoData(String message);
}
