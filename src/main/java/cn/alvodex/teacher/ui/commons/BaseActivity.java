/*
 * Base screen that the app's activities extend: it sets up shared helpers, routes status, toast
 * and error reports onto the UI thread, and builds SweetAlert dialogs for prompts, logout and
 * kick-out. setup fills the fields that the later methods rely on. initView binds views and then
 * runs loadData. bindListeners calls five empty hooks that subclasses override. The one shared
 * progress dialog, held in dialog, is reused by showMessage and dismissDialog and is cleared in
 * onDestroy. Lifecycle overrides also report page and session events to Umeng and Countly-style
 * analytics, and playSound reuses one lazily created MediaPlayer.
 */
package cn.alvodex.teacher.ui.commons;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.android.framework.ui.CommActivity;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.TinkerApplication;
import cn.alvodex.teacher.callbacks.DismissCallback;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.LogoutInfo;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.views.dialog.ResultAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ErrorView, so presenters can report errors and messages through the methods below
 * without knowing the concrete screen.
 */
public abstract class BaseActivity extends CommActivity implements ErrorView{

    /**
     * Set in setup; hideKeyboard dereferences it, so it must not be called before setup has run.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Shared non-cancelable progress dialog used by showMessage and dismissDialog; it is null
     * after onDestroy, and showTitledDialog rebuilds it on demand.
     */
    protected SweetAlertDialog dialog;
    protected PreferenceU preferenceUtil;
    /**
     * Created on the first playSound call and reused after that, so only one clip plays at a time.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void setup() {
        // Registers with the application before anything else, and onDestroy undoes it with
        // unregisterActivity.
        CustomApplication.registerActivity(activity);
        // Subclass components are initialised before the dialog and preferences exist, so
        // initComponents must not touch dialog or preferenceUtil.
        initComponents();
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCancelable(false);
        preferenceUtil = PreferenceU.getInstance(context);
        createDialog();
        inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    public void initView() {
        OnlineCourseTracker.reportDebugMessage("BaseActivity 当前Activity："
                + "initView" + this.getClass().getCanonicalName());
        // Views are bound before the alive check, so a screen that is already finishing still gets
        // its views bound but never loads data.
        bindViews();
        if (!isAlive()) {
            return;
        }
        // runOnUiThread runs the action at once when called on the UI thread and posts it
        // otherwise, so loadData may run synchronously here.
        activity.runOnUiThread(this::loadData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies only on API 26 (Android 8.0) and only when the theme is translucent or floating;
        // there it resets the requested orientation to unspecified before super.onCreate reads the
        // activity info.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            AlvodexLog.logInfo("onCreate fixOrientation when Oreo, result = " + fixOrientation());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public void showNoData(String s) {

    }

    @Override
    public void showMessage(String msg) {
        if (!isAlive()) {
            return;
        }
        // The work is posted to the UI thread because presenters may report from background
        // threads; the alive check keeps it from showing a dialog on a dead window.
        activity.runOnUiThread(() -> showTitledDialog(msg));
    }

    /**
     * Reuses the shared progress dialog and only changes its title, so repeated calls update one
     * dialog instead of stacking new ones.
     */
    private void showTitledDialog(String msg) {
        try {
        // dialog is null after onDestroy, so it is rebuilt here rather than dereferenced.
        if (dialog == null) {
                createDialog();
        }
            dialog.setTitleText(msg).show();

        } catch (Exception e) {
            // Any failure while showing, such as a window that has already gone, is logged and
            // swallowed.
            ErrorLogger.printError(e);
        }
    }

