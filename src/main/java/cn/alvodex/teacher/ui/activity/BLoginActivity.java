/*
 * Drives a login screen. The view fills the fields from saved preferences, shows the saved-account
 * list the presenter hands back, and sends each throttled login tap to the presenter with the
 * flags this screen keeps. A Timer task steps a shared index through three background transitions
 * on the UI thread. That index also goes to the registration screen. A registration result fills
 * the fields and fires a login with the button blocked to taps; error callbacks unblock it. Layout
 * passes hide the top view while the soft keyboard is up, and touches on the window frame close
 * the keyboard.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.adapter.LoginHistoryAdapter;
import cn.alvodex.teacher.database.model.LoginRecord;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.injection.component.LoginComponentImpl;
import cn.alvodex.teacher.di.LoginViewPresenterModule;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.LoginPresenter;
import cn.alvodex.teacher.ui.dialogs.ApplyTeacherDialog;
import cn.alvodex.teacher.ui.dialogs.AlvodexPrivicayDialog;
import cn.alvodex.teacher.ui.view.SearchView;
import cn.alvodex.teacher.util.SentenceChecker;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 登陆Activity
 */
public abstract class BLoginActivity extends BaseActivity implements SearchView {

    /**
     * Request code sent with the registration intent; onActivityResult acts only when this code
     * comes back with RESULT_REGISTERED and non-null data.
     */
    public static int REQUEST_REGISTER = 2;
    public static int RESULT_REGISTERED = 3;
    @BindView(ResourceIds.Id.vtop)
    View vtop;
    @Inject
    LoginPresenter presenter;
    /**
     * The three transitions are loaded once in bindViews and shown in turn by
     * SwitchBackgroundTask, one per tick.
     */
    TransitionDrawable loginBgDrawable1;
    TransitionDrawable loginBgDrawable2;
    TransitionDrawable loginBgDrawable3;

    /**
     * Runs SwitchBackgroundTask on a background thread; onDestroy cancels and nulls it, so no
     * ticks run after the activity is gone.
     */
    Timer timer = new Timer();
    SwitchBackgroundTask switchBackgroundTask;
    /**
     * Which transition the next tick shows (0, 1 or 2); openRegister also sends this value so the
     * registration screen gets the current background.
     */
    int backgroundIndex = 0;

    /**
     * Held as a field so submitFindPassword can read the typed address and dismiss this dialog.
     */
    ApplyTeacherDialog findPasswordDialog;
    @BindView(ResourceIds.Id.ll_login_more)
    LinearLayout llLoginMore;
    /**
     * 按钮：登录
     */
    @BindView(ResourceIds.Id.btn_login)
    Button mLogin;
    @BindView(ResourceIds.Id.fl_window)
    FrameLayout flWindow;

    @BindView(ResourceIds.Id.et_login_number)
    EditText mLoginNumber;
    /**
     * EditText：登陆密码
     */
    @BindView(ResourceIds.Id.et_login_pwd)
    EditText mLoginPwd;
    /**
     * TextView:忘记密码
     */
    @BindView(ResourceIds.Id.tv_forget_pw)
    TextView tvForgetPw;

    /**
     * 注册
     */
    @BindView(ResourceIds.Id.tv_regist)
    TextView tvReginst;

    @BindView(ResourceIds.Id.iv_login_menu_background)
    ImageView ivLoginMenuBackground;

    /**
     * 登录菜单按钮
     */
    @BindView(ResourceIds.Id.iv_login_more)
    ImageView ivLoginMore;
    /**
     * 登录菜单列表
     */
    @BindView(ResourceIds.Id.lv_login_more)
    ListView lvLoginMore;
    /**
     * 登录历史adapter
     */
    LoginHistoryAdapter historyAdapter;
    @BindView(ResourceIds.Id.tv_log)
    TextView tvLog;

    /**
     * Set only from a registration result and forwarded with every login request.
     */
    private String nickname;
    private boolean hasAvatar;
    private List<LoginRecord> historyList;
    private boolean autoLoginPending = false;
    /**
     * Starts true and is set true again whenever a saved account is picked; sent unchanged with
     * each login.
     */
    private boolean historySelected = true;
    private boolean justRegistered = false;

