/*
 * Runs a listening exercise in which the teacher hears a clip and picks one of three pictures, and
 * mirrors each action to the student screen. getArgs pulls the test JSON and popup data from the
 * arguments. initView then calls initData to parse the text, audio and question, sizes the three
 * picture slots, decodes the first three answers into them and stores each slot's result flag.
 * Picture clicks mark the slot right or wrong, play feedback and send the chosen answer to
 * students, while touch, audio and student-command events are forwarded or answered through Otto.
 * initView depends on getArgs having run first, since initData reads jsonStr.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.AudioPlayStatus;
import com.alvodex.teacher.event.AudioProgress;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.effects.Shake;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 听力部分选图
 */
public class ListenPictureCourseFragment extends BaseCourseFragment {


    @BindView(R.id.ac_listen_picture) AudioController acListenPicture;
    @BindView(R.id.tv_listen_picture_question)     TextView    tvListenPictureQuestion;
    @BindView(R.id.tv_listen_picture_content)      TextView    tvListenPictureContent; // 全文内容, 内容来自于jsonStr
    @BindView(R.id.iv_listen_picture_picture_1)    ImageView   ivListenPicturePicture1;
    @BindView(R.id.iv_listen_picture_picture_2)    ImageView   ivListenPicturePicture2;
    @BindView(R.id.iv_listen_picture_picture_3)    ImageView   ivListenPicturePicture3;
    @BindView(R.id.iv_listen_picture_picture_icon_1) ImageView ivListenPicturePictureIcon1;
    @BindView(R.id.iv_listen_picture_picture_icon_2) ImageView ivListenPicturePictureIcon2;
    @BindView(R.id.iv_listen_picture_picture_icon_3) ImageView ivListenPicturePictureIcon3;
    @BindView(R.id.ib_popup)                         ImageButton ibPopup;
    @BindView(R.id.rl_listen_picture_root)           RelativeLayout rlListenPictureRoot;
    @BindView(R.id.rl_listen_picture_picture_1)      RelativeLayout rlListenPicturePicture1;
    @BindView(R.id.rl_listen_picture_picture_2)      RelativeLayout rlListenPicturePicture2;
    @BindView(R.id.rl_listen_picture_picture_3)      RelativeLayout rlListenPicturePicture3;
    @BindView(R.id.sv_listen_picture)              ScrollView  svListenPicture;
    @BindView(R.id.sv_listen_picture_content)      ScrollView svListenPictureContent;
    @BindView(R.id.ib_all_content)                 ImageButton ibAllContent;
    /**
     * answerList is rebuilt for each parsed list item and ends up as the answers of the last one.
     */
    private   List<Answer>    answerList;
    private   Question        question; //问题
    /**
     * answerResult1 to answerResult3 hold the "1" or "0" flags of the answers shown in slots 1 to
     * 3, so onClick can judge a click without walking the list again.
     */
    private   String          jsonStr, audioResource, answerResult1, answerResult2, answerResult3, content;
    private   Bitmap          bitmap;
    private   boolean         isPrepared;// 判断是否准备好, 防止data还未初始化, 便执行visibleToUser方法
    private boolean isHide;//全文是否隐藏的标志
    /**
     * Decides whether touches on the full-text scroll view are consumed here. It starts true in
     * initView and is turned off after the first finger lift there.
     */
    private boolean isCanSlide; //是否可滑动
    /**
     * The key "group_test_item_picture" must match the one getArgs reads, or the fragment starts
     * with no test data.
     */
    public static ListenPictureCourseFragment newInstance(String courseJson) {
        ListenPictureCourseFragment listenPictureFragment = new ListenPictureCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_test_item_picture", courseJson);
        listenPictureFragment.setArguments(bundle);
        return listenPictureFragment;
    }

