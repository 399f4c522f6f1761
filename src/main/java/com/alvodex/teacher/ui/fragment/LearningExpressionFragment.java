/*
 * Shows a speaking-practice page built from a course JSON string. newInstance packs the string
 * into the arguments, getArgs unpacks the page JSON and the popup list, and initView reads the
 * image, example text and requirement from it to fill the views. setListener wires RxView streams
 * so that pressing the all-content button shrinks the image into a corner and fades in the article
 * text; only after that do taps on the image open it full screen. Most button handlers report a
 * tap command through sendBasicCommandToStudent, and a result code of 1 or a CloseBigImg event
 * sends the follow-up command.
 */
package com.alvodex.teacher.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CloseBigImg;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.ui.activity.AudioBigImageActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningExpressionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.effects.FadeIn;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

/**
 * 口语表达
 *
 */
public class LearningExpressionFragment extends BaseCourseFragment {


    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.sv_article)
    ScrollView svArticle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    /**
     * Page JSON taken from the CourseJson test string; initView reads keys from it and
     * getCoursePageResource returns it unchanged.
     */
    private String jsonStr;
    private String imageResource;
    /**
     * Decoded in initView and recycled in onDestroyView; stays null until initView runs.
     */
    private Bitmap bitmap = null;
    /**
     * False until the all-content button is pressed; it gates both the touch filter and the click
     * action on ivBg.
     */
    private boolean isCanBigImg;

    private String requirement;

    /**
     * The key used here must match the one getArgs reads back.
     */
    public static LearningExpressionFragment newInstance(String jsonStr) {
        LearningExpressionFragment newFragment = new LearningExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("learn_video_json", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("learn_video_json");
            // A missing or empty string leaves jsonStr and popup at their previous values.
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_expression;
    }

    @Override
    public void initView() {
        // Reset on every initView, so a recreated view starts with the text hidden and the image
        // not zoomable.
        isCanBigImg = false;
        String background = JsonU.getString(jsonStr, "image");
        String example_text = JsonU.getString(jsonStr, "example_text");
        requirement = JsonU.getString(jsonStr, "requirement");

        // The same resolved path is later handed to AudioBigImageActivity, so the full-screen view
        // shows this file.
        imageResource = ResourceU.getResourcePath(background);
        bitmap = BitmapUtil.decodeFileSampled(imageResource);
        tvArticle.setText(RegexHelper.removeMarkupChars(example_text));
        ivBg.setImageBitmap(bitmap);
        ibQuestion.setVisibility(StringU.isNotEmpty(requirement) ? View.VISIBLE : View.GONE);
        ibPopup.setVisibility(!ListU.isEmpty(popup) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        // The predicate is true only while isCanBigImg is false. Before the text is shown, touches
        // are consumed and fed to the gesture detector, which also blocks clicks. Afterwards they
        // are neither consumed nor emitted, so the click stream below receives them.
        RxView.touches(ivBg, motionEvent -> isCanBigImg ? false : true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    // getActionMasked() drops the pointer index, so this matches whichever
                    // finger lifts while two fingers are down.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent
                            .ACTION_POINTER_UP) {
                        // Posted on the Otto bus when either finger lifts while exactly two are
                        // down.
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
        // throttleFirst keeps the first click in each 800 ms window; clicks at 0, 300 and 900 ms
        // let through only 0 and 900.
        RxView.clicks(ivBg).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (isCanBigImg) {
                // Zoom level 1 marks the image opening; closeBigImg sends 0 for the reverse.
                sendBasicCommandToStudent("tap", "ChangePictureZoom", 1);
                AudioBigImageActivity.actionForIntent(activity, imageResource);
            }
        }, throwable -> BaseException.print(throwable));
        // A one-way switch: the button hides itself, so this handler cannot fire again for this
        // view.
        RxView.clicks(ibAllContent).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            isCanBigImg = true;
            int topPadding = getResources().getDimensionPixelSize(R.dimen.d58);
            int leftPadding = getResources().getDimensionPixelSize(R.dimen.d34);
            ibAllContent.setVisibility(View.GONE);
            new FadeIn().start(svArticle);
            int width = getResources().getDimensionPixelSize(R.dimen.d175);
            int height = getResources().getDimensionPixelSize(R.dimen.d110);
            // Replaces rlBg's layout params with a fixed d175 by d110 box offset d34 from the left
            // and d58 from the top, which shrinks the image area.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.setMargins(leftPadding, topPadding, 0, 0);
            rlBg.setLayoutParams(layoutParams);
            sendBasicCommandToStudent("tap", "ExpressShowTextViewButton");
        }, throwable -> BaseException.print(throwable));
        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(activity, LearningExpressionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("requirement", requirement);
            intent.putExtras(bundle);
            // Request code 0; onActivityResult looks only at the result code.
            startActivityForResult(intent, 0);
            sendBasicCommandToStudent("tap", "ExpressShowQuestionButton");
        }, throwable -> BaseException.print(throwable));
        // The event is passed to the ScrollView first so scrolling still works, then true is
        // returned so every event is also emitted to the gesture detector.
        RxView.touches(svArticle, motionEvent -> {
            svArticle.onTouchEvent(motionEvent);
            return true;
        }).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent
                    .ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
        // Every touch on the text is consumed and forwarded, so it cannot fall through to views
        // underneath.
        RxView.touches(tvArticle, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent
                    .ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
        // Unlike the other buttons, opening the popup sends no command to the student.
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> showPopup(popup),
                throwable -> BaseException.print(throwable));
    }

    @Override
    protected void onDoubleTapView() {
        // Each double tap flips the flag and posts the new state, so two double taps restore the
        // original visibility.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The isRecycled check keeps a second onDestroyView from recycling the same bitmap
            // twice; any failure is only logged.
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        } catch (Exception ex) {
            BaseException.print(ex);
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Example: a drag from y=100 to y=300 with 40 px horizontal drift and vertical speed
            // 2500 passes all three tests and opens DrawActivity. Any other fling goes to the base
            // handling, and exceptions are discarded.
            if ((e2.getY() - e1.getY()) > 150 && Math.abs(velocityY) > 2000
                    && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else
                super.onFlingView(e1, e2, velocityX, velocityY);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 triggers a command; other codes, including a cancelled result, do
        // nothing.
        switch (resultCode) {
            case 1:
                sendBasicCommandToStudent("tap", "ExpressHideQuestionBlackView");
                break;
            default:
                break;
        }
    }

    /**
     * Receives CloseBigImg events from Otto and sends zoom level 0, the counterpart of the 1 sent
     * when the big image opens.
     */
    @Subscribe
    public void closeBigImg(CloseBigImg closeBigImg) {
        sendBasicCommandToStudent("tap", "ChangePictureZoom", 0);
    }
}
