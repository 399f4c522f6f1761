/*
 * Shows one image full screen and closes on back or on a tap on the image or its layout, posting a
 * CloseBigImg event on the Otto bus. onResume and onPause post QavSdkStatusMsg events with resume
 * true or false. The isFinish flag, set by closeActivity and onKeyDown, suppresses the pause
 * message when the screen is leaving on purpose.
 */
package com.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CloseBigImg;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Activity：音频大图页
 */

public class AudioBigImageActivity extends BaseActivity {

    @BindView(R.id.iv_audio)
    SimpleDraweeView ivAudio;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    String imgUrl;
    /**
     * True once the screen is closing by tap or back key; onPause reads it to skip the pause
     * message.
     */
    private boolean isFinish;

    /**
     * Starts the screen for a result with request code 2, putting the image path in the
     * "audio_img_url" extra that getArgs reads.
     */
    public static void actionForIntent(Activity activity, String portraitPath) {
        Intent i = new Intent(activity, AudioBigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("audio_img_url", portraitPath);
        i.putExtras(bundle);
        activity.startActivityForResult(i, 2);
    }

    @Override
    public void getArgs(Bundle bundle) {
        // With a null bundle imgUrl stays null and is still passed to FrescoFactory.file in
        // initView.
        if (bundle != null) {
            imgUrl = bundle.getString("audio_img_url");
        }
    }

    @Override
    public void initView() {
        ivAudio.setImageURI(FrescoFactory.file(imgUrl));
    }

    @Override
    public int setView() {
        return R.layout.aty_audio_big_image;
    }

    @Override
    public void setListener() {
        RxView.clicks(ivAudio).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    closeActivity();
                }, throwable1 -> BaseException.print(throwable1));

        RxView.clicks(llAudio).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    closeActivity();
                }, throwable -> BaseException.print(throwable));
    }

    /**
     * The event is posted and isFinish set before finish, so the onPause that follows sees true
     * and sends no pause message.
     */
    private void closeActivity() {
        OttoManager.getInstance().post(new CloseBigImg());
        isFinish = true;
        finish();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen pauses without closing, listeners get resume false, and onResume sends
        // true again later.
        if (!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResume);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key sets the flag back to false, so a non-back key press before pausing brings
        // the pause message back.
        isFinish = keyCode == KeyEvent.KEYCODE_BACK;
        return super.onKeyDown(keyCode, event);
    }
}
