/*
 * Shows quiz questions, passed in as a JSON string, as one ViewPager page per question with a dot
 * indicator. getArgs parses the questions, initView sizes the layout and builds one
 * VideoQuestionFragment per question from its right and wrong answers, and setListener wires the
 * touch and page listeners. Closing goes through finishActivity, which stops video via the Otto
 * bus, tells students in a remote course to hide the mask, sets isFinish and returns RESULT_OK.
 * While the screen is shown, onResume and onPause post resume or pause messages for audio and
 * video, and the pause is skipped once closing has begun.
 */
package com.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.VideoQuestionAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.QuestionBean;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.fragment.VideoQuestionFragment;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 类描述：弹出问题界面
 */

public class LearningVideoQuestionActivity extends BaseActivity {

    @BindView(R.id.vp_learn_video_question)
    ViewPager vpLearnVideoQuestion;
    @BindView(R.id.rl_learn_video_question)
    RelativeLayout rlLearnVideoQuestion;
    @BindView(R.id.viewpagerindicator)
    CirclePageIndicator viewpagerindicator;
    /**
     * One fragment per question, in the same order as questionBeanList; filled in initView and
     * handed to the pager adapter.
     */
    private List<VideoQuestionFragment> fragmentList;

    /**
     * Parsed from the "question" extra in getArgs; it stays null when no bundle arrives, and then
     * no pages are built.
     */
    private List<QuestionBean> questionBeanList;
    /**
     * Reassigned for each question in initView, so after the loop it holds only the last
     * question's answers.
     */
    private List<Answer> answers;

    /**
     * Set by finishActivity just before finish(), so the onPause that follows does not post a
     * pause message.
     */
    private boolean isFinish;

    /**
     * data must be the JSON list of questions; it travels under the "question" key, and the caller
     * gets RESULT_OK back on requestCode.
     */
    public static void actionStartForResult(Activity activity, String data, int requestCode) {
        Intent intent = new Intent(activity, LearningVideoQuestionActivity.class);
        intent.putExtra("question", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            String questionString = bundle.getString("question");
            // The anonymous TypeToken keeps the generic List<QuestionBean> type so Gson can build
            // the element objects.
            questionBeanList = GsonU.convert(questionString, new TypeToken<List<QuestionBean>>() {}.getType());
        }
    }

    @Override
    public int setView() {
        return R.layout.vp_video_question;
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        ViewGroup.LayoutParams rlParams = rlLearnVideoQuestion.getLayoutParams();
        // Both widths are taken from the screen height, and the pager gets 19/20 of it with
        // integer division done first: a height of 1080 gives (1080/20)*19 = 54*19 = 1026, and
        // 1000 gives 950.
        rlParams.width = TeacherApplication.getScreenHeight();
        rlLearnVideoQuestion.setLayoutParams(rlParams);
        ViewGroup.LayoutParams layoutParams = vpLearnVideoQuestion.getLayoutParams();
        layoutParams.width = (TeacherApplication.getScreenHeight() / 20) * 19;
        vpLearnVideoQuestion.setLayoutParams(layoutParams);
        if (!ListU.isEmpty(questionBeanList)) {
            for (QuestionBean question : questionBeanList) {
                answers = new ArrayList<>();
                List<String> right = question.getRight();
                List<String> wrong = question.getWrong();
                // Right answers get result "1" and wrong ones get "0"; both lists must be non-null
                // or size() throws.
                for (int i = 0; i < right.size(); i++) {
                    Answer answer = new Answer();
                    answer.setAnswer(right.get(i));
                    answer.setResult("1");
                    answers.add(answer);
                }
                for (int k = 0; k < wrong.size(); k++) {
                    Answer answer = new Answer();
                    answer.setAnswer(wrong.get(k));
                    answer.setResult("0");
                    answers.add(answer);
                }
                // Answers are shuffled only outside a remote course; in a remote course they stay
                // in right-then-wrong order.
                if (!TeacherApplication.isRemoteCourse()) {
                    Collections.shuffle(answers);
                }
                // Each fragment gets its answers serialized back to JSON along with the question
                // text.
                VideoQuestionFragment videoQuestionFragment = VideoQuestionFragment.newInstance(GsonU.string(answers), question.getQuestion());
                fragmentList.add(videoQuestionFragment);
            }
            VideoQuestionAdapter questionAdapter = new VideoQuestionAdapter(getSupportFragmentManager(), fragmentList);
            vpLearnVideoQuestion.setAdapter(questionAdapter);
            viewpagerindicator.setViewPager(vpLearnVideoQuestion);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void setListener() {
        // The predicate returns true, so every touch on the outer layout is consumed and passed
        // on, and each touch event calls finishActivity.
        RxView.touches(rlLearnVideoQuestion, new Func1<MotionEvent, Boolean>() {
            @Override
            public Boolean call(MotionEvent motionEvent) {
                return true;
            }
        }).subscribe(new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                finishActivity();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                BaseException.print(throwable);
            }
        });

        // The predicate returns false, so touches stay unconsumed and the pager can still swipe,
        // but an ACTION_DOWN on it also closes the screen.
        RxView.touches(vpLearnVideoQuestion, new Func1<MotionEvent, Boolean>() {
            @Override
            public Boolean call(MotionEvent motionEvent) {
                return false;
            }
        }).subscribe(new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    finishActivity();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                BaseException.print(throwable);
            }
        });

        // Page changes are reported through the indicator, which takes over as the pager's page
        // listener.
        viewpagerindicator.setOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume; the matching pause message is skipped once finishActivity has
        // run.
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinish) {
            postQavStatusSetting(false);

        }

    }

    /**
     * Works only in a remote course with a presenter: it stamps the current course page index on
     * info and sends it. Otherwise info is dropped.
     */
    public void sendCustomMessage(RemoteActionMsg info) {
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            info.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(info);
        }
    }

    /**
     * 通知恢复或暂停音视频
     *
     * @param isResume true 为恢复，false 为暂停
     */
    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResume);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }

    /**
     * isFinish must be true before finish() leads to onPause, or a pause message would be posted
     * while the screen closes.
     */
    private void finishActivity() {
        OttoManager.getInstance().post(new StopVideo(-1));
        sendFinishMsg();
        isFinish = true;
        setResult(RESULT_OK);
        finish();
    }

    private void sendFinishMsg() {
        //同步操作 告诉学生端隐藏弹出 mask
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            // Sends students a tap on the question mask, tagged with the current
            // BaseCourseFragment index; the course page index is set on it separately.
            RemoteActionMsg remoteActionMsg =
                    new RemoteActionMsg("templateAction",
                            "basic",
                            "tap",
                            "QuestionBkMask",
                            BaseCourseFragment.getIndex(),
                            0);
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }

    /**
     * 按返回键时关闭界面
     *
     * @param keyCode 按键状态
     * @param event   按键事件
     * @return 结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        // super still runs after finishActivity, so the default back handling applies as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Sets RESULT_OK again on every destroy, including exits that did not go through
        // finishActivity.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    /**
     * 指引页面改变事件监听器
     */
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Sends students in a remote course the newly selected position; swiping to the third
            // question, for example, sends position 2. Nothing is sent without a presenter.
            if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
                RemoteActionMsg remoteActionMsg =
                        new RemoteActionMsg("templateAction",
                                "basic",
                                "gotoScrollPage",
                                "QuestionScrollView",
                                BaseCourseFragment.getIndex(),
                                position);
                remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
                CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
            }
        }
    }
}
