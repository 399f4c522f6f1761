/*
 * Runs the login screen: username and password fields, a dropdown of saved accounts, entry points
 * to registration and password reset, and a background image that cross-fades on a timer. Dagger
 * fills loginPresenter in setupComponent, and initView calls the presenter, so injection has to be
 * done before initView. The presenter reports back through the ILoginView methods in this class.
 * updateLoginButton copies the trimmed field text into username and password, and the login click
 * sends those cached values. A Timer thread drives the background changes, which are posted to the
 * UI thread; onDestroy stops that Timer.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.adapter.LoginHistoryAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerLoginComponent;
import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import com.alvodex.teacher.modules.LoginModule;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.dialog.DialogApplyTeacher;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.TIMManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginMenuLoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.iv_login_menu_background)
    ImageView ivLoginMenuBackground;
    @BindView(R.id.iv_clear_username)
    ImageView ivClearUsername;
    @BindView(R.id.ev_login_no)
    EditText evLoginNo;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.ev_login_pw)
    EditText evLoginPw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_aty_login_menu_regist)
    TextView tvAtyLoginMenuRegist;
    @BindView(R.id.iv_alvodex_logo)
    ImageView ivAlvodexLogo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Delay and period of the background timer, in milliseconds: the first swap comes 7000 ms
     * after initView, and then one comes every 7000 ms.
     */
    private int scheduleTime = 7000;
    @BindView(R.id.lv_login_more)
    ListView lvLoginMore;
    @BindView(R.id.ll_login_more)
    LinearLayout llLoginMore;
    @BindView(R.id.iv_login_more)
    ImageView ivLoginMore;

    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.ll_login_menu_wxlogin)
    LinearLayout llLoginMenuWxlogin;
    @BindView(R.id.rl_whole)
    RelativeLayout rlWhole;

    @Inject
    LoginPresenter loginPresenter;
    /**
     * The same list object backs the history adapter, so setLoginInfos refills it in place instead
     * of replacing it. The focus handler also checks it to decide whether the clear icon appears.
     */
    private List<LoginRecord> loginRecords;
    Timer timer = new Timer();
    DialogApplyTeacher dialogApplyTeacher;
    TransitionDrawable drawable1;
    TransitionDrawable drawable2;
    TransitionDrawable drawable3;
    ChangeImage changeImage;
    /**
     * Cycles through 0, 1 and 2 as ChangeImage advances. The register click sends it to
     * RegisterActivity as "LOGIN_MENU_IMAGE".
     */
    int currentDrawable = 0;

    private boolean isFirst = false;
    /**
     * Set to true when a history entry is picked and to false after any text edit. It is sent to
     * the presenter with each login.
     */
    private boolean isSaved = true;
    /**
     * Becomes true only after a registration result arrives. It is sent with the automatic login
     * that follows.
     */
    private boolean isRgister = false;

    /**
     * Trimmed copies of the two fields, refreshed by updateLoginButton. Both the login click and
     * loginSuccess read these, not the live field text.
     */
    private String username;
    private String password;
    private String nickName;
    private boolean has_avatar;

    /**
     * Request code used to start RegisterActivity, paired with the result code that
     * onActivityResult expects back from it.
     */
    public static int FORWARD_REGIST = 2;
    public static int RESULT_CODE_REGIST_OK = 3;

    LoginHistoryAdapter arrayAdapter;
    /**
     * Request code for ChangeServerActivity. A RESULT_OK reply to it reloads the login history.
     */
    private static final int CHANGE_CODE = 10;

    @Override
    public void getArgs(Bundle bundle) {
        // Falls back to false when the launching intent has no "is_first" extra.
        isFirst = getIntent().getBooleanExtra("is_first", false);
    }

    @Override
    public int setView() {
        return R.layout.aty_login_menu_login;
    }

    @Override
    public void initView() {
        loginRecords = new ArrayList<>();
        // Each of the three resources must be a transition drawable, or these casts throw
        // ClassCastException.
        drawable1 = (TransitionDrawable) activity.getResources().getDrawable(R.drawable.background_transition_login_menu_1);
        drawable2 = (TransitionDrawable) activity.getResources().getDrawable(R.drawable.background_transition_login_menu_2);
        drawable3 = (TransitionDrawable) activity.getResources().getDrawable(R.drawable.background_transition_login_menu_3);
        changeImage = new ChangeImage();
        // The first tick comes after scheduleTime, then one comes every scheduleTime on the
        // Timer's own thread.
        timer.schedule(changeImage, scheduleTime, scheduleTime);//切换背景图片
        // Loads saved accounts through the presenter. updateLoginButton then hides the login
        // button while either field is empty.
        loginPresenter.loadingHistory();
        updateLoginButton();
    }

    @Override
    public void setListener() {
        // Passes null so that no user status listener stays registered on the TIMManager instance.
        TIMManager.getInstance().setUserStatusListener(null);
        evLoginNo.addTextChangedListener(textWatcher);
        evLoginPw.addTextChangedListener(textWatcher);
        // On focus gain with no history, the clear icon is hidden and the login button shows only
        // if the username is non-empty. With history, the clear icon shows. Either way the
        // dropdown closes. On focus loss, the clear icon is hidden.
        RxView.focusChanges(evLoginNo)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (ListU.isEmpty(loginRecords)) {
                            ivClearUsername.setVisibility(View.GONE);
                            if (StringU.isNotEmpty(evLoginNo.getText().toString())) {
                                btnLogin.setVisibility(View.VISIBLE);
                            } else {
                                btnLogin.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ivClearUsername.setVisibility(View.VISIBLE);
                        }
                        hideLlLoginMore();
                    } else {
                        ivClearUsername.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    BaseException.print(throwable);
                });

        RxView.focusChanges(evLoginPw)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ivClearPassword.setVisibility(View.VISIBLE);
                        hideLlLoginMore();
                        hideLlLoginMore();
                    } else {
                        ivClearPassword.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    BaseException.print(throwable);
                });

        // throttleFirst passes only the first click in each 500 ms window, so a double tap acts
        // once. Clearing the username also empties the password.
        RxView.clicks(ivClearUsername)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    evLoginNo.setText("");
                    evLoginPw.setText("");
                    ivClearUsername.setVisibility(View.GONE);
                }, throwable -> {
                    BaseException.print(throwable);
                });

        RxView.clicks(ivClearPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    evLoginPw.setText("");
                    ivClearPassword.setVisibility(View.GONE);
                }, throwable -> {
                    BaseException.print(throwable);
                });
        RxView.clicks(btnLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Sends the cached credentials. They match the fields because afterTextChanged
                    // calls updateLoginButton after every edit.
                    loginPresenter.logining(username, password, isFirst, isSaved, nickName, has_avatar, isRgister);
                }, throwable -> {
                    BaseException.print(throwable);
                });
        RxView.clicks(tvAtyLoginMenuRegist)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The result comes back to onActivityResult under FORWARD_REGIST, where a
                    // successful registration logs in automatically.
                    Bundle bundle = new Bundle();
                    bundle.putInt("LOGIN_MENU_IMAGE", currentDrawable);
                    Intent intent = new Intent();
                    intent.setClass(context, RegisterActivity.class);
                    intent.putExtras(bundle);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    startActivityForResult(intent, FORWARD_REGIST);
                }, throwable -> {
                    BaseException.print(throwable);
                });
        RxView.clicks(tvForgetPw)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The dialog reads an email. An address that fails RegexHelper.isEmail shows a
                    // tip and leaves the dialog open. A valid one closes the dialog first and then
                    // asks the presenter to reset the password; success arrives through
                    // resetSuccess.
                    dialogApplyTeacher = DialogApplyTeacher.getInstance(context);
                    dialogApplyTeacher.seTouchViewtCancle(false)
                            .isCancelableOnTouchOutside(true)
                            .withDuration(400)
                            .withTitle(context.getResources().getString(R.string.find_password))
                            .withMessage(getString(R.string.tip_find_password))
                            .withOneEdit()
                            .setButtonLeftClick(null)
                            .setButtonRightClick(v -> {
                                String email = dialogApplyTeacher.getNameStr();
                                if (!RegexHelper.isEmail(email)) {
                                    showTipDialog(getString(R.string.is_email), false);
                                } else {
                                    if (dialogApplyTeacher != null && dialogApplyTeacher.isShowing()) {
                                        dialogApplyTeacher.dismiss();
                                    }
                                    loginPresenter.resetPassword(email);
                                }
                            })
                            .show();
                }, throwable -> {
                    BaseException.print(throwable);
                });
        RxView.clicks(ivLoginMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Toggles the dropdown, then picks the arrow icon from the new visibility, so
                    // the icon always matches the list state.
                    llLoginMore.setVisibility(llLoginMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ivLoginMore.setImageResource(llLoginMore.getVisibility() == View.VISIBLE ? R.drawable.ic_login_spinner_choose : R.drawable.ic_login_spinner);
                    arrayAdapter.notifyDataSetChanged();
                    hideSoftKeyboard();
                }, throwable -> {
                    BaseException.print(throwable);
                });
        // The predicate returns false, so touches are observed without being consumed, and any
        // touch on the root layout hides the keyboard.
        RxView.touches(rlWhole, motionEvent -> false)
                .subscribe(motionEvent -> {
                    hideSoftKeyboard();
                }, throwable -> {
                    BaseException.print(throwable);
                });

        // Tapping a field that already has focus fires no focus change, so these click listeners
        // close the dropdown in that case.
        evLoginNo.setOnClickListener(new clickListener());
        evLoginPw.setOnClickListener(new clickListener());
        evLoginNo.setOnKeyListener(onkeylistener);
        evLoginPw.setOnKeyListener(onkeylistener);

        // Runs on every layout pass of the content view. It hides the top area while the keyboard
        // is judged open and shows it again otherwise.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isKeyboardShown(rootView)) {
                llTop.setVisibility(View.GONE);
            } else {
                llTop.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Opens ChangeServerActivity with "changetype" set to true. Its result is handled under
     * CHANGE_CODE.
     */
    private boolean openChangeServer(View v) {
        Intent intent = new Intent(this, ChangeServerActivity.class);
        intent.putExtra("changetype", true);
        startActivityForResult(intent, CHANGE_CODE);
        return false;
    }

    @Override
    public void showLastLoginInfo(String username, String password) {
        // The cursor goes to the end of the username. A null username would throw at length().
        evLoginNo.setText(username);
        evLoginNo.setSelection(username.length());
        evLoginPw.setText(password);
        ivLoginMore.setVisibility(View.VISIBLE);
        updateLoginButton();
        ViewGroup.LayoutParams params = llLoginMore.getLayoutParams();
        // Caps the dropdown at one sixth of the screen height, for example 320 px on a 1920 px
        // tall screen.
        params.height = TeacherApplication.getScreenHeight() / 6;
        llLoginMore.setLayoutParams(params);
    }

    @Override
    public void noLoginInfo() {
        ivLoginMore.setVisibility(View.GONE);
    }

    @Override
    public void setLoginInfos(List<LoginRecord> loginRecords) {
        // Refilling keeps the list instance shared with the focus handler. A new adapter is built
        // over it on each call.
        this.loginRecords.clear();
        this.loginRecords.addAll(loginRecords);

        lvLoginMore.setOnItemClickListener(clearHistory);
        arrayAdapter = new LoginHistoryAdapter(this, R.layout.aty_login_more_list_item, this.loginRecords);
        lvLoginMore.setAdapter(arrayAdapter);
    }

    AdapterView.OnItemClickListener clearHistory = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
            // An entry whose username equals the clear_history string acts as a command rather
            // than an account.
            final LoginRecord record = arrayAdapter.getLogin(position);
            if (!StringU.equals(record.getUsername(), getString(R.string.clear_history))) {
                evLoginNo.setText(record.getUsername());
                evLoginPw.setText(record.getPassword());
                llLoginMore.setVisibility(View.GONE);
                evLoginNo.setSelection(StringU.length(record.getUsername()));
                // Has to come after the setText calls, because each of them runs afterTextChanged,
                // which resets isSaved to false.
                isSaved = true;
            } else {
                llLoginMore.setVisibility(View.GONE);
                evLoginNo.setText("");
                evLoginPw.setText("");
                // Empties the fields, deletes stored history through the presenter and hides the
                // dropdown arrow.
                loginPresenter.deleteHistory();
                arrayAdapter.notifyDataSetChanged();
                ivLoginMore.setVisibility(View.GONE);
            }
            // Resyncs the arrow icon with the dropdown, which is now hidden in both branches.
            ivLoginMore.setImageResource(llLoginMore.getVisibility() == View.VISIBLE ? R.drawable.ic_login_spinner_choose : R.drawable.ic_login_spinner);
        }
    };

    // 监测文本变化
    TextWatcher textWatcher = new TextWatcher() {
        // s belongs to whichever field changed, but both icons are recomputed. Only the focused
        // field with non-empty text keeps its clear icon; the other icon is hidden.
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            if (evLoginNo.hasFocus() && StringU.isNotEmpty(s)) {
                hideLlLoginMore();
                ivClearUsername.setVisibility(View.VISIBLE);
            } else {
                ivClearUsername.setVisibility(View.GONE);
            }
            if (evLoginPw.hasFocus() && StringU.isNotEmpty(s)) {
                hideLlLoginMore();
                ivClearPassword.setVisibility(View.VISIBLE);
            } else {
                ivClearPassword.setVisibility(View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Every edit refreshes the cached credentials and button visibility, and marks them as
            // not coming from a saved entry.
            updateLoginButton();
            isSaved = false;
        }

    };

    private View.OnKeyListener onkeylistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to ENTER on key release. From the username it moves focus to the
            // password with the cursor at the end; from the password it drops focus and hides the
            // keyboard. Returning true consumes the key, and other keys pass through.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (evLoginNo.hasFocus()) {
                    evLoginPw.requestFocus();
                    evLoginPw.setSelection(evLoginPw.getText().toString().length());
                    return true;
                } else if (evLoginPw.hasFocus()) {
                    evLoginPw.clearFocus();
                    hideSoftKeyboard();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the login component from the app component and a LoginModule holding this view,
        // then injects loginPresenter.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        // Stores the login under the returned id with the cached credentials before opening
        // MainActivity.
        loginPresenter.recordLoginInfo(loginInfo.getId(), username, password);
        openActivity(MainActivity.class, true);
    }

    @Override
    public void getPlatformInfo(SHARE_MEDIA media) {

    }

    @Override
    public void onTip(String message) {
        // An empty message is replaced by the generic login_error text. The login button becomes
        // clickable again, undoing the disable applied after registration.
        super.onTip(StringU.isEmpty(message) ? getString(R.string.login_error) : message);
        btnLogin.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Filling the fields runs the text watcher, which refreshes the cached credentials. The
        // button is made non-clickable to block user taps, and performClick feeds the RxView click
        // stream, so login runs with the new account, its nickname and avatar flag.
        if (requestCode == FORWARD_REGIST && resultCode == RESULT_CODE_REGIST_OK && data != null) {
            evLoginNo.setText(data.getStringExtra("username"));
            evLoginPw.setText(data.getStringExtra("password"));
            nickName = data.getStringExtra("nickname");
            has_avatar = data.getBooleanExtra("has_avatar", false);
            isRgister = true;
            btnLogin.setClickable(false);
            btnLogin.performClick();
        }
        // After a server change, the old records are dropped and the adapter is discarded. History
        // is then reloaded for the new service.
        if (requestCode == CHANGE_CODE && resultCode == RESULT_OK) {
            //切换环境
            if (ListU.notEmpty(loginRecords)) {
                loginRecords.clear();
            }
            if (arrayAdapter != null) {
                arrayAdapter.notifyDataSetChanged();
                arrayAdapter = null;
            }
            loginPresenter.refreshRecordServivce();
            loginPresenter.loadingHistory();
            updateLoginButton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshLayout() {
        evLoginNo.setText("");
        evLoginPw.setText("");
    }

    @Override
    public void resetSuccess() {
        showTipDialog(getString(R.string.reset_success), false);
    }

    /**
     * Runs on the Timer thread, so all view work is posted with runOnUiThread. The null check
     * skips the swap once the image view is gone. The index cycles 0→1→2→0, showing drawable1,
     * drawable2 and drawable3 in turn. Each drawable is reset and then cross-faded over 2000 ms.
     */
    class ChangeImage extends TimerTask {

        @Override
        public void run() {
            activity.runOnUiThread(() -> {
                if (ivLoginMenuBackground != null) {
                    switch (currentDrawable) {
                        case 0:
                            currentDrawable = 1;
                            ivLoginMenuBackground.setImageDrawable(drawable1);
                            drawable1.resetTransition();
                            drawable1.startTransition(2000);
                            break;
                        case 1:
                            currentDrawable = 2;
                            ivLoginMenuBackground.setImageDrawable(drawable2);
                            drawable2.resetTransition();
                            drawable2.startTransition(2000);
                            break;
                        case 2:
                            currentDrawable = 0;
                            ivLoginMenuBackground.setImageDrawable(drawable3);
                            drawable3.resetTransition();
                            drawable3.startTransition(2000);
                            break;
                    }
                }
            });


        }
    }

    public void hideLlLoginMore() {
        // Used by every path that should close the dropdown, so the arrow icon is reset along with
        // it.
        llLoginMore.setVisibility(View.GONE);
        ivLoginMore.setImageResource(R.drawable.ic_login_spinner);
    }

    public void updateLoginButton() {
        // Trimming means that input of only spaces counts as empty, so "  " keeps the button
        // hidden. INVISIBLE keeps the button's space in the layout.
        username = evLoginNo.getText().toString().trim();
        password = evLoginPw.getText().toString().trim();
        if (StringU.isNotEmpty(username) && StringU.isNotEmpty(password)) {
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.INVISIBLE);
        }
    }

    class clickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            hideLlLoginMore();
        }
    }

    /**
     * Treats the window as covered by a keyboard when the visible frame ends more than 100 dp
     * above the root's bottom. At density 3.0 that threshold is 300 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    protected void onDestroy() {
        // Cancels the task and the Timer so that no further background swaps are scheduled after
        // the activity is destroyed.
        super.onDestroy();
        if (changeImage != null) {
            changeImage.cancel();
            changeImage = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
