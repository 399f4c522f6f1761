/*
 * Asks the user to type their current mobile number. bindViews creates an ActivationPresenter on
 * this activity and shows the stored mobile as a hint; a throttled OK tap sends non-empty input to
 * verifyStatus, Cancel just finishes. showLoading opens BindPhoneActivity in change-phone mode and
 * closes this screen, while hideLoading only shows a wrong-number message.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.UserHelper;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.presenter2.ActivationPresenter;
import com.alvodex.teacher.ui.view.LoadingView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class VerifyOldPhoneDialogActivity extends BaseActivity
        implements LoadingView {

    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.btn_cancel)
    View btnCancel;
    @BindView(R.id.btn_ok)
    View btnOk;

    private ActivationPresenter presenter;
    private String oldPhone;

    @Override
    public int getLayoutId() {
        return R.layout.verify_old_phone_dialog_activity;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        presenter = new ActivationPresenter(this);
        // The mobile goes in as a hint, not as text, so the field starts empty and OK rejects it
        // until the user types a number.
        oldPhone = UserHelper.getCurrentUser().getMobile();
        etPhonenum.setHint(oldPhone);
    }

    @Override
    public void bindClickEvents() {
        // throttleFirst passes the first tap and drops others for 500 ms: taps at 0, 300 and 600
        // ms give two verifications, at 0 and 600. Stream errors go to ErrorLogger.
        RxView.clicks(btnOk).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onOkClicked, ErrorLogger::reportError);
        RxView.clicks(btnCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onCancelClicked, ErrorLogger::reportError);
    }

    private void onOkClicked(Void aVoid) {
        if (StringU.isNotEmpty(etPhonenum.getText().toString())) {
            presenter.verifyStatus(etPhonenum.getText().toString());
        } else {
            showError(getString(R.string.please_enter_old_phone));
        }
    }

    private void onCancelClicked(Void aVoid) {
        finish();
    }

    @Override
    public void showLoading() {
        Bundle bundle = new Bundle();
        // BindPhoneActivity receives this change_phone flag; the finish() that follows removes
        // this dialog so Back does not return to it.
        bundle.putBoolean("change_phone", true);
        openActivity(BindPhoneActivity.class, bundle, false);
        showError(getString(R.string.verify_phone_success));
        finish();
    }

    @Override
    public void hideLoading() {
        showError(getString(R.string.wrong_old_phone));
    }

    @Override
    protected void loadData() {
        //do nothing
    }

    @Override
    protected void initComponents() {
        //do nothing
    }
}
