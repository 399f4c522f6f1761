/*
 * Shows the class achievements for a remote course page and exposes them as JSON through
 * getCoursePageResource. The list is filled once, in initView, from the achievements held by the
 * course presenter of CourseFragmentActivity. Touches on the root layout and on the list both feed
 * the inherited gestureDetector. A two-finger lift posts CallStudents, a double tap toggles the
 * seek bar and closes rollcall, and a long, fast downward fling opens DrawActivity. isPrepared
 * marks the span from initView to onDestroyView.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.AchievementsAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CloseRollcall;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.AchievementsCover;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.ListU;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程课堂：课堂成就页面
 */

public class RemoteCourseAchievementsFragment extends BaseCourseFragment {

    @BindView(R.id.lv_words_wanted)
    ListView lvWordsWanted;
    @BindView(R.id.rl_course_achievement)
    RelativeLayout rlCourseAchievement;
    @BindView(R.id.tv_word_wanted_num)
    TextView tvWordWantedNum;

    /**
     * Decides whether the list's touch stream consumes events. It starts true and is set false on
     * the first ACTION_UP; nothing here sets it back.
     */
    boolean isCanSlide = true;

    AchievementsAdapter achievementsAdapter;
    private boolean isPrepared;
    /**
     * Holds this page's own copy of the presenter's achievements, which the adapter shows and
     * getCoursePageResource serializes. It stays null until initStudentLearning runs.
     */
    List<Achievements> achievementses;

    /**
     * 创建实例
     *
     * @return 实例
     */
    public static RemoteCourseAchievementsFragment newInstance() {
        RemoteCourseAchievementsFragment fragment = new RemoteCourseAchievementsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_remote_course_achievements;
    }

    @Override
    public void initView() {
        // Set before visibleToUser so that its isPrepared check already sees the view as ready.
        isPrepared = true;
        visibleToUser();
        initStudentLearning();
    }

    public void initStudentLearning() {
        // A fresh list on each call keeps repeated calls from stacking duplicate entries on the
        // old list.
        achievementses = new ArrayList<>();
        List<Achievements> studentLearningsTemp = CourseFragmentActivity.getCoursePresenter()
                .getAchievementses();
        // For a null or empty presenter list, the count and list keep the visibility from the
        // layout, and the adapter still gets an empty list.
        if (ListU.notEmpty(studentLearningsTemp)) {
            achievementses.addAll(studentLearningsTemp);
            // The badge shows the entry count; for example, 3 achievements display as "3".
            tvWordWantedNum.setText(String.valueOf(studentLearningsTemp.size()));
            lvWordsWanted.setVisibility(View.VISIBLE);
            tvWordWantedNum.setVisibility(View.VISIBLE);
        }
        achievementsAdapter = new AchievementsAdapter(activity, achievementses);
        lvWordsWanted.setAdapter(achievementsAdapter);
    }

    @Override
    public void setListener() {
        //点击屏幕2个手指是进行点名
        RxView.touches(rlCourseAchievement, motionEvent -> true).subscribe(motionEvent -> {
            // The handled predicate always returns true, so every touch on the root layout is
            // consumed here and reaches the detector before the two-finger check.
            gestureDetector.onTouchEvent(motionEvent);
            // getActionMasked() drops the pointer index, so this matches when either pointer
            // lifts while two are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            // A throwable ends this touch subscription after it is printed, so later touches on
            // this view are no longer observed.
            BaseException.print(throwable);
        });

        // 抬起手指后不再处理列表的触摸事件
        RxView.touches(lvWordsWanted, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            // The first lift ends consumption of list touches for the life of this view.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            // Feeding list touches to the same detector lets double taps and flings work over the
            // list while it consumes events.
            gestureDetector.onTouchEvent(motionEvent);
            //点击屏幕2个手指是进行点名
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // Repeated here because list touches consumed by this stream would not reach the
                // root layout's handler.
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            BaseException.print(throwable);
        });

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        // The inherited flag is flipped first, so the event carries the new state. CloseRollcall
        // is posted on every double tap, whether the bar is being shown or hidden.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        OttoManager.getInstance().post(new CloseRollcall());
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Example: a drag from y=100 to y=300 (200 > 150) with velocityY 5000 (> 4000) and 40
            // px of sideways drift (< 150) opens the blackboard. The same drag at velocityY 3000
            // falls through to the base handler.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX
                    ()) < 150) {
                //手势下划，打开小黑板
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {
        if (isPrepared && !isViewShown) {

        }
    }

    @Override
    public void inVisibleToUser() {
        if (!isPrepared) {

        }
    }

    @Override
    public String getCoursePageResource() {
        // The wrapper holds the current list; it is null if this is called before
        // initStudentLearning.
        AchievementsCover achievementsCover = new AchievementsCover(achievementses);
        return GsonU.string(achievementsCover);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that checks of isPrepared stop treating the view as
        // ready.
        isPrepared = false;
        super.onDestroyView();
    }
}
