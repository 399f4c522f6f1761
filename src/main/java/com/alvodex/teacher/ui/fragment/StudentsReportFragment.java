/*
 * Shows a list of student reports tinted with one colour and turns gestures on that list into bus
 * events. newInstance packs two JSON strings into the arguments, and getArgs parses them into the
 * report list and a SituationColor, which initView needs to build the adapter. List touches feed
 * the inherited gestureDetector, which calls back into onDoubleTapView and onFlingView to toggle
 * the seek bar, step the course pager or open DrawActivity.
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
import com.alvodex.teacher.adapter.StudentReportAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.SituationColor;
import com.alvodex.teacher.model.StudentReport;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseStudySituationFragment;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

public class StudentsReportFragment extends BaseStudySituationFragment {


    StudentReportAdapter studentReportAdapter;

    private List<StudentReport> studentReports;
    private SituationColor situationColor;
    /**
     * Gate for the touch stream in setListener. It is cleared on the first ACTION_UP and never set
     * back in this class, so only the first full gesture on the list reaches the detector.
     */
    private boolean isCanSlide=true;

    @BindView(R.id.lv_student_name)
    ListView lvStudentName;


    public static StudentsReportFragment newInstance(String situationString, String studentReports) {
        Bundle args = new Bundle();
        args.putString("student_report", studentReports);
        args.putString("situation_preference", situationString);
        StudentsReportFragment fragment = new StudentsReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if(args!=null){
            String studentReportJson=args.getString("student_report");
            String situationColorJson=args.getString("situation_preference");
            // The anonymous TypeToken keeps the generic List<StudentReport> type at runtime, so
            // Gson builds StudentReport elements.
            studentReports=GsonU.convert(studentReportJson,new TypeToken<List<StudentReport>>(){}.getType());
            situationColor=GsonU.convert(situationColorJson,SituationColor.class);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_student_recording;
    }

    @Override
    public void initView() {
        String color=situationColor.getColor();
        studentReportAdapter=new StudentReportAdapter(getActivity(),studentReports, Color.parseColor(color));
        lvStudentName.setAdapter(studentReportAdapter);
    }

    @Override
    public void setListener() {
        // The predicate decides both emission and consumption. While it is true, the touch is
        // emitted here and the ListView's own handling is skipped. Once it is false, nothing is
        // emitted and the list handles the touch as usual.
        RxView.touches(lvStudentName,motionEvent -> isCanSlide).subscribe(motionEvent -> {
            if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                isCanSlide=false;
            }
            gestureDetector.onTouchEvent(motionEvent);
        },(throwable)-> BaseException.print(throwable));
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {
        isShowSeekbar=!isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto=new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    /**
     * The checks run in order and the first match returns. A leftward swipe over 20 px with under
     * 20 px vertical drift posts +1, and the mirror case posts -1. For example, x going from 300
     * to 250 with 5 px of vertical drift posts +1. A downward fling over 150 px at above 4500 px/s
     * opens DrawActivity. Exceptions are swallowed.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        //左右滑动手势
        try {
            //from right to left
            if (e1.getX() - e2.getX() > 20.0F && Math.abs(velocityX) > 10.0F && Math.abs(e1.getY()-e2.getY())<20.0F) {
                OttoManager.getInstance().post(new CourseViewPagerEvent(1));
                return;
            }
            //from left to right
            if (e2.getX() - e1.getX() > 20.0F && Math.abs(velocityX) > 10.0F && Math.abs(e2.getY()-e1.getY())<20.0F) {
                OttoManager.getInstance().post(new CourseViewPagerEvent(-1));
                return;
            }
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 4500.0F  && Math.abs(e1.getX()-e2.getX())<150.0F) {
                startActivity(DrawActivity.class);
                return;
            }
            super.onFlingView(e1, e2, velocityX, velocityY);
        } catch (Exception e) {

        }
    }

    @Override
    public String getCoursePageResource() {
        // This screen provides no page resource, so callers get null.
        return null;
    }

}
