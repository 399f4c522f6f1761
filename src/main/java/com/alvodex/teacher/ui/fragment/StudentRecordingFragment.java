/*
 * Shows a list of student records for a study-situation page, tinted with a situation color. The
 * records and the color arrive as JSON strings in the fragment arguments. newInstance stores them,
 * getArgs parses them into fields, and initView builds the adapter. initView therefore relies on
 * getArgs having run with a non-null bundle. List touches feed the inherited gestureDetector until
 * the first lift. A double tap toggles the seek bar, a left swipe posts a pager event, and a
 * strong downward fling opens DrawActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentRecordingAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.SituationColor;
import com.alvodex.teacher.model.StudentRecord;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseStudySituationFragment;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

public class StudentRecordingFragment extends BaseStudySituationFragment {

    @BindView(R.id.lv_student_name)
    ListView lvStudentName;

    private StudentRecordingAdapter studentRecordingAdapter;
    private List<StudentRecord> studentRecords;
    private SituationColor situationColor;
    /**
     * Starts true, so the list's touch stream consumes events until the first ACTION_UP sets it
     * false; nothing here resets it.
     */
    private boolean isCanSlide = true;

    /**
     * 创建实例
     *
     * @return 实例
     */
    public static StudentRecordingFragment newInstance(String situationPreference, String
            studentRecord) {
        StudentRecordingFragment fragment = new StudentRecordingFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in getArgs.
        args.putString("student_recording", studentRecord);
        args.putString("situation_preference", situationPreference);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String studentRecord = bundle.getString("student_recording");
            String situation_preference = bundle.getString("situation_preference");
            // The anonymous TypeToken subclass carries the full List<StudentRecord> type, so each
            // element parses as a StudentRecord.
            studentRecords = GsonU.convert
                    (studentRecord, new TypeToken<List<StudentRecord>>() {
                    }.getType());
            situationColor = GsonU.convert(situation_preference, SituationColor.class);
        }

    }

    @Override
    public void initView() {
        // situationColor is null here if the arguments bundle was null. Color.parseColor throws
        // for strings it cannot read, such as a value missing its leading '#'.
        String color = situationColor.getColor();
        studentRecordingAdapter = new StudentRecordingAdapter(getActivity(), studentRecords, Color
                .parseColor(color));
        lvStudentName.setAdapter(studentRecordingAdapter);
    }

    @Override
    public void setListener() {
        // 抬起手指后不再处理列表的触摸事件
        RxView.touches(lvStudentName, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            // After the first lift, isCanSlide stays false, so later list
            // touches are no longer consumed here and reach the ListView itself.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            // Touches reach the detector only while the stream consumes them, that is, until the
            // first lift.
            gestureDetector.onTouchEvent(motionEvent);
        }, throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    protected int setView() {
        return R.layout.frg_student_recording;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {
        // Only the seek bar toggles here; no rollcall event is posted.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // The left swipe is tested first. Example: x going from 300 to 250 (50 > 20) with 10
            // px of vertical drift (< 20) and any nonzero velocityX posts CourseViewPagerEvent(1).
            // The downward branch needs velocityY above 4500.
            if ((e1.getX() - e2.getX()) > 20 && Math.abs(velocityX) > 0 && Math.abs(e1.getY() -
                    e2.getY()) < 20) {
                //左滑，切换
                OttoManager.getInstance().post(new CourseViewPagerEvent(1));
            } else if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4500 && Math.abs(e1
                    .getX() - e2.getX()) < 150) {
                //手势下划，打开小黑板
                startActivity(DrawActivity.class);
            } else {
                // Flings that match neither gesture go to the base handler.
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String getCoursePageResource() {
        // This page supplies no page resource.
        return null;
    }

}
