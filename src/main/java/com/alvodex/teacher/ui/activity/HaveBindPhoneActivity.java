/*
 * Displays the current user's bound mobile number with back and change-number actions, and closes
 * itself when the user has no mobile number. bindViews runs again on each resume, so the number is
 * re-read after returning from the change-number screen.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.UserHelper;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class HaveBindPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_header_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_header_back)
    View tvHeadBack;
    @BindView(R.id.tv_change_phone_num)
    TextView tvChangePhoneNum;

    @Override
    protected void bindViews() {
        tvHeadTitle.setText(R.string.bind_phone);
        String mobile = UserHelper.getCurrentUser().getMobile();
        // A null mobile leaves nothing to show, so the screen finishes instead of displaying an
        // empty number.
        if (mobile != null) {
            tvPhoneNum.setText(mobile);
        } else {
            finish();
        }

    }

    @Override
    public void bindEvents() {
        RxView.clicks(tvHeadBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick, ErrorLogger::reportError);
        // Both buttons drop repeat taps within 500 ms of the first, so one quick double tap opens
        // one verify screen.
        RxView.clicks(tvChangePhoneNum)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onChangePhoneClick, ErrorLogger::reportError);

    }

    private void onBackClick(Void aVoid){
        finish();
    }

    private void onChangePhoneClick(Void aVoid){
       openActivity(VerifyOldPhoneDialogActivity.class,false);
    }

    /**
     * Re-reads the mobile on every resume, including the first, so a number changed elsewhere
     * appears when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindViews();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.have_bind_phone_activity;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

}
