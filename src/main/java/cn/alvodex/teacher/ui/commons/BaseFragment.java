/*
 * Common fragment base. loadData sets up the input method manager, the params map and preferences,
 * and initViews runs bindData then bindListeners for subclasses. The ErrorView methods pass
 * messages and errors to the host when it is a BaseActivity; most of them skip a null or finishing
 * host. getSchedulerTransformer lets subclasses run an Observable on a new thread and observe it
 * on the Android main thread.
 */
package cn.alvodex.teacher.ui.commons;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.inputmethod.InputMethodManager;

import cn.alvodex.android.framework.ui.CommFragment;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***************************************************
 *    general Fragment of teacher.
 * - 初始化控件
 * - 绑定数据
 * - 绑定事件监听
 ***************************************************/

public abstract class BaseFragment extends CommFragment implements ErrorView {

    /**
     * Extra parameters for subclasses, created in loadData; BaseCourseFragment empties it each
     * time its page becomes visible.
     */
    public Map<String, Object> params;
    protected PreferenceU preferences;
    private InputMethodManager inputMethodManager;
    private MediaPlayer mediaPlayer;

    @Override
    protected abstract void initParams();

    /**
     * Must run before hideKeyboard, which uses inputMethodManager, and before any code that reads
     * params or preferences.
     */
    @Override
    public void loadData() {
        //输入法管理器
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 扩展参数
        params = new HashMap<>();
        //偏好设置
        preferences = PreferenceU.getInstance(context);
    }

    @Override
    public void initViews() {
        // Data is bound before listeners, so listeners attached in bindListeners see views that
        // are already filled.
        bindData();
        bindListeners();
    }

    @Override
    public void showErrorRes(int messageResId) {
        // Skips the string lookup when the host is null or finishing.
        if (isActivityAlive()) {
            showMessage(getString(messageResId));
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity == null) {
            return;
        }
        // Hosts that are not a BaseActivity drop the message without notice.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(message);
        }
    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void dismissDialog() {
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    /**
     * False for a null host or one that is finishing.
     */
    protected boolean isActivityAlive() {
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void showRetrofitError(RetrofitError error) {
        // getActivity is cast without a check, so a host that is not a BaseActivity throws
        // ClassCastException; a detached fragment gives null and returns early.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showRetrofitError(error);
    }

    @Override
    public void showError(Throwable error) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showError(error);
    }

    @Override
    public void setTitleRes(int resId) {
        showError(getString(resId));
    }

    @Override
    public void showError(String error) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showError(error);
    }

    @Override
    public void setTitle(String title) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showError(title);
    }

    /**
     * Resolves the string before any host check; showError(String) then returns early for a null
     * or finishing host.
     */
    @Override
    public void showErrorResSafe(int messageRes) {
        showError(getString(messageRes));
    }

    protected abstract void bindData();

    protected abstract void bindListeners();

    /**
     * Acts only when some view holds focus, and needs loadData to have set inputMethodManager.
     */
    public void hideKeyboard() {
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void showMessageText(String message) {
        if (!isActivityAlive()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showKickedDialog(message);
        }
    }

    /**
     * Use with compose: the work subscribes on a fresh thread and results arrive on the main
     * thread.
     */
    protected <T> Observable.Transformer<T, T> getSchedulerTransformer() {
        return t -> applyNewThreadSchedulers(t);
    }

    private static Observable applyNewThreadSchedulers(Observable t) {
        return t.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
