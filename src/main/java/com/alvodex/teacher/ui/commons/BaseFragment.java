/*
 * Base for the app's fragments that forwards CommFragment's lifecycle hooks to its own abstract
 * methods and supplies shared dialog, toast, navigation and error handling. setting(), reached
 * through loadData, injects dependencies via setupComponent and creates the toast, preferences,
 * propertiesMap and InputMethodManager that onTip, hideSoftKeyboard and subclasses rely on, so
 * those must not run before it. Loading dialogs are shown and hidden on the UI thread, network
 * errors from interError become a re-login dialog or a toast, and onDestroy dismisses and drops
 * all three dialog references.
 */
package com.alvodex.teacher.ui.commons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.alvodex.android.framework.ui.CommFragment;
import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.ForwardLogin;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.dialog.AlvodexDialog;
import com.alvodex.teacher.views.dialog.LoadingDialog;
import com.alvodex.teacher.views.dialog.SingleAlvodexDialog;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends CommFragment implements BaseViewInferface {
    private int dialogDuration = 700;
    /**
     * Passed to SuperToast as the duration for every onTip message.
     */
    private int toastShowTime = 1500;
    protected LoadingDialog loadingDialog;
    protected AlvodexDialog alvodexDialog;
    protected SingleAlvodexDialog singleAlvodexDialog;
    protected PreferenceU preferenceU;
    SuperToast toast;
    /**
     * Created in setting(); BaseCourseFragment clears it whenever the page becomes visible.
     */
    public Map<String, Object> propertiesMap;
    public InputMethodManager inputMethodManager;

    /**
     * CommFragment's hooks run this generation's ones: readArguments -> getArgs, getLayoutId ->
     * setView, loadData -> setting, initViews -> initView, initListeners -> setListener.
     */
    @Override
    protected void initParams() {
    }

    @Override
    protected void readArguments(Bundle arg) {
        getArgs(arg);
    }

    @Override
    protected int getLayoutId() {
        return setView();
    }

    @Override
    public void loadData() {
        setting();
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initListeners() {
        setListener();
    }

    public void setting() {
        // Injection runs first so injected fields exist before the remaining setup.
        setupComponent(TeacherApplication.getAppComponent());
        preferenceU = PreferenceU.getInstance(context);
        toast = new SuperToast(context);
        propertiesMap = new HashMap<>();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    protected abstract void setupComponent(AppComponent appComponent);

    protected void startActivity(Class cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class cls, Bundle bundle) {
        // Quietly returns when there is no target class or the host activity is gone or finishing.
        if (cls == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, cls);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract void getArgs(Bundle bundle);

    protected abstract int setView();

    public abstract void initView();

    public abstract void setListener();

    @Override
    public void showLoadingDialog(final String message) {
        try {

            // Posted to the UI thread so it can be called from background callbacks; a null
            // activity throws here and the catch swallows it.
            activity.runOnUiThread(() -> {
                // One dialog is created lazily and reused; later calls only update its message and
                // show it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.message(message);
                loadingDialog.show();
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void showLoadingDialog(final int i) {
    }

    @Override
    public void hideLoadingDialog() {
        try {
            // Also posted to the UI thread; any exception is ignored.
            activity.runOnUiThread(() -> loadingDialog.dismiss());
        } catch (Exception e) {

        }
    }

    @Override
    public void interError(RetrofitError error) {
        if (error != null) {
            error.getMessage();
            int errorCode = error.getCode();
            L.d(error);
            L.d(getClass().getSimpleName());
            // 401 shows the re-login dialog, the listed status codes are ignored, and any other
            // code, e.g. 400, shows the generic unknown-error toast.
            switch (errorCode) {
                case 401://授权过期或未登录
                    // Uses the "error" field of the response body when present, otherwise the
                    // bundled re-login text.
                    String content = JsonU.getString(error.getBody(), "error");
                    if (StringU.isEmpty(content)) {
                        showForwardSingleDialog(getString(R.string.re_login_by_downline));
                    } else {
                        showForwardSingleDialog(content);
                    }
                    break;
                case 501:
                case 502:
                case 503:
                case 500:
                case 404:
                case 304://未修改
                case 403:
                    break;
                default:
                    onTip(getString(R.string.unknow_error));
                    break;
            }
        }
    }

    @Override
    public void noData(String message) {
    }

    @Override
    public void onTip(final int i) {
    }

    @Override
    public void onTip(final String message) {
        toast.setText(message);
        toast.setDuration(toastShowTime);
        // The toast is configured regardless, but shown only while attached to an activity.
        if (activity != null) {
            toast.show();
        }
    }

    public void showForwardSingleDialog(String message) {
        // Hosts other than BaseActivity get no dialog.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showForwardLoginDialog(message);
        }
    }

    class finishForwardListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dismisses the single dialog and posts a ForwardLogin with logout type "kicked" on
            // the bus for a subscriber to handle.
            singleAlvodexDialog.dismiss();
            ForwardLogin forwardLogin = new ForwardLogin();
            forwardLogin.setLogoutType("kicked");
            OttoManager.getInstance().post(forwardLogin);
        }
    }


    @Override
    public void onDestroy() {
        // Listeners are cleared before dismissal so the dialogs keep no reference to click
        // handlers after the fragment is destroyed; super runs last.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (alvodexDialog != null) {
            alvodexDialog.setButtonLeftClick(null).setButtonRightClick(null);
            alvodexDialog.dismiss();
            alvodexDialog = null;
        }
        if (singleAlvodexDialog != null) {
            singleAlvodexDialog.setButtonClick(null);
            singleAlvodexDialog.dismiss();
            singleAlvodexDialog = null;
        }
        super.onDestroy();
    }

    protected <T> Observable.Transformer<T, T> timer() {
        // Apply with compose: work subscribes on a new thread per subscription and results are
        // delivered on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers
                .mainThread());
    }

    /***
     * 隐藏系统软键盘
     */
    public void hideSoftKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden; this needs
        // inputMethodManager from setting().
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
