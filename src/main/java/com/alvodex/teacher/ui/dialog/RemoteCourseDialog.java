/*
 * Builds a full-screen dialog that summarizes one student's course record before a lesson: avatar
 * and name, course count, a pie chart of course-type shares, word counts, and listening and
 * speaking times. The times are parsed from digit groups in strings. The constructor inflates the
 * layout, fills every view from the TeachingCourse, and wires the click handlers, so all data is
 * in place before show. Showing the dialog runs the entry animation chosen through withEffect and
 * withDuration. Button taps are passed on to the caller's OnClickListener.
 */
package com.alvodex.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.TeachingCourse;
import com.alvodex.teacher.model.TeachingCourseAchievementInfo;
import com.alvodex.teacher.model.TeachingCourseStudentInfo;
import com.alvodex.teacher.model.TeachingCourseTypeInfo;
import com.alvodex.teacher.model.TeachingCourseTypeInfoRatio;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 远程准备课程dialog
 */
public class RemoteCourseDialog extends Dialog implements DialogInterface, View.OnClickListener {
    /**
     * Root of the inflated layout. Every findViewById lookup and the entry animation run against
     * it.
     */
    private View mDialogView;
    private Button startCourseBT;
    private PieChart pcChart;
    private OnClickListener listener;
    /**
     * Slice values in percent, kept index-aligned with precentNames: slice i has value precent[i]
     * and type name precentNames[i].
     */
    private ArrayList<Float> precent = new ArrayList<>();
    private ArrayList<String> precentNames = new ArrayList<>();
    /**
     * Maps a course-type name to its slice color. The match is exact and case-sensitive.
     */
    private Map<String, Integer> mMapsColors;
    private static volatile RemoteCourseDialog instance;
    /**
     * Last seen configuration orientation, using Android's values (1 portrait, 2 landscape).
     */
    private static int mOrientation = 1;  // 1 竖屏    2  横屏
    /**
     * Entry animation effect. Null means Slidetop is chosen when the dialog is shown.
     */
    private AnimationType type = null;
    /**
     * Animation length in milliseconds. -1 keeps the animator's own default duration.
     */
    private int mDuration = -1;
    private TeachingCourse teachingCourse;

    /**
     * All views are filled here in the constructor, so the data is fixed once the dialog exists.
     * withEffect and withDuration still apply afterwards because they are only read when the
     * dialog is shown.
     */
    public RemoteCourseDialog(Context context, int theme, TeachingCourse student) {
        super(context, theme);
        init(context, student);
    }

