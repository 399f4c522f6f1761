/*
 * Shows the requirement text passed under the "requirement" bundle key over a resized container,
 * and closes on any touch or on back with result code 1. While resumed, it posts a QavSdkStatusMsg
 * with resume set to true on the Otto bus. On pause it posts false, unless the close path has
 * already started.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

public class LearningExpressionActivity extends BaseActivity {

    @BindView(R.id.rl_learn_video_question)
    RelativeLayout rlLearnVideoQuestion;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String content;
    private boolean isFinish;

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            content = bundle.getString("requirement");
        }
    }

    @Override
    public int setView() {
        return R.layout.aty_learning_picture_expression;
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams layoutParams = rlLearnVideoQuestion.getLayoutParams();
        // The container width comes from the application's screen height value, and the layout
        // height is left as the layout file declares it.
        layoutParams.width = TeacherApplication.getScreenHeight();
        rlLearnVideoQuestion.setLayoutParams(layoutParams);
        tvContent.setText(content);
    }

    /**
     * The touch predicate returns true for every event, so each raw touch event, not only a
     * completed tap, reaches the subscriber and calls finishActivity.
     */
    @Override
    public void setListener() {
        // 消费所有触摸事件,任意触摸即关闭页面
        RxView.touches(rlLearnVideoQuestion, (motionEvent) -> true).subscribe((motionEvent) -> finishActivity(), throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // The flag is set before finish() so that the onPause that follows skips posting the
        // paused status.
        isFinish = true;
        setResult(1);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A page that is closing sends no resume=false message; only a pause while the page stays
        // open does.
        if (!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResume);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }
}
