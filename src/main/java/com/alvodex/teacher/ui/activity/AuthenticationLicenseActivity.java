/*
 * Shows a read-only license text under a titled header, with a back button that closes the screen.
 * bindViews fills the header and loads the text from a static resource named "LICENSE". If that
 * resource is missing or empty, it shows a failure string instead. bindEvents throttles clicks on
 * the back button and routes them to finish. Errors from the click stream go to ErrorLogger.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrays;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class AuthenticationLicenseActivity extends BaseActivity {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_authentication_license)
    TextView tvAuthenticationLicense;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @Override
    public int getLayoutId() {
        return R.layout.aty_authentication_license;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {

        // INVISIBLE, rather than GONE, hides the left header label but keeps its space, so the
        // title does not shift position.
        tvHeaderLeft.setVisibility(View.INVISIBLE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.authentication_title));

        String string = StaticResources.readStaticTextOrNull("LICENSE");
        // readStaticTextOrNull may return null, so this emptiness check covers both a null and an
        // empty text before the fallback message is used.
        if (StringArrays.isEmpty(string)) {
            string = getString(R.string.get_authorization_failure);
        }

        tvAuthenticationLicense.setText(string);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void bindEvents() {
        // throttleFirst passes the first click and drops any further clicks in the next 300 ms, so
        // a double tap calls finish only once.
        RxView.clicks(ibHeaderBack).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(this::onCancelClick, ErrorLogger::reportError);
    }

    private void onCancelClick(Void aVoid) {
        finish();
    }

    @Override
    protected void initComponents() {
    }
}