    /**
     * 获取参数
     */
    @Override
    protected void getArgs(Bundle data) {
        if (data != null) {
            // When the argument is missing or empty, jsonStr and popup keep their defaults and
            // initData parses a null string.
            String courseJsonTmp = data.getString("group_test_item_picture");
            if(StringU.isNotEmpty(courseJsonTmp)){
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    /**
     * 设置view
     */
    @Override
    protected int setView() {
        return R.layout.frg_listen_picture_new;
    }

    @Override
    public void initView() {
        isHide = true;
        isCanSlide = true;
        initData();//初始化数据
        if (audioResource != null)
            acListenPicture.init(context, audioResource);//初始化音频控件
        // Each slot gets a quarter of the screen height as width and an 8:5 aspect, with integer
        // division. For example, screenHeight 1200 gives width 300 and height 300*5/8 = 187.
        int width = screenHeight / 4;
        int height = width * 5 / 8;
        //设置图片的显示区域宽高
        ViewGroup.LayoutParams layoutParams = rlListenPicturePicture1.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlListenPicturePicture1.setLayoutParams(layoutParams);

        layoutParams = rlListenPicturePicture2.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlListenPicturePicture2.setLayoutParams(layoutParams);

        layoutParams = rlListenPicturePicture3.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlListenPicturePicture3.setLayoutParams(layoutParams);

        // The code reads answers 0 to 2 without a size check, so the question needs at least three
        // right and wrong entries combined. The bitmap field keeps only the last of the three
        // decoded images, and that is the one onDestroyView recycles.
        if (question != null) {
            tvListenPictureQuestion.setText(question.getQuestion());
            bitmap = BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(question.getAnswers().get(0).getAnswer()));
            ivListenPicturePicture1.setImageBitmap(bitmap);
            answerResult1 = question.getAnswers().get(0).getResult();
            bitmap = BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(question.getAnswers().get(1).getAnswer()));
            ivListenPicturePicture2.setImageBitmap(bitmap);
            answerResult2 = question.getAnswers().get(1).getResult();
            bitmap = BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(question.getAnswers().get(2).getAnswer()));
            ivListenPicturePicture3.setImageBitmap(bitmap);
            answerResult3 = question.getAnswers().get(2).getResult();
        }


        ibPopup.setVisibility(ListU.isEmpty(popup) ? View.GONE : View.VISIBLE);
        // isPrepared has to be set before visibleToUser is called, because that method does
        // nothing until both isPrepared and isViewShown are true.
        isPrepared = true;//表示准备工作已经完成
        visibleToUser();
        ibAllContent.setVisibility(View.VISIBLE);

    }

