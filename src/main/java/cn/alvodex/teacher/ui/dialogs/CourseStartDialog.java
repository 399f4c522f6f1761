/*
 * Shows a full-screen, animated dialog that comes before a course starts. It is filled from a
 * TeachingCourse with the student's avatar and name, a pie chart of course-type ratios, word
 * counts, and listening and speaking times split into hour, minute and second fields. The
 * constructor runs setup, which inflates the layout, stores the course, fills the views in
 * bindViews and then wires the buttons in bindListeners. bindViews fills ratioValues and
 * courseTypes side by side, and setPieData turns those parallel lists into slices and labels
 * coloured from colorMap. Button presses go to a CourseActionListener set through
 * setActionListener.
 */
package cn.alvodex.teacher.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.CourseAchievementInfo;
import cn.alvodex.teacher.model.CourseTypeInfo;
import cn.alvodex.teacher.model.CourseTypeRatio;
import cn.alvodex.teacher.model.StudentInfo;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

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

public class CourseStartDialog extends Dialog implements  DialogInterface, View.OnClickListener
{
    //上次记录的屏幕方向
    private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    private View contentView;
    /**
     * Stays null until the first show, when showWithAnimation sets it to Slidetop; nothing else in
     * this class assigns it.
     */
    private AnimationType animationStyle = null;
    /**
     * -1 keeps the animator's own duration; any other value is passed through Math.abs and used as
     * the duration.
     */
    private int animationOffset = -1;
    private Button startButton;
    /**
     * Callbacks for the four buttons. onCallClick receives the course the dialog was built with.
     * onCancelClick arrives after the dialog has already been dismissed.
     */
    public interface CourseActionListener
    {
        void onStartClick();
        void onCancelClick();
        void onCloseClick();
        void onCallClick(TeachingCourse courseItem);
    }

    private CourseActionListener actionListener;

    private TeachingCourse studentDetail;
    /**
     * Percent values for the pie, paired by index with courseTypes, so entry i of one belongs to
     * entry i of the other. setPieData may clear both lists and refill them with placeholders.
     */
    private ArrayList<Float> ratioValues = new ArrayList<>();
    private ArrayList<String> courseTypes = new ArrayList<>();

    private PieChart pieChart;
    /**
     * Keyed by upper-case course type. It is filled by initChart, which bindViews calls before
     * setPieData reads it.
     */
    private Map<String, Integer> colorMap;

    /**
     * r is the theme passed to Dialog; maoShow decides whether the video feedback view is visible.
     */
    public CourseStartDialog(Context context, int r, TeachingCourse studentDetail, boolean maoShow)
    {
        super(context, r);

        setup(context, studentDetail, maoShow);

    }