    private void createDialog() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCancelable(false);
    }

    @Override
    public void showErrorRes(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void dismissDialog() {
        if (!isAlive()) {
            return;
        }
        activity.runOnUiThread(this::dismissDialogIfShowing);
    }

    /**
     * Checks isShowing so that dismissing a dialog that was never shown, or was already closed, is
     * a no-op.
     */
    private void dismissDialogIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        if (!isAlive()) {
            return;
        }
        // Errors appear as a short toast, not in the progress dialog.
        activity.runOnUiThread(() -> showToastSafe(msg));
    }

    private void showToastSafe(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(String title) {
        // Overrides setTitle so that it shows the text as a toast; the activity title is not
        // changed.
        runOnUiThread(() -> showToastOnUi(title));
    }

    private void showToastOnUi(String title) {
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorResSafe(int messageRes) {
        // Posts to the UI thread, and showError posts a second time after its alive check, so the
        // toast appears one hop later.
        runOnUiThread(() -> showToastResSafe(messageRes));
    }

    private void showToastResSafe(int colorRes) {
        // Resolves colorRes as a string resource and sends it to showError.
        showError(getString(colorRes));
    }

    @Override
    public void setTitleRes(int titleRes) {
        // Unlike showErrorResSafe, this resolves the string on the calling thread and lets
        // showError do the posting.
        showError(getString(titleRes));
    }

    @Override
    public void showRetrofitError(RetrofitError error) {
        if (CustomApplication.getInstance().isFrameworkInitialized()) {
            AlvodexLog.logError(error.getMessage());
        }
        // A 401 means the session is no longer valid. The server's "error" text is shown in the
        // kick-out dialog, and when it is empty a default re-login message is used instead.
        if (error.getCode() == 401) {
            String msg = JsonFileWriter.getString(error.getBody(), "error");
            if (StringU.isEmpty(msg)) {
                // The default message path also needs a live activity, because getString and the
                // dialog both depend on it.
                if (activity != null) showKickedDialog(getString(R.string.re_login_by_downline));
            } else {
                showKickedDialog(msg);
            }
        } else if (error.getCode() == 500 || error.getCode() == 501 || error.getCode() == 502 || error.getCode() == 503) {
            // Only 500 to 503 produce a toast, with the code prepended to the message; for
            // example, 502 shows "502" followed by the server_host_error text. Any other status is
            // only logged.
            showError(error.getCode() + getString(R.string.server_host_error));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Only an HttpException with status 401 is handled, and it opens the kick-out dialog;
        // every other throwable is ignored here.
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 401) {
                showKickedDialog(getString(R.string.re_login_by_downline));
            }
        }
    }

    /**
     * Subscribes on a new thread for each subscription and delivers results on the Android main
     * thread. It uses raw types so one method can serve any element type.
     */
    private static Observable applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Meant for use with compose(schedulers()), which keeps the element type T while applying
     * applySchedulers.
     */
    protected <T> Observable.Transformer<T, T> schedulers() {
        return BaseActivity::applySchedulers;
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so the posted dismiss runs at once and finishes before
        // dialog is set to null below.
        dismissDialog();
        dialog = null;
        CustomApplication.unregisterActivity(this);
        OnlineCourseTracker.reportDebugMessage("BaseActivity 当前Activity："
                + "onDestroy" +this.getClass().getCanonicalName());
        super.onDestroy();
    }

    /**
     * An inner class, not a static one, so finish() closes the enclosing activity after the logout
     * steps run.
     */
    public class LogoutListener implements SweetAlertDialog.OnSweetClickListener {
        private String reason;

        public LogoutListener(String reason) {
            this.reason = reason;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // The order is: close the prompt, broadcast LogoutInfo with the reason on the bus,
            // clear the local session, log out of the live SDK if it is logged in, then finish
            // this screen.
            sweetAlertDialog.dismiss();
            BusHelper.getBus().post(new LogoutInfo(reason));
            TinkerApplication.clearSession();
            // 推出登录注销
            if (ILiveSDK.getInstance().getLoginEngine().isLogin()) {
                ILiveLoginManager.getInstance().iLiveLogout(null);
            }
            finish();
        }
    }

    /**
     * The confirm button runs LogoutListener with reason "logout", which dismisses the same dialog
     * a second time; the cancel button just closes it.
     */
    public void showLogoutDialog(String tip) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(tip)
                .setTitleText(getString(R.string.tip))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    new LogoutListener("logout").onClick(dialog);
                });
        // The dialog is built before the alive check, but it is only shown on a live activity, and
        // this pattern repeats in the dialog helpers below.
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * Has no cancel button, so the user can only confirm, and that always runs the "kicked" logout
     * path.
     */
    public void showKickedDialog(String tip) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(tip)
                .setTitleText(getString(R.string.tip))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    new LogoutListener("kicked").onClick(dialog);
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    public void showConfirmDialog(String content, SweetAlertDialog.OnSweetClickListener listener) {
        showTipConfirmDialog(content, getString(R.string.ok), listener);
    }

    /**
     * Confirm closes the dialog and then passes it to the listener, if there is one; cancel only
     * closes it.
     */
    public void showCancelDialog(String title, String content, String confirm, SweetAlertDialog.OnSweetClickListener listener) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(content)
                .setTitleText(title)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(confirm)
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog);
                })
                .setCancelClickListener(sweetAlertDialog -> {
                    dialog.dismiss();

                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * Uses the standard tip title with a cancel button; showConfirmDialog reaches this with the ok
     * text as the confirm label.
     */
    public void showTipConfirmDialog(String content, String confirm, SweetAlertDialog.OnSweetClickListener listener) {
        showCancelDialog(getString(R.string.tip), content, confirm, listener);

    }

    @Override
    protected void onResume() {
        // Page tracking starts before super.onResume and ends before super.onPause, so each screen
        // reports under its simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The analytics session spans onStart to onStop for each screen.
        Analytics.getInstance().startSession();
        super.onStart();
    }

    @Override
    protected void onStop() {
        Analytics.getInstance().endSession();
        super.onStop();
    }

    public void showFinishableDialog(String content, boolean finishable) {
        showFinishableDialogWithContent(getString(R.string.tip), content, finishable);
    }

    /**
     * Not cancelable, so the confirm button is the only way out; with finishable set to true it
     * also closes the activity.
     */
    public void showFinishableDialogWithContent(String title, String content, boolean finishable) {
        try {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            dialog.setCancelable(false);
            dialog.setTitleText(title)
                    .setContentText(content)
                    .setConfirmText(getString(R.string.sure))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        if (dialog.isShowing()) dialog.dismiss();
                        if (finishable) finish();
                    });
            if (!isAlive()) {
                return;
            }
            dialog.show();
        } catch (Exception e) {
            // Unlike showTitledDialog, failures here go to reportError, not printError.
            ErrorLogger.reportError(e);
        }
    }

    public void hideKeyboard() {
        // The soft keyboard is hidden only when a view has focus, because its window token is
        // needed.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Confirm closes the dialog and then passes it to the listener, which may be null.
     */
    public void showMessageDialog(String content, SweetAlertDialog.OnSweetClickListener listener) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog);
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * Maps a numeric sound type to a bundled asset; for example, 17 plays teach_now_sound.mp3. A
     * type not listed leaves afd null, and the method returns without playing anything.
     */
    public void playSound(int type){
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = null;
        try {
            AssetManager am = CustomApplication.getAppContext().getAssets();
            switch (type) {
                case 18:
                    afd = am.openFd("grap_order_success_sound.mp3");
                    break;
                case 16:
                    afd = am.openFd("pop_up_audio.mp3");
                    break;
                case 17:
                    afd = am.openFd("teach_now_sound.mp3");
                    break;
                case 26:
                    afd = am.openFd("homework_audio_class.mp3");
                    break;
                case 21:
                    afd = am.openFd("homework_audio_book.mp3");
                    break;
                case 20:
                    afd = am.openFd("homework_audio_grade.mp3");
                    break;
                case 22:
                    afd = am.openFd("homework_audio_unit.mp3");
                    break;
                case 23:
                    afd = am.openFd("homework_audio_start_time.mp3");
                    break;
                case 24:
                    afd = am.openFd("homework_audio_end_time.mp3");
                    break;
                case 25:
                    afd = am.openFd("homework_audio_frequency.mp3");
                    break;
            }
            if (afd == null) {
                return;
            }
            // The shared player must be reset to its idle state before setDataSource can be called
            // again on a reused instance.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare is synchronous, so the clip is loaded on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A missing asset or a player error is printed and ignored, so the caller gets no
            // signal that playback failed.
            e.printStackTrace();
        }
    }

    /**
     * One-button dialog with the tip title; confirm only closes it.
     */
    public void showSimpleDialog(String content, String confirm) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * Like showSimpleDialog, but after closing it passes the dialog to the listener, if there is
     * one.
     */
    public void showListenerDialog(String content, String confirm, final SweetAlertDialog.OnSweetClickListener listener) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog);
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * One-button dialog with a title set by the caller; confirm only closes it.
     */
    public void showDialog(String title, String content, String confirm) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    public void showDialogWithListener(String title, String content, String confirm, final SweetAlertDialog.OnSweetClickListener listener) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(sweetAlertDialog -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog);
                });
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    /**
     * Confirm closes the dialog and then calls the listener; cancel only dismisses, through the
     * method reference.
     */
    public void showTwoButtonDialog(String title, String content, String confirm, String cancel, final SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    if (onSweetClickListener != null) onSweetClickListener.onClick(dialog);
                })
                .setCancelClickListener(SweetAlertDialog::dismiss);
        if (!isAlive()) {
            return;
        }
        dialog.show();
    }

    public void showDefaultAssignDialog(final String msg) {
        showAssignDialog(msg, null);
    }

    /**
     * Shows the success dialog with no alive check; an empty message falls back to assign_success.
     * It cannot be cancelled by the user.
     */
    public void showAssignDialog(final String msg, final DismissCallback dismissCallback) {
        final ResultAlertDialog resultAlertDialog = new ResultAlertDialog(this, 4);
        resultAlertDialog.setCustomImageRes(R.drawable.icon_assign_success);
        resultAlertDialog.setTitleText(StringU.isEmpty(msg) ? getString(R.string.assign_success) : msg);
        resultAlertDialog.setCancelable(false);
        resultAlertDialog.show();
        // The Handler is bound to the calling thread's looper, so after 2000 ms the dialog is
        // closed there if it is still showing, and the callback then runs even if the dialog had
        // already closed.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (resultAlertDialog != null && resultAlertDialog.isShowing()) {
                resultAlertDialog.dismiss();
            }
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        }, 2000);

    }

    /**
     * Uses reflection to set the private mActivityInfo orientation to unspecified. It returns true
     * on success and false on any reflection failure, and onCreate only logs that result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the internal Window styleable attributes and asks the hidden
     * ActivityInfo.isTranslucentOrFloating whether this theme is translucent. Any reflection
     * failure is printed and gives false, so the orientation fix is skipped.
     */
    private boolean isTranslucentWindow() {
        boolean result = false;
        try {
            Class<?> styleAbleClass = Class.forName("com.android.internal.R$styleable");
            Field window = styleAbleClass.getField("Window");
            int[] ints = (int[]) window.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(ints);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (Boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Binds view references; it is called from initView before loadData.
     */
    protected abstract void bindViews();

    /**
     * Loads screen data; it is reached only when the activity is still alive after bindViews.
     */
    protected abstract void loadData();

    /**
     * Sets up subclass components at the start of setup, before dialog, preferenceUtil and
     * inputMethodManager are assigned.
     */
    protected abstract void initComponents();

    /**
     * Runs after initView: the screens bind their listeners in one of these hooks.
     */
    @Override
    public void bindListeners() {
        // All five hooks run in this fixed order every time.
        bindEvents();
        bindClicks();
        initListeners();
        bindClickListeners();
        bindClickEvents();
    }

    /**
     * Empty default hooks. A subclass overrides whichever ones it needs, and any left alone do
     * nothing.
     */
    public void bindEvents() {
    }

    public void bindClicks() {
    }

    public void initListeners() {
    }

    public void bindClickListeners() {
    }

    public void bindClickEvents() {
    }
}
