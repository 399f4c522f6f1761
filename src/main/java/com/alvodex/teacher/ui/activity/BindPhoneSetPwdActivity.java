/*
 * Shows a password field with an eye icon that switches the text between masked and readable, plus
 * a confirm button whose click handler hides the soft keyboard. The views come from
 * bind_phone_set_pwd_activity, and initView attaches both click handlers.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.utils.tools.L;

import com.alvodex.teacher.R;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class BindPhoneSetPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void getArgs(Bundle bundle) {

    }

    @Override
    public int setView() {
        return R.layout.bind_phone_set_pwd_activity;
    }

    @Override
    public void initView() {
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap runs the handler once; errors go to L.el.
        RxView.clicks(tvOk).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                }, throwable -> L.el(throwable));

        ivShowPwd.setOnClickListener(view -> {
            // The icon's selected state is the visibility flag: selected means readable. Each tap
            // flips the flag and sets the matching transformation on etPwd.
            if (ivShowPwd.isSelected()) {
                ivShowPwd.setSelected(false);
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ivShowPwd.setSelected(true);
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void setListener() {

    }
}