    /**
     * Records the current orientation in the shared static field, then builds a new dialog with
     * the dialog_untran style.
     */
    public static CourseStartDialog newInstance(Context context, TeachingCourse student, boolean maoShow)
    {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        if(lastOrientation != currentOrientation)
        {
            lastOrientation = currentOrientation;
        }
        return new CourseStartDialog(context, ResourceIds.Style.dialog_untran, student, maoShow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Order matters here. The course must be stored before bindViews reads it, and bindViews must
     * run before bindListeners because bindListeners uses the startButton that bindViews assigns.
     * Back presses and outside touches cancel this dialog.
     */
    private void setup(Context context, TeachingCourse studentDetail, boolean mShow)
    {
        contentView = View.inflate(context, ResourceIds.Layout.dlg_teaching_course_start, null);
        setContentView(contentView);
        this.studentDetail = studentDetail;
        bindViews(mShow);
        bindListeners();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(boolean maoShow)
    {
        startButton = (Button)contentView.findViewById(ResourceIds.Id.bt_course_start);
        SimpleDraweeView avatarView = (SimpleDraweeView) contentView.findViewById(ResourceIds.Id.sd_student_avatars);
        TextView nameView = (TextView) contentView.findViewById(ResourceIds.Id.tv_student_name);
        TextView pieCountView = (TextView) contentView.findViewById(ResourceIds.Id.tv_pie_count);
        pieChart = (PieChart) contentView.findViewById(ResourceIds.Id.pc_chart);
        TextView wordCountView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_word_count);
        TextView readCountView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_read_count);
        TextView listenHourView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_listen_hour);
        TextView listenHourDesView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_listen_hour_des);
        TextView listenMinView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_listen_min);
        TextView listenMinDesView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_listen_min_des);
        TextView listenSecView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_listen_sec);
        TextView speakHourView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_speak_duration_hour);
        TextView speakHourDesView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_speak_duration_hour_des);
        TextView speakMinView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_speak_duration_min);
        TextView speakMinDesView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_speak_duration_min_des);
        TextView speakSecView = (TextView) contentView.findViewById(ResourceIds.Id.tv_course_speak_duration_sec);
        TextView feedbackView = (TextView) contentView.findViewById(ResourceIds.Id.tv_video_feedback);

        // Must come before setPieData, which looks up slice colours in the map built here.
        initChart();

        if(studentDetail != null)
        {
            StudentInfo student = studentDetail.getStudent_detail().getStudent_info();
            if(student != null)
            {
                // A missing figure URL falls back to the default avatar; either way the image is
                // requested at 55 by 55.
                if(StringU.isEmpty(student.getFigure_url()))
                {
                    avatarView.setController(
                            FrescoFactory.resize(StaticResources.getDefaultFigureUrl(),55,55)
                    );
                }
                else {
                    avatarView.setController(
                            FrescoFactory.resize(student.getFigure_url(),55,55)
                    );
                }
                nameView.setText(student.getReal_name());
            }

            // Both lists stay empty when typeInfo or its ratios are missing, which later makes
            // setPieData draw the placeholder pie.
            ratioValues = new ArrayList<>();
            courseTypes = new ArrayList<>();

            CourseTypeInfo typeInfo = studentDetail.getStudent_detail().getCourse_type_info();
            if(typeInfo != null)
            {
                pieCountView.setText(String.valueOf(typeInfo.getCourse_count()));
                List<CourseTypeRatio> ratios = typeInfo.getCourse_type_ratio();

                if(ListU.notEmpty(ratios))
                {
                    for(int i = 0;i < ratios.size();i++)
                    {
                        // Each ratio is scaled to a percent and parsed back through its String
                        // form; for example, 0.25 becomes 25.0 and then 25.0f.
                        ratioValues.add(Float.parseFloat(String.valueOf(ratios.get(i).getRatio()*100.0)));
                        courseTypes.add(ratios.get(i).getCourse_type());
                    }
                }
            }

            CourseAchievementInfo achievementInfo = studentDetail.getStudent_detail().getAchievement_info();
            if(achievementInfo != null)
            {
                // firstNumber keeps the final run of digits in each string, so "words: 320"
                // displays 320.
                wordCountView.setText(firstNumber(achievementInfo.getWord_count()));
                readCountView.setText(firstNumber(achievementInfo.getRead_word_count()));
                // The listening time is split into runs of digits, and the number of runs picks
                // the layout. Three runs fill hour, minute and second, two fill minute and second,
                // and one fills second only; "01:05:30" gives 01, 05 and 30. Hour and minute views
                // and their labels are only ever made visible here, so their starting state comes
                // from the layout.
                ArrayList<String> listeningList = extractNumbers(achievementInfo.getListening_time());
                if(ListU.notEmpty(listeningList))
                {
                    //时分秒
                    if(listeningList.size() == 3)
                    {
                        listenHourView.setText(listeningList.get(0));
                        listenMinView.setText(listeningList.get(1));
                        listenSecView.setText(listeningList.get(2));

                        listenMinView.setVisibility(View.VISIBLE);
                        listenMinDesView.setVisibility(View.VISIBLE);
                        listenHourDesView.setVisibility(View.VISIBLE);
                        listenHourView.setVisibility(View.VISIBLE);

                    }
                    //分秒
                    else if(listeningList.size() == 2)
                    {
                        listenMinView.setText(listeningList.get(0));
                        listenSecView.setText(listeningList.get(1));

                        listenMinDesView.setVisibility(View.VISIBLE);
                        listenMinView.setVisibility(View.VISIBLE);

                    }
                    //秒
                    else if(listeningList.size() == 1)
                    {
                        listenSecView.setText(listeningList.get(0));

                    }
                }

                // Speaking time follows the same digit-run rule as listening time, read from the
                // record time.
                ArrayList<String> speakList = extractNumbers(achievementInfo.getRecord_time());
                if(ListU.notEmpty(speakList))
                {
                    //时分秒
                    if(speakList.size() == 3)
                    {
                        speakHourView.setText(speakList.get(0));
                        speakMinView.setText(speakList.get(1));
                        speakSecView.setText(speakList.get(2));

                        speakHourView.setVisibility(View.VISIBLE);
                        speakHourDesView.setVisibility(View.VISIBLE);
                        speakMinView.setVisibility(View.VISIBLE);
                        speakMinDesView.setVisibility(View.VISIBLE);
                    }
                    //分秒
                    else if(speakList.size() == 2)
                    {
                        speakMinView.setText(speakList.get(0));
                        speakSecView.setText(speakList.get(1));

                        speakMinView.setVisibility(View.VISIBLE);
                        speakMinDesView.setVisibility(View.VISIBLE);
                    }
                    //秒
                    else if(speakList.size() == 1)
                    {
                        speakSecView.setText(speakList.get(0));
                    }
                }

            }
        }

        // maoShow only toggles the feedback view; GONE also frees its space in the layout.
        if(maoShow)
        {
            feedbackView.setVisibility(View.VISIBLE);
        }
        else {
            feedbackView.setVisibility(View.GONE);
        }

        // Percent mode draws each slice as its share of the total, so ratios that do not add up to
        // 100 still read as percentages.
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setExtraOffsets(5.f, 5.f, 5.f, 5.f);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // With touch off, the chart ignores taps and drags, so no slice gets highlighted by the
        // user.
        pieChart.setTouchEnabled(false);

        // setPieData receives the ratioValues field itself, so its placeholder branch overwrites
        // the contents of that field.
        setPieData(ratioValues);
        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // The legend is hidden; course-type names are shown as slice labels set in setPieData
        // instead.
        l.setEnabled(false);
    }

    /**
     * Builds one entry per value, using the index as x. It draws the real slices, or an
     * eight-slice grey placeholder when the list is empty. Both branches end by clearing
     * highlights and invalidating, so the chart redraws with the new data.
     */
    private void setPieData(ArrayList<Float> values)
    {
        ArrayList<Entry> yVals1 = new ArrayList<>();

        //有数据
        if(ListU.notEmpty(values))
        {
            for (int i = 0; i < values.size(); i++)
            {
                yVals1.add(new Entry(values.get(i), i));

            }

            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);

            ArrayList<Integer> colors = new ArrayList<>();

            // Colours are picked per course type in the same order as the entries. Each type is
            // upper-cased to match the colorMap keys; an unknown type such as "art" falls back to
            // grey_light_1.
            for (String str : courseTypes)
            {
                Integer color = colorMap.get(str.toUpperCase());
                if(color !=null)
                    colors.add(color);
                else
                    colors.add(getContext().getResources().getColor(ResourceIds.ColorRes.grey_light_1));
            }
            dataSet.setColors(colors);
            // These value-line settings and OUTSIDE_SLICE draw each type name outside its slice,
            // joined to it by a line.
            dataSet.setValueLinePart1OffsetPercentage(90.f);
            dataSet.setValueLinePart1Length(0.6f);
            dataSet.setValueLinePart2Length(0.7f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(courseTypes, dataSet);

            data.setValueFormatter(new PercentFormatter());

            data.setValueTextSize(11.5f);
            data.setValueTextColor(Color.BLACK);

            pieChart.setData(data);
        }
        //无，暂无数据
        else
        {
            // values is the ratioValues field, so this refills it: eight equal slices of 12.5 add
            // up to 100, and each is labelled default.
            values.clear();
            courseTypes.clear();

            for(int i =0; i < 8;i++)
            {
                values.add(12.5f);
                courseTypes.add("default");
            }

            for (int i = 0; i < values.size(); i++)
            {
                yVals1.add(new Entry(values.get(i), i));

            }
            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);

            dataSet.setDrawValues(false);

            ArrayList<Integer> colors = new ArrayList<>();

            // Only two colours are given for eight slices; the chart cycles through the list, so
            // the placeholder alternates between the two greys.
            colors.add(getContext().getResources().getColor(ResourceIds.ColorRes.grey_line));
            colors.add(getContext().getResources().getColor(ResourceIds.ColorRes.grey_light_2));

            dataSet.setColors(colors);
            PieData data = new PieData(courseTypes, dataSet);

            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11.5f);
            data.setValueTextColor(Color.BLACK);

            pieChart.setData(data);
            // With slice text and values both off, the placeholder pie shows no text at all.
            pieChart.setDrawSliceText(false);
        }

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * 类型对应颜色map
     */
    private void initChart()
    {
        // setPieData matches these keys against str.toUpperCase(); a type missing here is drawn in
        // grey.
        colorMap = new HashMap<>();
        //语音
        colorMap.put("PHONICS", Color.rgb(255,182,93));
        //语法
        colorMap.put("GRAMMAR", Color.rgb(146,146,146));
        //阅读
        colorMap.put("READING", Color.rgb(163,145,125));

        //教材
        colorMap.put("TEXTBOOK", Color.rgb(169,161,198));
        //情景对话
        colorMap.put("CONVERSATION", Color.rgb(244,132,104));
        //考试
        colorMap.put("EXAMINATION", Color.rgb(252,211,88));
        //口语
        colorMap.put("TALK", Color.rgb(122,210,204));
        //歌曲
        colorMap.put("MUSIC", Color.rgb(248,171,168));
        //写作
        colorMap.put("WRITING", Color.rgb(101,189,166));
        //听力
        colorMap.put("LISTENING", Color.rgb(234,92,78));
        //单词
        colorMap.put("WORDS", Color.rgb(92,196,232));
        //功能
        colorMap.put("FUNCTION", Color.rgb(179,199,113));

    }

    private void bindListeners()
    {
        // Runs on every show, so reopening the dialog replays the entry animation on contentView.
        setOnShowListener(di -> showWithAnimation(di));

        View cancelButton = contentView.findViewById(ResourceIds.Id.bt_course_cancel);
        View closeButton = contentView.findViewById(ResourceIds.Id.tv_course_close);
        View callButton = contentView.findViewById(ResourceIds.Id.bt_course_call);
        // The call button is shown only when the running app's package name equals this one value.
        // Otherwise it is INVISIBLE, which keeps its space in the layout.
        if(CustomApplication.getAppContext().getPackageName().equals("com.alvodex.teacher"))
            callButton.setVisibility(View.VISIBLE);
        else
            callButton.setVisibility(View.INVISIBLE);

        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        // All four buttons go to onClick, which tells them apart by view id.
        startButton.setOnClickListener(this);
    }

    private void showWithAnimation(DialogInterface di)
    {
        if (animationStyle == null)
            animationStyle = AnimationType.Slidetop;
        playAnimation(animationStyle);
    }

    private void playAnimation(AnimationType animationType)
    {
        DialogAnimator animator = animationType.getAnimator();
        // -1 keeps the animator's default duration; for example, -300 and 300 both set 300.
        if (animationOffset != -1)
            animator.setDuration(Math.abs(animationOffset));
        animator.start(contentView);
    }

    @Override
    public void dismiss()
    {
        // The isShowing guard makes a dismiss call on a dialog that is not showing do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show()
    {
        // The guard makes a show call on an already visible dialog do nothing.
        if(!isShowing())
        {
            super.show();

        }
    }

    @Override
    public void onClick(View v)
    {
        // Cancel dismisses before the listener check, so it closes the dialog even with no
        // listener. Close, start and call leave the dialog open and only notify the listener.
        if(v.getId() == ResourceIds.Id.bt_course_cancel)
        {
            dismiss();
        }

        if(actionListener == null)
            return;
        if (v.getId() == ResourceIds.Id.bt_course_cancel)
            actionListener.onCancelClick();
        else if(v.getId() == ResourceIds.Id.tv_course_close)
            actionListener.onCloseClick();
        else if(v.getId() == ResourceIds.Id.bt_course_start)
            actionListener.onStartClick();
        else if(v.getId() == ResourceIds.Id.bt_course_call)
            actionListener.onCallClick(studentDetail);

    }

    public void setActionListener(CourseActionListener listener)
    {
        this.actionListener = listener;
    }

    // 提取数字
    public ArrayList<String> extractNumbers(String str)
    {
        // Collects every maximal run of ASCII digits in order and logs each one. "3h 07m 15s"
        // gives 3, 07 and 15; text with no digits gives an empty list.
        ArrayList<String> numberList = new ArrayList<>();
        String regEx="[0-9]+";

        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);

        while (matcher.find())
        {
            numberList.add(matcher.group(0));
            AlvodexLog.logError(matcher.group(0));
        }

        return numberList;
    }

    // 提取数字，返回最后一组匹配
    public static String firstNumber(String str)
    {
        // Each match overwrites the previous one, so the result is the final run of digits: "12 of
        // 40" gives "40", and a string with no digits gives an empty string.
        String first = new String();

        String regEx = "[0-9]+";

        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);

        while (matcher.find())
        {
            first = matcher.group(0);
            AlvodexLog.logError(matcher.group(0));
        }

        return first;
    }
}
