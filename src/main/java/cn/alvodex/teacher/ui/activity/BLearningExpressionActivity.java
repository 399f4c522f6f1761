/*
 * Shows a text requirement over a panel and closes on a touch of that panel or a back press,
 * returning RESULT_FIRST_USER to the caller. The requirement comes from the "requirement" key of
 * the restored bundle and is set on the text view in bindViews. It posts ClearFlag true on resume
 * and false on pause, except for the pause that follows its own finish.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.jakewharton.rxbinding.view.RxView;

public class BLearningExpressionActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_learn_video_question)
    RelativeLayout rlLearnVideoQuestion;
    private String requirement;
    private boolean finished;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.requirement = savedInstanceState.getString("requirement");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_learning_picture_expression;
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void bindViews() {
        ViewGroup.LayoutParams layoutParams = rlLearnVideoQuestion.getLayoutParams();
        // The panel's width is set to the screen height reported by CustomApplication; its height
        // keeps the layout's value.
        layoutParams.width = CustomApplication.getScreenHeight();
        rlLearnVideoQuestion.setLayoutParams(layoutParams);
        tvContent.setText(requirement);
    }

    /**
     * Returning true marks every touch as handled, so the panel keeps the gesture and each event,
     * starting with ACTION_DOWN, calls finishWithResult without waiting for a lift.
     */
    private static Boolean consumeTouch(MotionEvent event) {
        return true;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    public void bindEvents() {
        RxView.touches(rlLearnVideoQuestion, (MotionEvent event) -> consumeTouch(event)).subscribe(this::handleTouch, ErrorLogger::reportError);
    }

    private void handleTouch(MotionEvent event) {
            finishWithResult();
    }

    @Override
    public void onBackPressed() {
        // There is no call to super.onBackPressed, so back leaves only through finishWithResult
        // and sets the same result code as a touch.
        finishWithResult();
    }

    private void finishWithResult() {
        finished = true;
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postVisibility(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!finished) {
            postVisibility(false);
        }
    }

    private void postVisibility(boolean visibility) {
        ClearFlag flag = new ClearFlag();
        flag.setCleared(visibility);
        BusHelper.getBus().post(flag);
    }
}
