/*
 * Binds a phone number to the current user in three server steps driven by StatusView callbacks.
 * Sending a code starts a 60-second countdown on the resend label; verifying the code triggers
 * binding; binding success stores a masked number and closes the screen. The injected presenter
 * performs the requests and answers through the on… callbacks below. countDownTimer and
 * tvResendCode's enabled state are shared by the resend handler and the send callbacks, and
 * onDestroy cancels the timer.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.constants.AppConstants;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.UserHelper;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.BindPhoneComponentImpl;
import com.alvodex.teacher.di.module.PhoneBindModule;
import com.alvodex.teacher.ui.presenter.MessageDialogView;
import com.alvodex.teacher.ui.view.StatusView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BindPhoneActivity extends BaseActivity implements StatusView {
    @Override
    protected void initComponents() {
        // Dagger injection fills presenter. PhoneBindModule receives this activity, which is
        // passed on as the StatusView that gets the callbacks.
        BindPhoneComponentImpl.builder().bindPhoneModule(new PhoneBindModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_phone_activity;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadData() {
    }

    @BindView(R.id.et_phonenum)
    EditText etPhoneNum;
    @BindView(R.id.et_verificaiton_code)
    EditText etVerificaitonCode;
    @BindView(R.id.tv_resend_code)
    TextView tvResendCode;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Counts down 60 000 ms in steps of AppConstants.TimeConstants.oneSecond. The label is
     * disabled while the timer runs and is re-enabled only in onFinish or onSendCodeFailure.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(60), AppConstants.TimeConstants.oneSecond) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, for example 59 400 ms left gives "重新发送（59s）".
            tvResendCode.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            tvResendCode.setText("点击发送");
            tvResendCode.setEnabled(true);
        }
    };
    @Inject
    MessageDialogView presenter;
    private String phoneNumber;

    @Override
    public void bindEvents() {
        // Both clicks are throttled to one per 500 ms so rapid taps cannot send duplicate
        // requests. Errors in either stream go to Logger.error.
        RxView.clicks(tvResendCode).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::onResendCodeClick, Logger::error);
        RxView.clicks(tvOk).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::onOkClick, Logger::error);
    }

    /**
     * Validates the trimmed number before any request. Empty input gets one message, and any
     * length other than 11 characters gets another. Only a valid number disables the label, starts
     * the countdown and asks the presenter for a code.
     */
    private void onResendCodeClick(Void aVoid) {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            showError(getString(R.string.please_enter_num));
        } else if (etPhoneNum.getText().toString().trim().length() != 11) {
            showError(getString(R.string.phone_num_error));
        } else {
            hideKeyboard();
            tvResendCode.setEnabled(false);
            countDownTimer.start();
            presenter.requestCode(etPhoneNum.getText().toString().trim());
        }
    }

    /**
     * Only the code field is checked for emptiness here; the number is read again from the field
     * as it stands when Ok is tapped.
     */
    private void onOkClick(Void aVoid) {
        hideKeyboard();
        if (TextUtils.isEmpty(etVerificaitonCode.getText().toString().trim())) {
            showError(getString(R.string.please_enter_code));
        } else {
            presenter.verifyPhone(etPhoneNum.getText().toString().trim(),etVerificaitonCode.getText().toString());
        }
    }

    /**
     * Cancelling stops pending onTick and onFinish calls from updating tvResendCode after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void onSendCodeSuccess() {
        showError(getString(R.string.send_code_success));
        hideKeyboard();
        tvResendCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onSendCodeFailure(String msg) {
        showError(msg);
        countDownTimer.cancel();
        tvResendCode.setText("点击发送");
        tvResendCode.setEnabled(true);
    }

    @Override
    public void onVerifyCodeFailure(String msg) {
        showError(msg);
    }

    /**
     * Verification and binding are chained. Only a successful verifyPhone leads here, and the
     * fields are read again to start bindPhone. phoneNumber is stored for use in
     * onBindPhoneSuccess.
     */
    @Override
    public void onVerifyCodeSuccess() {
        phoneNumber = etPhoneNum.getText().toString().trim();
        String code = etVerificaitonCode.getText().toString().trim();
        presenter.bindPhone(phoneNumber,code);
    }

    @Override
    public void onBindPhoneFailure(String msg) {
        showError(msg);
    }

    /**
     * phoneNumber is the value saved in onVerifyCodeSuccess. For example, 13812345678 is stored as
     * 138****5678. The screen closes even when there is no current user to update.
     */
    @Override
    public void onBindPhoneSuccess() {
        showError(getString(R.string.bind_phone_success));
        UserInfo currentUser = UserHelper.getCurrentUser();
        if (currentUser != null) {
            // Store the number masked, keeping only the first three and last four digits
            currentUser.setMobile(phoneNumber.substring(0,3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()));
            UserHelper.saveCurrentUser(currentUser);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (CustomApplication.getInstance().isFrameworkInitialized()) {
            finish();
        }
    }
}