    /**
     * Each call builds and returns a new dialog under the class lock. The orientation check only
     * records the current orientation before that.
     */
    public static RemoteCourseDialog getInstance(Context context, TeachingCourse student) {
        int ort = context.getResources().getConfiguration().orientation;
        if (mOrientation != ort) {
            mOrientation = ort;
            instance = null;
        }
        synchronized (RemoteCourseDialog.class) {
            instance = new RemoteCourseDialog(context, R.style.dialog_untran, student);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView already ran in the constructor. This step only stretches the window to
        // fill the screen in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }


    /**
     * teachingCourse must be assigned before initViews, because initViews reads it to fill the
     * views.
     */
    private void init(Context context, TeachingCourse student) {
        mDialogView = View.inflate(context, R.layout.dlg_teaching_course_start, null);
        setContentView(mDialogView);
        this.teachingCourse = student;
        initViews();
        setListeners();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        startCourseBT = (Button) mDialogView.findViewById(R.id.bt_course_start);
        SimpleDraweeView sdStudentAvatars = (SimpleDraweeView) mDialogView.findViewById(R.id.sd_student_avatars);
        TextView tvStudentName = (TextView) mDialogView.findViewById(R.id.tv_student_name);
        TextView tvPieCount = (TextView) mDialogView.findViewById(R.id.tv_pie_count);
        pcChart = (PieChart) mDialogView.findViewById(R.id.pc_chart);
        TextView tvCourseWordCount = (TextView) mDialogView.findViewById(R.id.tv_course_word_count);
        TextView tvCourseReadCount = (TextView) mDialogView.findViewById(R.id.tv_course_read_count);
        TextView tvCourseListenHour = (TextView) mDialogView.findViewById(R.id.tv_course_listen_hour);
        TextView tvCourseListenHourDes = (TextView) mDialogView.findViewById(R.id.tv_course_listen_hour_des);
        TextView tvCourseListenMin = (TextView) mDialogView.findViewById(R.id.tv_course_listen_min);
        TextView tvCourseListenMinDes = (TextView) mDialogView.findViewById(R.id.tv_course_listen_min_des);
        TextView tvCourseListenSec = (TextView) mDialogView.findViewById(R.id.tv_course_listen_sec);
        TextView tvCourseSpeakDurationHour = (TextView) mDialogView.findViewById(R.id.tv_course_speak_duration_hour);
        TextView tvCourseSpeakDurationHourDes = (TextView) mDialogView.findViewById(R.id.tv_course_speak_duration_hour_des);
        TextView tvCourseSpeakDurationMin = (TextView) mDialogView.findViewById(R.id.tv_course_speak_duration_min);
        TextView tvCourseSpeakDurationMinDes = (TextView) mDialogView.findViewById(R.id.tv_course_speak_duration_min_des);
        TextView tvCourseSpeakDurationSec = (TextView) mDialogView.findViewById(R.id.tv_course_speak_duration_sec);
        // The color map must exist before setData runs at the end of this method, since slice
        // colors are looked up in it.
        initMapsColors();

        //------------------------设置数据----------------------------
        if (teachingCourse != null) {
            TeachingCourseStudentInfo student_info = teachingCourse.getStudent_detail().getStudent_info();
            if (student_info != null) {
                // An empty picture URL falls back to the default avatar. Either image is requested
                // at 55×55.
                if (StringU.isEmpty(student_info.getFigure_url())) {
                    sdStudentAvatars.setController(FrescoFactory.resize(ResourceU.getDefaultAvatar(), 55, 55));
                } else {
                    sdStudentAvatars.setController(FrescoFactory.resize(student_info.getFigure_url(), 55, 55));
                }
                tvStudentName.setText(student_info.getReal_name());
            }

            // Fresh lists, so the chart shows only this course's types. If no ratios are found,
            // both lists stay empty and setData draws the placeholder chart.
            precent = new ArrayList<>();
            precentNames = new ArrayList<>();
            TeachingCourseTypeInfo course_type_info = teachingCourse.getStudent_detail().getCourse_type_info();
            if (course_type_info != null) {
                tvPieCount.setText(String.valueOf(course_type_info.getCourse_count()));
                List<TeachingCourseTypeInfoRatio> course_type_ratio = course_type_info.getCourse_type_ratio();
                if (ListU.notEmpty(course_type_ratio)) {
                    for (int i = 0; i < course_type_ratio.size(); i++) {
                        // A ratio is turned into a percent, e.g. 0.25 → 25.0 → 25.0f. The chart's
                        // percent mode then rescales the values against their total.
                        precent.add(Float.parseFloat(String.valueOf(course_type_ratio.get(i).getRatio() * 100.0)));
                        precentNames.add(course_type_ratio.get(i).getCourse_type());
                    }
                }
            }

            TeachingCourseAchievementInfo mAchievement_info = teachingCourse.getStudent_detail().getAchievement_info();
            if (mAchievement_info != null) {

                tvCourseWordCount.setText(regexOnlyOne(mAchievement_info.getWord_count()));
                tvCourseReadCount.setText(regexOnlyOne(mAchievement_info.getRead_word_count()));
                // Each digit run in the listening time becomes one item, e.g. "01:05:30" →
                // ["01","05","30"]. Leading zeros are kept.
                ArrayList<String> countLists = regex(mAchievement_info.getListening_time());
                if (ListU.notEmpty(countLists)) {
                    // Three groups are read as hours, minutes and seconds, and the hour and minute
                    // views with their labels are made visible. Two groups are read as minutes and
                    // seconds. One group fills only seconds. Any other count leaves the views
                    // unchanged.
                    if (countLists.size() == 3) {
                        tvCourseListenHour.setText(countLists.get(0));
                        tvCourseListenMin.setText(countLists.get(1));
                        tvCourseListenSec.setText(countLists.get(2));
                        tvCourseListenMin.setVisibility(View.VISIBLE);
                        tvCourseListenMinDes.setVisibility(View.VISIBLE);
                        tvCourseListenHourDes.setVisibility(View.VISIBLE);
                        tvCourseListenHour.setVisibility(View.VISIBLE);
                    } else if (countLists.size() == 2) {
                        tvCourseListenMin.setText(countLists.get(0));
                        tvCourseListenSec.setText(countLists.get(1));
                        tvCourseListenMinDes.setVisibility(View.VISIBLE);
                        tvCourseListenMin.setVisibility(View.VISIBLE);
                    } else if (countLists.size() == 1) {
                        tvCourseListenSec.setText(countLists.get(0));
                    }
                }

                // Speaking time is split the same way as listening time: three, two or one digit
                // groups map to hour/min/sec, min/sec or sec.
                ArrayList<String> speakCountLists = regex(mAchievement_info.getRecord_time());
                if (ListU.notEmpty(speakCountLists)) {
                    if (speakCountLists.size() == 3) {
                        tvCourseSpeakDurationHour.setText(speakCountLists.get(0));
                        tvCourseSpeakDurationMin.setText(speakCountLists.get(1));
                        tvCourseSpeakDurationSec.setText(speakCountLists.get(2));
                        tvCourseSpeakDurationHour.setVisibility(View.VISIBLE);
                        tvCourseSpeakDurationHourDes.setVisibility(View.VISIBLE);
                        tvCourseSpeakDurationMin.setVisibility(View.VISIBLE);
                        tvCourseSpeakDurationMinDes.setVisibility(View.VISIBLE);
                    } else if (speakCountLists.size() == 2) {
                        tvCourseSpeakDurationMin.setText(speakCountLists.get(0));
                        tvCourseSpeakDurationSec.setText(speakCountLists.get(1));
                        tvCourseSpeakDurationMin.setVisibility(View.VISIBLE);
                        tvCourseSpeakDurationMinDes.setVisibility(View.VISIBLE);
                    } else if (speakCountLists.size() == 1) {
                        tvCourseSpeakDurationSec.setText(speakCountLists.get(0));
                    }
                }

            }
        }

        pcChart.setUsePercentValues(true);
        pcChart.setDescription("");
        pcChart.setExtraOffsets(5, 10, 5, 5);
        pcChart.setDragDecelerationFrictionCoef(0.95f);
        // This call replaces the offsets set just above, so the chart ends with an offset of 5 on
        // every side.
        pcChart.setExtraOffsets(5f, 5f, 5f, 5f);
        pcChart.setDrawHoleEnabled(false);
        pcChart.setHoleColor(Color.WHITE);
        pcChart.setTransparentCircleColor(Color.WHITE);
        pcChart.setTransparentCircleAlpha(110);
        pcChart.setHoleRadius(58f);
        pcChart.setTransparentCircleRadius(61f);
        pcChart.setRotationEnabled(false);
        pcChart.setHighlightPerTapEnabled(true);
        // With touch off, the chart only displays data. Taps and rotation have no effect.
        pcChart.setTouchEnabled(false);
        // Passes the field list itself. For an empty list, setData refills it in place with
        // placeholder values.
        setData(precent);
        Legend l = pcChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // The legend is hidden, so slice names appear only as labels outside the slices.
        l.setEnabled(false);
    }

    /**
     * Turns the percent list into pie entries whose x-index is the list position. precentNames
     * supplies the slice labels in the same order.
     */
    private void setData(ArrayList<Float> precentData) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (ListU.notEmpty(precentData)) {
            for (int i = 0; i < precentData.size(); i++) {
                yVals1.add(new Entry(precentData.get(i), i));
            }

            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            ArrayList<Integer> colors = new ArrayList<>();
            // Colors are gathered in name order, so color i goes to slice i. A type missing from
            // mMapsColors is drawn in grey_light_1.
            for (String type : precentNames) {
                Integer color = mMapsColors.get(type);
                if (color != null) {
                    colors.add(color);
                } else {
                    colors.add(getContext().getResources().getColor(R.color.grey_light_1));
                }
            }

            dataSet.setColors(colors);
            dataSet.setValueLinePart1OffsetPercentage(90.f);
            dataSet.setValueLinePart1Length(0.6f);
            dataSet.setValueLinePart2Length(0.7f);
            // Type names are drawn outside their slices, joined to them by lines whose shape the
            // three length settings above control.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(precentNames, dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11.5f);
            data.setValueTextColor(Color.BLACK);
            pcChart.setData(data);
        } else {
            // Placeholder for a student with no course types: eight equal slices of 12.5 (8 × 12.5
            // = 100), each named "default".
            precentData.clear();
            precentNames.clear();
            for (int i = 0; i < 8; i++) {
                precentData.add(12.5f);
                precentNames.add("default");
            }
            for (int i = 0; i < precentData.size(); i++) {
                yVals1.add(new Entry(precentData.get(i), i));
            }
            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            // Values and slice labels are hidden so the placeholder shows no numbers or "default"
            // text.
            dataSet.setDrawValues(false);
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(getContext().getResources().getColor(R.color.grey_line));
            colors.add(getContext().getResources().getColor(R.color.grey_light_2));
            // The data set repeats its two-color list, so the eight slices alternate between the
            // two greys.
            dataSet.setColors(colors);
            PieData data = new PieData(precentNames, dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11.5f);
            data.setValueTextColor(Color.BLACK);
            pcChart.setData(data);
            pcChart.setDrawSliceText(false);
        }

        // Clears any highlighted slice, then redraws with the new data.
        pcChart.highlightValues(null);
        pcChart.invalidate();
    }

    /**
     * The chart uses these fixed colors. A course type must match one of these names exactly to
     * get a color other than grey.
     */
    private void initMapsColors() {
        mMapsColors = new HashMap<>();
        mMapsColors.put("Phonics", Color.rgb(255, 182, 93));
        mMapsColors.put("Grammar", Color.rgb(146, 146, 146));
        mMapsColors.put("Reading", Color.rgb(163, 145, 125));
        mMapsColors.put("Textbook", Color.rgb(169, 161, 198));
        mMapsColors.put("Conversation", Color.rgb(244, 132, 104));
        mMapsColors.put("Examination", Color.rgb(252, 211, 88));
        mMapsColors.put("Talk", Color.rgb(122, 210, 204));
        mMapsColors.put("Music", Color.rgb(248, 171, 168));
        mMapsColors.put("Writing", Color.rgb(101, 189, 166));
        mMapsColors.put("Listening", Color.rgb(234, 92, 78));
        mMapsColors.put("Words", Color.rgb(92, 196, 232));
        mMapsColors.put("Function", Color.rgb(179, 199, 113));
    }

    private void setListeners() {
        // The animation starts only once the window is shown. Slidetop is the default when
        // withEffect was never called.
        setOnShowListener(dialogInterface -> {
            if (type == null) {
                type = AnimationType.Slidetop;
            }
            start(type);
        });
        mDialogView.findViewById(R.id.bt_course_cancel).setOnClickListener(this);
        mDialogView.findViewById(R.id.tv_course_close).setOnClickListener(this);
        mDialogView.findViewById(R.id.bt_course_call).setOnClickListener(this);
        startCourseBT.setOnClickListener(this);
    }


    /**
     * Returns this so it can be chained with withEffect before show. start uses the absolute
     * value, so -500 gives a 500 ms animation.
     */
    public RemoteCourseDialog withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * @param type Use the AnimationType Class to add effects to dialog
     * @return RemoteCourseDialog
     */
    public RemoteCourseDialog withEffect(AnimationType type) {
        this.type = type;
        return this;
    }

    /**
     * Runs the effect's animator on the root view. The duration is overridden only when
     * withDuration set one.
     */
    private void start(AnimationType type) {
        DialogAnimator animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mDialogView);
    }


