/*
 * Shows the about screen with the app version and a website button. bindViews hides the left
 * header text, sets the header title and builds the version label by appending AppVersionInfo's
 * value to the localized version string. bindEvents wires throttled clicks: back finishes the
 * activity, and the website button opens a CallPhoneWindow popup over the whole window. Errors
 * from either click stream go to ErrorLogger.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.AppVersionInfo;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.CallPhoneWindow;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class AboutUsActivity extends BaseActivity {

    /**
     * 返回键
     */
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_person_about_us_versionName)
    TextView tvPersonAboutUsVersionName;
    /**
     * 官网
     */
    @BindView(R.id.btn_website_go)
    Button btnWebsiteGo;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.about_us));
        tvPersonAboutUsVersionName.setText(getString(R.string.version) + AppVersionInfo.getVersionInfo(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_about_us;
    }

    @Override
    public void bindEvents() {
        // throttleFirst passes only the first click in each 300 ms window, so a quick double tap
        // does not finish twice or stack two popups.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxView.clicks(btnWebsiteGo)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::showPopup, ErrorLogger::reportError);
    }

    private void onBackClicked(Void ignored) {
        finish();
    }

    private void showPopup(Void ignored) {
        CallPhoneWindow popup = new CallPhoneWindow((BaseActivity) activity);
        // Anchoring to the decor view positions the popup against the whole window rather than the
        // button, with no offset.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void loadData() {
    }
}
