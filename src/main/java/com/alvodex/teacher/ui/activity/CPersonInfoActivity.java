/*
 * Fills in the hooks left by BPersonInfoActivity: which upload service to bind, which label texts
 * to show, and which screens open for phone binding and for the notice page. Phone binding is
 * switched on without condition here.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;

import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.activity.BAdvertisementDetailActivity;
import cn.alvodex.teacher.ui.activity.BPersonInfoActivity;

import com.alvodex.teacher.R;

public class CPersonInfoActivity extends BPersonInfoActivity {
    @Override
    protected void bindUploadService() {
        // BIND_AUTO_CREATE starts OSSUploadService if it is not running. The inherited
        // uploadConnection receives the connect and disconnect callbacks.
        Intent intent = new Intent(this, OSSUploadService.class);
        bindService(intent, uploadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected String getBindPhoneText() {
        return getString(R.string.bing_phone);
    }

    @Override
    protected String getAuthenticationText() {
        return getString(R.string.person_info_authentication);
    }

    @Override
    protected void toBindPhone() {
        // Used when no phone is bound yet; toHaveBindPhone below opens the screen for an already
        // bound number.
        openActivity(BindPhoneActivity.class);
    }

    @Override
    protected void toHaveBindPhone() {
        openActivity(HaveBindPhoneActivity.class);
    }

    @Override
    public void showNotice() {
        Intent intent = new Intent();
        intent.setClass(context, BAdvertisementDetailActivity.class);
        intent.putExtra("url", "https://www.teacher-portal.example/activity/notice/index.html");
        startActivity(intent);
    }

    @Override
    protected boolean isBindPhoneEnabled() {
        return true;
    }
}