    /**
     * 设置事件监听器
     */
    @Override
    public void setListener() {

        // The predicate returns true, so the root consumes every touch. Each event goes to
        // gestureDetector for double tap and fling detection, and a two-finger lift calls the
        // students.
        RxView.touches(rlListenPictureRoot, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
          // 6 is MotionEvent.ACTION_POINTER_UP. The masked action matches whichever of the two
          // pointers lifts.
          if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }


        }, throwable -> BaseException.print(throwable));

        // While isCanSlide is true, this subscriber receives and consumes touches. Once the first
        // ACTION_UP clears it, the predicate returns false and the scroll view handles touches on
        // its own.
        RxView.touches(svListenPictureContent, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }


        }, throwable -> BaseException.print(throwable));

        // throttleFirst lets only the first tap in each 500 ms window through. The command is sent
        // to students before the local toggle, and the text is set from content on every tap.
        RxView.clicks(ibAllContent).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendBasicCommandToStudent("tap", "ShowFullTextButton");//向学生屏幕发送展开全文点击命令
            tvListenPictureContent.setText(content);
            // isHide starts true, so the first tap shows the text. inVisibleToUser leaves the view
            // visible but empty, and visibleToUser resets isHide to true, so the next tap after
            // returning refills the text and keeps it shown.
            if(isHide){
                tvListenPictureContent.setVisibility(View.VISIBLE);
                isHide = false;
            }else {
                isHide = true;
                tvListenPictureContent.setVisibility(View.GONE);
            }
        }, throwable -> BaseException.print(throwable));

        // The predicate returns false, so this listener never consumes a touch and the scroll view
        // keeps its own scrolling.
        RxView.touches(svListenPicture,motionEvent -> {return false;}).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));

        // Repeated taps on the popup button within 800 ms are dropped, so only one popup opens per
        // burst.
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> showPopup(popup), throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * 双击控制seekbar
     */
    @Override
    protected void onDoubleTapView() {
        // Flips the shared seek bar flag and posts the new state, so each double tap alternates
        // between show and hide.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto event = new ShowSeekBarOtto();
        event.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(event);
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // Top-level "text" feeds the full-text view, and "audio" is resolved to a resource
            // path for the audio controller.
            content = JsonU.getString(jsonStr, "text");
            audioResource = ResourceU.getResourcePath(JsonU.getString(jsonStr, "audio"));
            JSONArray jsonArray = JsonU.getJsonArray(jsonStr, "list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getString(i);
                    // A new Question is built for every item in "list", so only the last item
                    // survives as question.
                    question = new Question();
                    question.setId(JsonU.getString(str, "id"));
                    question.setQuestion(JsonU.getString(str, "question"));
                    answerList = new ArrayList<>();
                    // Entries in "right" are flagged "1" and entries in "wrong" are flagged "0",
                    // with right ones added first. For example, right [a] and wrong [b, c] give
                    // a:1, b:0, c:0 before any shuffle.
                    JSONArray jsonArray1 = JsonU.getJsonArray(str, "right");
                    if (jsonArray1 != null) {
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            Answer answer = new Answer();
                            answer.setAnswer(jsonArray1.getString(j));
                            answer.setResult("1");
                            answerList.add(answer);
                        }
                    }
                    jsonArray1 = JsonU.getJsonArray(str, "wrong");
                    if (jsonArray1 != null) {
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            Answer answer = new Answer();
                            answer.setAnswer(jsonArray1.getString(j));
                            answer.setResult("0");
                            answerList.add(answer);
                        }
                    }
                    //当前若不是远程同步课程, 把答案的顺序打乱
                    if (!TeacherApplication.isRemoteCourse())
                        Collections.shuffle(answerList);
                    question.setAnswers(answerList);
                }
            }
        } catch (JSONException jsonException) {
            // A JSONException stops parsing at that point, and fields already assigned keep their
            // values.
            BaseException.print(jsonException);
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_listen_picture_picture_1, R.id.iv_listen_picture_picture_2, R.id.iv_listen_picture_picture_3})
    public void onClick(View view) {
        // Each picture id maps to answer index 0, 1 or 2, the same order initView used to fill the
        // slots. The icon shows right or wrong, play receives the verdict, and the answer string
        // is sent under "selectImageAnswer", the command name executeStudentCommand handles.
        boolean isRight = false;
        String answer = null;
        switch (view.getId()) {
            case R.id.iv_listen_picture_picture_1:
                if (StringU.equals(answerResult1, "1")) {
                    isRight = true;
                    ivListenPicturePictureIcon1.setImageResource(R.drawable.icon_select_right_answer);
                } else {
                    isRight = false;
                    ivListenPicturePictureIcon1.setImageResource(R.drawable.icon_select_wrong_answer);
                }
                answer = question.getAnswers().get(0).getAnswer();
                break;

            case R.id.iv_listen_picture_picture_2:
                if (StringU.equals(answerResult2, "1")) {
                    isRight = true;
                    ivListenPicturePictureIcon2.setImageResource(R.drawable.icon_select_right_answer);
                } else {
                    isRight = false;
                    ivListenPicturePictureIcon2.setImageResource(R.drawable.icon_select_wrong_answer);
                }
                answer = question.getAnswers().get(1).getAnswer();
                break;

            case R.id.iv_listen_picture_picture_3:
                if (StringU.equals(answerResult3, "1")) {
                    isRight = true;
                    ivListenPicturePictureIcon3.setImageResource(R.drawable.icon_select_right_answer);
                } else {
                    isRight = false;
                    ivListenPicturePictureIcon3.setImageResource(R.drawable.icon_select_wrong_answer);
                }
                answer = question.getAnswers().get(2).getAnswer();
                break;
        }
        play(isRight);
        sendSelectAnswerCommandToStudent("selectImageAnswer", answer);
    }

    @Override
    public void onDestroyView() {
        // Recycles the last decoded bitmap, clears every image view and releases the audio
        // controller. isPrepared is then set to false, so a later inVisibleToUser call does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (ivListenPicturePicture1 != null)
            ivListenPicturePicture1.setImageBitmap(null);
        if (ivListenPicturePicture2 != null)
            ivListenPicturePicture2.setImageBitmap(null);
        if (ivListenPicturePicture3 != null)
            ivListenPicturePicture3.setImageBitmap(null);
        if (ivListenPicturePictureIcon1 != null)
            ivListenPicturePictureIcon1.setImageBitmap(null);
        if (ivListenPicturePictureIcon2 != null)
            ivListenPicturePictureIcon2.setImageBitmap(null);
        if (ivListenPicturePictureIcon3 != null)
            ivListenPicturePictureIcon3.setImageBitmap(null);
        if (acListenPicture != null)
            acListenPicture.release();
        bitmap = null;
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Opens the drawing screen on a mostly vertical downward fling: more than 150 px down,
            // faster than 2000 px/s vertically, and under 150 px sideways. For example, y moving
            // from 100 to 300 at 2500 px/s with 40 px of sideways drift qualifies. Any other fling
            // goes to the superclass.
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 2000.0F
                    && Math.abs(e1.getX() - e2.getX()) < 150.0F) {
                startActivity(DrawActivity.class);
            } else
                super.onFlingView(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {
        // Only resets the full-text flag, and only once initView has finished and the page is
        // shown.
        if (isPrepared && isViewShown) {
                isHide = true;

        }
    }

    @Override
    public void inVisibleToUser() {
        // Clears the full text and pauses the audio when the page leaves view. The null checks
        // cover views that are not bound.
        if (isPrepared) {
            if (tvListenPictureContent != null) {
                tvListenPictureContent.setText("");
                tvListenPictureContent.setVisibility(View.VISIBLE);
            }
            if (acListenPicture != null)
                acListenPicture.pause();
        }
    }

    /**
     * 监听音频的播放状态, 同步给学生端
     */
    @Subscribe
    public void playStatusChange(AudioPlayStatus stuats) {
        // Each play or pause change is forwarded to the student screen as "play" or "pause".
        sendMediaCommandToStudent(stuats.isPlaying() ? "play" : "pause");
    }

    /**
     * 监听音频的播放进度, 同步给学生端
     */
    @Subscribe
    public void audioPlayPregress(AudioProgress playProgress){
        // Each progress update is sent to students with its value under the "progress" command.
        sendMediaCommandToStudent("progress",playProgress.getProgress());
    }

    @Override
    public String getCoursePageResource() {
        // Returns the raw test JSON this page was built from.
        return jsonStr;
    }

    /**
     * 执行学生端传递过来的指令, 学生选择了某个答案, 教师端应该播放动画
     */
    @Subscribe
    public void executeStudentCommand(RemoteActionMsg info) {
        // Commands are ignored while the page is not shown, and parameters other than a String are
        // ignored as well.
        if (!isViewShown || info == null) return;
        String command = info.getCommand();
        Object param = info.getParameter();
        //如果答案参数为NULL或答案参数的数据不是字符串的话要直接返回
        if (param == null || ! (param instanceof String))
            return;

        switch (command) {
            case "selectImageAnswer":
                // Slots are checked in order 0, 1, 2 with StringU.contains, and only the first
                // match shakes. A parameter that matches several answers shakes only the earliest
                // slot.
                if (cn.selvonia.commons.tools.StringU.contains(question.getAnswers().get(0).getAnswer(), (String)param)) {
                    new Shake().start(ivListenPicturePicture1);

                } else if (cn.selvonia.commons.tools.StringU.contains(question.getAnswers().get(1).getAnswer(), (String)param)) {
                    new Shake().start(ivListenPicturePicture2);

                } else if (cn.selvonia.commons.tools.StringU.contains(question.getAnswers().get(2).getAnswer(), (String)param)) {
                    new Shake().start(ivListenPicturePicture3);
                }
                break;
        }
    }
}