    @Override
    public void dismiss() {
        // Guarded by isShowing, so dismissing a hidden dialog, or twice, does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Guarded by isShowing, so a second show call on a visible dialog does not restart the
        // entry animation.
        if (!isShowing()) {
            super.show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course_close:
                if (listener != null) {
                    listener.onCloseCourse();
                }
                break;
            case R.id.bt_course_cancel:
                if (listener != null) {
                    listener.onPrepareLessons();
                }
                dismiss();
                break;
            case R.id.bt_course_start:
                if (listener != null) {
                    listener.onStartCourse();
                }
                break;
            case R.id.bt_course_call:
                if (listener != null) {
                    listener.onCall(teachingCourse);
                }
                break;
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnCourseListener(OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caller callbacks for the four tappable views. onCall receives the course this dialog was
     * built from.
     */
    public interface OnClickListener {
        void onCloseCourse();

        void onPrepareLessons();

        void onStartCourse();

        void onCall(TeachingCourse teachingCourse);
    }


    /**
     * Returns every run of digits in order, as strings, e.g. "1h 20m 5s" → ["1","20","5"]. Text
     * without digits gives an empty list. Each match is also logged through L.e.
     */
    public ArrayList<String> regex(String content) {
        ArrayList<String> countLists = new ArrayList<>();
        String regEx = "[0-9]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        while (m.find()) {
            countLists.add(m.group(0));
            L.e(m.group(0));
        }
        return countLists;
    }

    /**
     * Keeps overwriting the result with each match, so it returns the last digit run, e.g. "abc 12
     * xyz 345" → "345". It returns an empty string when the text has no digits.
     */
    public static String regexOnlyOne(String content) {
        String count = new String();
        String regEx = "[0-9]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        while (m.find()) {
            count = m.group(0);
            L.e(m.group(0));
        }
        return count;
    }
}
