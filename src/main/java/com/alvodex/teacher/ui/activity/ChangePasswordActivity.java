/*
 * Android screen that lets a user change their password by entering the old password, a new one
 * and a confirmation. A single shared TextWatcher and per-field focus subscriptions decide when
 * each field's clear button is visible, and the watcher also undoes input in the new and confirm
 * fields that StringU.isChinese flags. The header's right button sends the three raw strings to
 * the presenter that Dagger injects in setupComponent; the presenter reports back through
 * onChangePasswordSuccess and onTip.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerChangePasswordComponent;
import com.alvodex.teacher.modules.ChangePasswordModule;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.features.IChangePasswordView;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Description: 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements IChangePasswordView {


    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_clear_oldpassowrd)
    ImageButton ivClearOldpassowrd;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_clear_newpassword)
    ImageButton ivClearNewpassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_clear_confirmpassowrd)
    ImageButton ivClearConfirmpassowrd;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    /**
     * One watcher serves all three fields, so it cannot tell which field changed except by
     * checking focus; s is the text of the field that changed. Typing "a" into the focused
     * new-password field shows that field's clear button and hides the other two.
     */
    TextWatcher textWatcher = new TextWatcher() {
        // Last accepted text, shared by both the new and confirm fields, and restored when
        // rejected input arrives.
        String tmp = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etOldPassword.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearOldpassowrd.setVisibility(View.VISIBLE);
            } else {
                ivClearOldpassowrd.setVisibility(View.GONE);
            }
            if (etNewPassword.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearNewpassword.setVisibility(View.VISIBLE);
            } else {
                ivClearNewpassword.setVisibility(View.GONE);
            }
            if (etConfirmPassword.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearConfirmpassowrd.setVisibility(View.VISIBLE);
            } else {
                ivClearConfirmpassowrd.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp;
            if (etNewPassword.hasFocus()) {
                temp = s.toString();
                // Restoring with setText runs the watcher again with tmp as the text. That pass
                // finds nothing to reject, so tmp keeps its value.
                if (StringU.isChinese(s.toString())) {  //含汉字时恢复上一次的有效内容
                    onTip(getString(R.string.pwd_only_allow));
                    etNewPassword.setText(tmp);
                } else {
                    tmp = temp;
                }
                // Puts the cursor at the end of the accepted text. If tmp is "abc" and a flagged
                // character is typed, the field goes back to "abc" with the cursor at 3.
                etNewPassword.setSelection(tmp.length());
            }
            if (etConfirmPassword.hasFocus()) {
                temp = s.toString();
                if (StringU.isChinese(s.toString())) {  //含汉字时恢复上一次的有效内容
                    onTip(getString(R.string.pwd_only_allow));
                    etConfirmPassword.setText(tmp);
                } else {
                    tmp = temp;
                }
                etConfirmPassword.setSelection(tmp.length());
            }
        }
    };
    /**
     * Filled by the Dagger component built in setupComponent.
     */
    @Inject
    ChangePasswordPresenter changePasswordPresenter;

    @Override
    public void getArgs(Bundle bundle) {

    }

    @Override
    public int setView() {
        return R.layout.aty_change_password;
    }

    /**
     * All three fields share the watcher. The header shows a title, hides its left text and shows
     * the right button labelled as the finish action.
     */
    @Override
    public void initView() {
        etOldPassword.addTextChangedListener(textWatcher);
        etNewPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);
        tvHeaderTitle.setText(getString(R.string.modify_pwd));
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderLeft.setVisibility(View.GONE);
        btnHeaderRight.setText(getResources().getString(R.string.finish));
        btnHeaderRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        // throttleFirst passes only the first click in each 300 ms window, so a quick double tap
        // sends one request. The strings go to the presenter as typed, with no checks here.
        RxView.clicks(btnHeaderRight)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    String oldPassword = etOldPassword.getText().toString();
                    String newPassword = etNewPassword.getText().toString();
                    String confirmPassword = etConfirmPassword.getText().toString();
                    changePasswordPresenter.changePassword(oldPassword, newPassword, confirmPassword);
                }, throwable -> BaseException.print(throwable));

        // Back button hides the keyboard before closing the screen.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    finish();
                }, throwable -> BaseException.print(throwable));

        // The predicate returns false, so the touch is not consumed and the layout still handles
        // it. Any touch on the form hides the keyboard.
        RxView.touches(llChangePassword, motionEvent -> false)
                .subscribe(motionEvent -> hideSoftKeyboard(),
                        throwable -> BaseException.print(throwable));

        // Setting the text to "" fires the watcher with empty text, which hides this clear button
        // again.
        RxView.clicks(ivClearOldpassowrd)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> etOldPassword.setText(""), throwable -> BaseException.print(throwable));
        RxView.clicks(ivClearNewpassword).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> etNewPassword.setText(""), throwable -> BaseException.print(throwable));
        RxView.clicks(ivClearConfirmpassowrd).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> etConfirmPassword.setText(""), throwable -> BaseException.print(throwable));

        // Moving focus does not fire the watcher. These subscriptions therefore recheck each
        // field's own text when focus changes: a field that gains focus with text shows its clear
        // button, and a field that loses focus hides it.
        RxView.focusChanges(etOldPassword)
                .subscribe(aBoolean -> {
                    if (etOldPassword.hasFocus() && StringU.isNotEmpty(etOldPassword.getText().toString()))
                        ivClearOldpassowrd.setVisibility(View.VISIBLE);
                    else
                        ivClearOldpassowrd.setVisibility(View.GONE);
                }, throwable -> BaseException.print(throwable));
        RxView.focusChanges(etNewPassword)
                .subscribe(aBoolean -> {
                    if (etNewPassword.hasFocus() && StringU.isNotEmpty(etNewPassword.getText().toString()))
                        ivClearNewpassword.setVisibility(View.VISIBLE);
                    else
                        ivClearNewpassword.setVisibility(View.GONE);
                }, throwable -> BaseException.print(throwable));
        RxView.focusChanges(etConfirmPassword)
                .subscribe(aBoolean -> {
                    if (etConfirmPassword.hasFocus() && StringU.isNotEmpty(etConfirmPassword.getText().toString()))
                        ivClearConfirmpassowrd.setVisibility(View.VISIBLE);
                    else
                        ivClearConfirmpassowrd.setVisibility(View.GONE);
                }, throwable -> BaseException.print(throwable));
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module receives this activity as the view, so the presenter can call back into it.
        DaggerChangePasswordComponent.builder().appComponent(appComponent)
                .changePasswordModule(new ChangePasswordModule(this))
                .build().inject(this);
    }

    /**
     * The presenter's result message is shown in a tip dialog.
     */
    @Override
    public void onChangePasswordSuccess(String result) {
        showTipDialog(result, true);
    }

    /**
     * Defers to the base class; the watcher also calls it to warn about rejected password
     * characters.
     */
    @Override
    public void onTip(String msg) {
        super.onTip(msg);
    }
}
