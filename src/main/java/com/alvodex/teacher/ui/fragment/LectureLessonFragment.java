/*
 * Shows the words and sentences taught in a lesson, read from JSON in the fragment's arguments,
 * with a count label above the list. newInstance stores the JSON, getArgs parses it into a list,
 * and initView hands that list to the adapter. Touches on the list and its container feed the
 * inherited gesture detector. Its callbacks here toggle a seek bar over the event bus, page the
 * course on a rightward swipe, or open the drawing screen on a fast downward swipe.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.AchievementsAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseStudySituationFragment;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

/**
 * 授课内容
 */
public class LectureLessonFragment extends BaseStudySituationFragment {
    @BindView(R.id.tv_studentlearning_words_num)
    TextView tvStudentlearningWordsNum;
    @BindView(R.id.lv_student_learning)
    ListView lvStudentLearning;
    @BindView(R.id.ll_frg_lecture_leasson)
    LinearLayout llLectureLesson;

    /**
     * Filled in getArgs and read in initView, which calls size on it, so the arguments must carry
     * the content before the view is set up.
     */
    private List<Achievements> achievementses;
    private AchievementsAdapter achievementsAdapter;

    /**
     * Both strings go into the arguments bundle under the keys that getArgs reads back.
     */
    public static LectureLessonFragment newInstance(String situation_preference,String lecturelesson_content){
        LectureLessonFragment fragment = new LectureLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lecturelesson_content",lecturelesson_content);
        bundle.putString("situation_preference",situation_preference);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if(null != args){
            String content = args.getString("lecturelesson_content");
            args.getString("situation_preference");
            // The anonymous TypeToken subclass carries the generic type List<Achievements>, so
            // Gson can build typed elements.
            achievementses = GsonU.convert(content, new TypeToken<List<Achievements>>() {
            }.getType());
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_lecture_lesson;
    }

    @Override
    public void initView() {
        achievementsAdapter = new AchievementsAdapter(getActivity(),achievementses);
        lvStudentLearning.setAdapter(achievementsAdapter);
        // For example, with three parsed entries the label reads 本课讲授词句3个.
        tvStudentlearningWordsNum.setText("本课讲授词句"+achievementses.size()+"个");
    }

    @Override
    public void setListener() {
        //双击屏幕
        RxView.touches(lvStudentLearning, motionEvent -> true)
                .subscribe(motionEvent -> gestureDetector.onTouchEvent(motionEvent), throwable -> BaseException.print(throwable));
        RxView.touches(llLectureLesson, motionEvent -> true)
                .subscribe(motionEvent -> gestureDetector.onTouchEvent(motionEvent), throwable -> BaseException.print(throwable));
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    @Override
    protected void onDoubleTapView() {
        // The flag is inherited state: each double tap flips it and posts the new value, so
        // subscribers see show and hide alternately.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A move from x=100 to x=130 with 5 px of vertical drift counts as a right swipe,
            // since 30 > 20 and 5 < 10. Any non-zero horizontal velocity is enough.
            if (e2.getX() - e1.getX() > 20 && Math.abs(velocityX) > 0
                    && (Math.abs(e2.getY() - e1.getY()) < 10)) {// 向右滑
                // Posts a pager event carrying -1; this case does not reach the base class.
                OttoManager.getInstance().post(new CourseViewPagerEvent(-1));
            } else if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4500 && (Math.abs(e1.getX() - e2.getX()) < 150)) {//下滑
                startActivity(DrawActivity.class);
            }else {
                // Any other fling falls back to the base class's handling.
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getCoursePageResource() {
        return null;
    }
}