    /**
     * 控制注册按钮是否显示
     */
    protected abstract boolean isRegisterEnabled();

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Translucent status and navigation bars exist only from KitKat on, so older devices keep
        // the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.aty_login;
    }

    @Override
    protected void initComponents() {
        // Injects presenter; until this runs, presenter is null and every presenter call here
        // would fail.
        LoginComponentImpl.builder().initialize(new LoginViewPresenterModule(this)).build().inject(this);
    }

    @Override
    protected void bindViews() {
        // The list object is created once and kept; showLoginHistory refills it in place rather
        // than replacing it.
        historyList = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        preferenceUtil.saveInt("screenWidth", dm.widthPixels);
        preferenceUtil.saveInt("screenHeight", dm.heightPixels);
        //默认设置之前保存的用户名和密码
        String loginUsername = PreferenceU.getInstance(context).getString("loginUsername");
        String loginPwd = PreferenceU.getInstance(context).getString("loginPwd");

        if (StringU.isNotEmpty(loginUsername)) {
            mLoginNumber.setText(loginUsername);
        }
        if (StringU.isNotEmpty(loginPwd)) {
            mLoginPwd.setText(loginPwd);
        }
        // Puts the caret after the restored username, so typing continues at its end.
        mLoginNumber.setSelection(mLoginNumber.getText().toString().length());
        loginBgDrawable1 = ((TransitionDrawable) activity.getResources().getDrawable(ResourceIds.Drawable.background_transition_login_menu_1));
        loginBgDrawable2 = ((TransitionDrawable) activity.getResources().getDrawable(ResourceIds.Drawable.background_transition_login_menu_2));
        loginBgDrawable3 = ((TransitionDrawable) activity.getResources().getDrawable(ResourceIds.Drawable.background_transition_login_menu_3));
        switchBackgroundTask = new SwitchBackgroundTask();
        // The first background switch comes 7 s after this call, then one every 7 s; each
        // transition itself lasts 2 s.
        timer.schedule(switchBackgroundTask, 7000, 7000);
        if (isRegisterEnabled()) {
            tvReginst.setVisibility(View.VISIBLE);
        } else {
            tvReginst.setVisibility(View.GONE);
        }
        // The privacy dialog shows on every launch until that preference reads true; an absent key
        // counts as false.
        if (!PreferenceU.getInstance(this).getBoolean("isShowAlvodexPrivacyDialog", false)) {
            new AlvodexPrivicayDialog(this).show();
        }
    }

    @Override
    protected void loadData() {
        presenter.loadSavedAccounts();
    }

    @Override
    public void bindListeners() {
        // throttleFirst passes the first tap and drops any others within the next 500 ms, so a
        // double tap sends one login.
        RxView.clicks(mLogin).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::doLogin, ErrorLogger::reportError);
        mLoginNumber.setOnEditorActionListener(editorActionListener);
        mLoginPwd.setOnEditorActionListener(editorActionListener);
        // A long press on the log text opens the server switch only while the application reports
        // a logged-in state.
        RxView.longClicks(tvLog).filter(aVoid -> isServerSwitchEnabled(aVoid)).subscribe(this::openChangeServer, ErrorLogger::printError);
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Runs on every layout pass of the content view, so the top view follows the keyboard each
        // time it opens or closes.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateTopVisibility(contentView));
        // The predicate returns true for every event, so each touch on the window frame is
        // reported as handled and closes the keyboard.
        RxView.touches(flWindow, event -> shouldConsumeTouch(event)).subscribe(this::onWindowTouched, ErrorLogger::reportError);
        RxView.clicks(tvReginst).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::openRegister, ErrorLogger::reportError);
        RxView.clicks(ivLoginMore).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::toggleLoginMenu, ErrorLogger::reportError);
        mLoginNumber.setOnClickListener(new LoginFieldClickListener());
        mLoginPwd.setOnClickListener(new LoginFieldClickListener());
        RxView.clicks(tvForgetPw).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onFindPasswordClicked, ErrorLogger::reportError);
    }

    private void doLogin(Void aVoid) {
        String loginName = mLoginNumber.getText().toString().trim();
        String loginPwd = mLoginPwd.getText().toString().trim();
        // Field values are trimmed before sending, so leading or trailing spaces never reach the
        // presenter.
        presenter.login(loginName, loginPwd, autoLoginPending, historySelected, nickname, hasAvatar, justRegistered);
    }

    private static Boolean isServerSwitchEnabled(Void aVoid) {
        return CustomApplication.getInstance().isLoggedIn();
    }

    private void openChangeServer(Void aVoid) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("changetype", true);
        openActivity(BChangeServerActivity.class, bundle, false);
    }

    private void updateTopVisibility(View view) {
        boolean visible = isKeyboardVisible(view);
        vtop.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private static Boolean shouldConsumeTouch(MotionEvent event) {
        return true;
    }

    private void onWindowTouched(MotionEvent motionEvent) {
        hideKeyboard();
    }

    private void openRegister(Void aVoid) {
        Bundle bundle = new Bundle();
        bundle.putInt("LOGIN_MENU_IMAGE", backgroundIndex);
        Intent intent = new Intent();

        intent.setClass(context, BReginsterActivity.class);
        intent.putExtras(bundle);
        // Sets the animation before starting the registration screen with REQUEST_REGISTER so its
        // result comes back to onActivityResult.
        overridePendingTransition(ResourceIds.Anim.slide_in_bottom, ResourceIds.Anim.slide_out_bottom);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    private void toggleLoginMenu(Void aVoid) {
        // Flips the menu between shown and gone, then picks the arrow icon from the new state.
        llLoginMore.setVisibility(llLoginMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivLoginMore.setImageResource(llLoginMore.getVisibility() == View.VISIBLE ? ResourceIds.Drawable.ic_login_spinner_choose : ResourceIds.Drawable.ic_login_spinner);
        // Refreshes the list each time the menu opens or closes; historyAdapter is created in
        // showLoginHistory.
        historyAdapter.notifyDataSetChanged();
        hideKeyboard();
    }

    private void onFindPasswordClicked(Void aVoid) {
        showFindPasswordDialog();
    }

    AdapterView.OnItemClickListener historyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LoginRecord login = historyAdapter.getLogin(position);
            // A row whose username equals the clear-history string acts as a command rather than
            // an account. Any other row fills both fields from the record and closes the menu.
            if (!StringU.equals(login.getUsername(), getString(ResourceIds.Strings.clear_history))) {
                //默认登陆用户选择
                mLoginNumber.setText(login.getUsername());
                mLoginPwd.setText(login.getPassword());
                llLoginMore.setVisibility(View.GONE);
                mLoginNumber.setSelection(StringU.length(login.getUsername()));
                historySelected = true;
            } else {
                llLoginMore.setVisibility(View.GONE);
                mLoginNumber.setText("");
                mLoginPwd.setText("");
                // Picking the clear row empties both fields, asks the presenter to clear the saved
                // accounts, and hides the menu icon.
                presenter.clearAccounts();
                historyAdapter.notifyDataSetChanged();
                ivLoginMore.setVisibility(View.GONE);
            }
            // The icon is chosen after either branch; both branches set the menu to gone, so the
            // plain arrow is shown.
            ivLoginMore.setImageResource(llLoginMore.getVisibility() == View.VISIBLE ? ResourceIds.Drawable.ic_login_spinner_choose : ResourceIds.Drawable.ic_login_spinner);
        }
    };

    private void showFindPasswordDialog() {

        // Each tap builds the dialog again and stores it, replacing the reference used by
        // submitFindPassword.
        findPasswordDialog = ApplyTeacherDialog.getInstance(context);
        findPasswordDialog
                .setOutsideDismissible(false)
                .setCancelableOnTouchOutside(true)
                .setAnimDuration(400)
                .setTitleText(context.getResources().getString(ResourceIds.Strings.find_password))
                .setMessage(getString(ResourceIds.Strings.tip_find_password))
                .setEmailMode()
                .setLeftListener(null)
                .setRightListener(this::submitFindPassword)
                .show();

    }

    private void submitFindPassword(View view) {
        String email = findPasswordDialog.getInputText();
        // An address that fails the check leaves the find-password dialog open and shows a message
        // on top, so the user can correct it. A valid one closes the dialog before the reset
        // request goes out.
        if (SentenceChecker.isEmail(email)) {
            if (findPasswordDialog != null && findPasswordDialog.isShowing()) {
                findPasswordDialog.dismiss();
            }
            presenter.resetPassword(email);
        } else {
            showFinishableDialog(getString(ResourceIds.Strings.is_email), false);
            return;
        }
    }

    /**
     * Compares the view's bottom edge with the bottom of the visible frame. A gap larger than 100
     * dp is taken as the keyboard. At density 3.0 the limit is 300 px, so bottom 2000 with a frame
     * bottom of 1200 gives a gap of 800 and counts as shown.
     */
    private boolean isKeyboardVisible(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int screenHeight = view.getBottom();
        return screenHeight - rect.bottom > (100 * dm.density);
    }

    @Override
    public void fillLoginInfo(String loginName, String loginPwd) {
        mLoginNumber.setText(loginName);
        mLoginNumber.setSelection(loginName.length());
        mLoginPwd.setText(loginPwd);
        ivLoginMore.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = llLoginMore.getLayoutParams();
        // The menu is sized to one sixth of the screen height, e.g. 1920 px gives a 320 px list.
        params.height = CustomApplication.getScreenHeight() / 6;
        llLoginMore.setLayoutParams(params);
    }

    @Override
    public void hideLoginMoreIcon() {
        ivLoginMore.setVisibility(View.GONE);
    }

    @Override
    public void showLoginHistory(List<LoginRecord> records) {
        // A null list leaves the current entries and adapter untouched; otherwise the shared list
        // is refilled and a new adapter is bound.
        if (records == null)
            return;
        historyList.clear();
        historyList.addAll(records);
        lvLoginMore.setOnItemClickListener(historyItemClickListener);
        historyAdapter = new LoginHistoryAdapter(this, ResourceIds.Layout.aty_login_more_list_item, historyList);
        lvLoginMore.setAdapter(historyAdapter);
    }

    public void hideLoginMenu() {
        llLoginMore.setVisibility(View.GONE);
        ivLoginMore.setImageResource(ResourceIds.Drawable.ic_login_spinner);
    }

    @Override
    public void showResetSuccess() {
        showFinishableDialog(getString(ResourceIds.Strings.reset_success), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, and data must be present, before the returned credentials are
        // used.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_REGISTERED && data != null) {
            mLoginNumber.setText(data.getStringExtra("username"));
            mLoginPwd.setText(data.getStringExtra("password"));
            nickname = data.getStringExtra("nickname");
            hasAvatar = data.getBooleanExtra("has_avatar", false);
            justRegistered = true;
            // Blocks user taps while the login that follows a registration runs. performClick
            // still delivers this click to the listener RxView.clicks set, so the login is sent.
            mLogin.setClickable(false);
            mLogin.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A failed login ends here, so the button held after the login that follows a registration
     * takes taps again.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        mLogin.setClickable(true);
    }

    @Override
    public void showRetrofitError(RetrofitError error) {
        super.showRetrofitError(error);
        mLogin.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks; the task is cancelled too, and both are nulled
        // so they are not reused.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (switchBackgroundTask != null) {
            switchBackgroundTask.cancel();
            switchBackgroundTask = null;
        }
    }

    class LoginFieldClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping either field closes the saved-account menu and resets its icon.
            hideLoginMenu();
        }
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view,
                                      int actionId, KeyEvent event) {
            // Only the Next action is handled; returning false for other actions leaves them to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Next from the username moves focus to the password with the caret at its end.
                // Next from the password clears focus and closes the keyboard.
                if (mLoginNumber.hasFocus()) {
                    mLoginPwd.requestFocus();
                    mLoginPwd.setSelection(mLoginPwd.getText().toString().length());
                    return true;
                }
                if (mLoginPwd.hasFocus()) {
                    mLoginPwd.clearFocus();
                    hideKeyboard();
                    return true;
                }
            }
            return false;
        }
    };

    private class SwitchBackgroundTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the timer thread, so the view change is posted to the UI thread.
            activity.runOnUiThread(this::switchBackground);
        }

        private void switchBackground() {
            // Skips the tick if the background view is not bound.
            if (null == ivLoginMenuBackground) {
                return;
            }
            // Each tick advances the index and shows one transition: 0 shows the first and sets 1,
            // 1 shows the second and sets 2, 2 shows the third and wraps to 0.
            switch (backgroundIndex) {
                case 2:
                    backgroundIndex = 0;
                    ivLoginMenuBackground.setImageDrawable(loginBgDrawable3);
                    // Resetting before starting restarts the 2 s transition from its first layer,
                    // even if it ran on an earlier cycle.
                    loginBgDrawable3.resetTransition();
                    loginBgDrawable3.startTransition(2000);
                    break;
                case 0:
                    backgroundIndex = 1;
                    ivLoginMenuBackground.setImageDrawable(loginBgDrawable1);
                    loginBgDrawable1.resetTransition();
                    loginBgDrawable1.startTransition(2000);
                    break;
                case 1:
                    backgroundIndex = 2;
                    ivLoginMenuBackground.setImageDrawable(loginBgDrawable2);
                    loginBgDrawable2.resetTransition();
                    loginBgDrawable2.startTransition(2000);
                    break;
            }
        }
    }
}
