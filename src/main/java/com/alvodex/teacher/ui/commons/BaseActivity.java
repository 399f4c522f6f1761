/*
 * Base screen for the teacher app, built on CommActivity, that sets up shared helpers once in
 * setting() and tears them down in onDestroy. Every subclass gets toasts, a loading dialog, and
 * two reusable dialog instances (one button and two button). Each show method reconfigures and
 * reshows the same instance rather than creating a new one. HTTP 401 errors and exit confirmations
 * become a ForwardLogin event on the Otto bus. Lifecycle overrides pair Countly start and stop and
 * Umeng page tracking with the activity's start, stop, resume and pause.
 */
package com.alvodex.teacher.ui.commons;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.alvodex.android.framework.ui.CommActivity;
import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.ForwardLogin;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.dialog.AlvodexDialog;
import com.alvodex.teacher.views.dialog.LoadingDialog;
import com.alvodex.teacher.views.dialog.SingleAlvodexDialog;
import cn.alvodex.teacher.views.animation.AnimationType;
import com.github.johnpersano.supertoasts.SuperToast;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends CommActivity implements BaseViewInferface {

    /**
     * Built eagerly in setting(), but showLoadingDialog rebuilds it if onDestroy has already
     * cleared it.
     */
    protected LoadingDialog loadingDialog;
    /**
     * One shared instance for every one-button dialog, so each show call replaces the previous
     * title, text and button listener.
     */
    protected SingleAlvodexDialog singleAlvodexDialog;
    protected PreferenceU preferenceU;
    /**
     * Created in setting(), so onTip must not be called before setting() has run.
     */
    SuperToast toast;
    /**
     * Shared two-button dialog; each show call overwrites its text and its right-button listener.
     */
    public AlvodexDialog alvodexDialog;
    public InputMethodManager inputMethodManager;
    /**
     * Read and written by both doubleClickForExit and doubleClick, so a press counted by one also
     * resets the window of the other.
     */
    public long lastClickBackTime = 0;
    /**
     * Toast duration in milliseconds, applied on every onTip call.
     */
    private int toastShowTime = 1500;
    /**
     * Passed to withDuration on every dialog built here.
     */
    private int dialogDuration = 700;

    @Override
    public void setting() {
        // Toast and loading dialog are created before anything else so the shared fields exist
        // before a subclass can call onTip or showLoadingDialog.
        toast = new SuperToast(context);
        loadingDialog = new LoadingDialog(this);
        setStyle();

        TeacherApplication.addAty(activity);
        // The abstract hook runs after the activity is registered with the application, so
        // subclasses can inject dependencies from the app-wide component.
        setupComponent(TeacherApplication.getAppComponent());
        preferenceU = PreferenceU.getInstance(context);
        inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
    }

    private void setStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 全屏栏透明
            Window window = getWindow();
// 设置透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes just this screen; subclasses that want a double-press exit must
        // override this and use doubleClickForExit.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.d("当前Activity:" + this.getClass().getCanonicalName());
        // Paired with stopCountly in onStop, so tracking is active only while the screen is
        // started.
        CountlyUtils.getInstance().startCountly();
    }

    @Override
    protected void onStop() {
        CountlyUtils.getInstance().stopCountly();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (alvodexDialog != null) {
            // Clears the button listeners before dropping the reference; the inner listener
            // classes hold this activity, so a dialog still holding them would keep the finished
            // activity alive.
            alvodexDialog.setButtonLeftClick(null).setButtonRightClick(null);
            alvodexDialog = null;
        }
        if (singleAlvodexDialog != null) {
            singleAlvodexDialog.setButtonClick(null);
            singleAlvodexDialog = null;
        }
        TeacherApplication.removeAty(activity);
        super.onDestroy();
    }

    /**
     * Returns true only for a second press within 2000 ms of the recorded one. With
     * lastClickBackTime 0, a press at 10000 records 10000 and returns false; a press at 11500
     * gives a gap of 1500, returns true and leaves the recorded time unchanged.
     */
    protected boolean doubleClickForExit() {
        boolean bool = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickBackTime > 2000) {
            lastClickBackTime = currentTime;
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * Same check as doubleClickForExit but with a 600 ms window; true means this press came too
     * soon after the last one.
     */
    protected boolean doubleClick() {
        boolean bool = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickBackTime > 600) {
            lastClickBackTime = currentTime;
        } else {
            bool = true;
        }
        return bool;
    }

    @Override
    public void showLoadingDialog(String message) {
        try {
            // Posted to the UI thread so callbacks running on background threads can show the
            // dialog.
            activity.runOnUiThread(() -> {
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
    public void showLoadingDialog(int messageId) {

    }

    @Override
    public void hideLoadingDialog() {
        try {
            activity.runOnUiThread(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void interError(RetrofitError error) {
        switch (error.getCode()) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                // On 401 the server's "error" field from the JSON body is shown if present;
                // otherwise the stock re-login string is used. Other status codes fall through
                // unhandled.
                String tip = JsonU.getString(error.getBody(), "error");
                if (StringU.isEmpty(tip)) {
                    showForwardLoginDialog(getString(R.string.re_login_by_downline));
                } else {
                    showForwardLoginDialog(tip);
                }
                break;
        }
    }

    @Override
    public void onTip(String message) {
        // Text and duration are set even when activity is null; only the show call is skipped.
        toast.setText(message);
        toast.setDuration(toastShowTime);
        if (activity != null) {
            toast.show();
        }
    }

    @Override
    public void onTip(int messageId) {
        toast.setText(getString(messageId));
        toast.setDuration(toastShowTime);
        if (activity != null) {
            toast.show();
        }
    }

    @Override
    public void noData(String tag) {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults is applied on every call, so settings such as a
        // system font scale are replaced before the Resources are returned.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void play(MediaOttoPlay mediaOttoPlay) {
        // Hands the media request to whatever is registered on the shared Otto bus instead of
        // playing it here.
        OttoManager.getInstance().post(mediaOttoPlay);
    }

    @Override
    protected boolean checkActivityState() {
        if (activity != null && !activity.isFinishing()) {
            return true;
        }
        return false;
    }

    protected abstract void setupComponent(AppComponent appComponent);

    public void showForwardLoginDialog(String message) {
        if (singleAlvodexDialog == null) {
            singleAlvodexDialog = new SingleAlvodexDialog(activity);
        }
        // Skips showing when the screen is finishing or destroyed, or when the dialog is already
        // up, so repeated 401 responses produce one dialog, not stacked ones.
        if (!activity.isFinishing() && !activity.isDestroyed() && !singleAlvodexDialog.isShowing()) {
            AnimationType effect = AnimationType.Slidetop;
            // Touch-outside cancel is off, so the user can only leave through the button, which
            // dismisses the dialog and posts a "kicked" login event.
            singleAlvodexDialog.seTouchViewtCancle(false).withTitle(getString(R.string.tip)).withMessage(message).isCancelableOnTouchOutside(false)
                    .withDuration(dialogDuration).withEffect(effect).withButtonText(getString(R.string.sure)).setButtonClick(new finishForwardLoginDialogListener());
            if (activity != null) {
                singleAlvodexDialog.show();
            }
        }
    }

    public void showTipDialog(String message, boolean isFinish) {
        if (singleAlvodexDialog == null) {
            singleAlvodexDialog = new SingleAlvodexDialog(activity);
        }
        AnimationType effect = AnimationType.Slidetop;
        singleAlvodexDialog.seTouchViewtCancle(false).withTitle(getString(R.string.tip)).withMessage(message).isCancelableOnTouchOutside(false)
                .withDuration(dialogDuration).withEffect(effect).withButtonText(getString(R.string.sure))
                .setButtonClick(new finishTipDialogListener(isFinish));
        if (activity != null) {
            singleAlvodexDialog.show();
        }
    }

    public void showSingleDialogFreeListener(String message, View.OnClickListener listener) {
        if (singleAlvodexDialog == null) {
            singleAlvodexDialog = new SingleAlvodexDialog(activity);
        }
        AnimationType effect = AnimationType.Slidetop;
        singleAlvodexDialog.seTouchViewtCancle(false).withTitle(getString(R.string.tip)).withMessage(message).isCancelableOnTouchOutside(false)
                .withDuration(dialogDuration).withEffect(effect).withButtonText(getString(R.string.sure))
                .setButtonClick(listener);
        if (activity != null) {
            singleAlvodexDialog.show();
        }
    }

    public void showSingleDialogTOFinishActivity(String message, String btnStr, View.OnClickListener listener) {
        if (singleAlvodexDialog == null) {
            singleAlvodexDialog = new SingleAlvodexDialog(activity);
        }
        AnimationType effect = AnimationType.Slidetop;
        // Unlike the other one-button helpers, the button caption comes from the caller.
        singleAlvodexDialog.seTouchViewtCancle(false).withTitle(getString(R.string.tip)).withMessage(message).isCancelableOnTouchOutside(false)
                .withDuration(dialogDuration).withEffect(effect).withButtonText(btnStr)
                .setButtonClick(listener);
        if (activity != null) {
            singleAlvodexDialog.show();
        }
    }


    public void showAlvodexDialogFreeListener(String message, View.OnClickListener listener) {
        showAlvodexDialogFreeListener(message, getString(R.string.sure), listener);
    }

    public void showRePushDialog(String message, View.OnClickListener listener) {
        showAlvodexDialogFreeListener(message, getString(R.string.retry), listener);
    }

    /**
     * The left cancel button gets a null listener, so any cancel behaviour depends on
     * AlvodexDialog itself; only the right button runs the caller's listener.
     */
    public void showAlvodexDialogFreeListener(String message, String rightText, View.OnClickListener listener) {
        if (alvodexDialog == null) {
            alvodexDialog = new AlvodexDialog(activity);
        }
        AnimationType effect = AnimationType.Slidetop;
        alvodexDialog.seTouchViewtCancle(false).withMessage(message).isCancelableOnTouchOutside(false)
                .withDuration(dialogDuration).withEffect(effect).withButtonLeftText(getString(R.string.cancel))
                .withButtonRightText(rightText).setButtonLeftClick(null).setButtonRightClick(listener);
        if (activity != null) {
            alvodexDialog.show();
        }
    }

    public void showExitAlvodexDialog(String message) {
        if (alvodexDialog == null) {
            alvodexDialog = new AlvodexDialog(activity);
        }
        AnimationType effect = AnimationType.Slidetop;
        alvodexDialog.seTouchViewtCancle(false).withMessage(message).isCancelableOnTouchOutside(false)
                .withDuration(dialogDuration).withEffect(effect).withButtonLeftText(getString(R.string.cancel))
                .withButtonRightText(getString(R.string.sure)).setButtonLeftClick(null).setButtonRightClick(new finishExitAlvodexDialogListener());
        if (activity != null) {
            alvodexDialog.show();
        }
    }

    class finishForwardLoginDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            singleAlvodexDialog.dismiss();
            forwardLogin("kicked");
        }
    }

    class finishTipDialogListener implements View.OnClickListener {

        boolean isFinish = false;

        public finishTipDialogListener(boolean isFiish) {
            this.isFinish = isFiish;
        }

        @Override
        public void onClick(View view) {
            singleAlvodexDialog.dismiss();
            if (isFinish) {
                finish();
            }
        }
    }

    class finishExitAlvodexDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            alvodexDialog.dismiss();
            forwardLogin("logout");
            finish();
        }
    }

    /**
     * The logout type string is carried in the event ("kicked" or "logout" from this class),
     * leaving the actual login navigation to bus subscribers.
     */
    public void forwardLogin(String logoutMethod) {
        ForwardLogin forwardLogin = new ForwardLogin();
        forwardLogin.setLogoutType(logoutMethod);
        OttoManager.getInstance().post(forwardLogin);
    }

    @Override
    protected void onResume() {
        // Page tracking starts before super.onResume and uses the simple class name, so each
        // subclass is reported as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面,以类名作为页面名称
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view holds
        // focus.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Used with compose(): upstream work runs on a new thread and results are delivered on the
     * Android main thread.
     */
    public <T> Observable.Transformer<T, T> timer() {
        return observable -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
