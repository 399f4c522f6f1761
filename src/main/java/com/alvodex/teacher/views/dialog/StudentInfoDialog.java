/*
 * Shows one student's achievement card: name, avatar, a completion-grade badge, reading and
 * practice percentage bars, and spoken, phrase and listening figures. setStudent fills every view
 * from a StudentAchievement, so it must run after the views are bound. The percent labels are
 * positioned in posted runnables because the bar widths are only known after layout. The
 * send-message button is throttled and forwards to the RefreshView callback given at construction.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.dialog.BaseDialog;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.StudentAchievement;
import com.alvodex.teacher.ui.presenter.RefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class StudentInfoDialog extends BaseDialog {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.pb_read)
    ProgressBar pb_read;
    @BindView(R.id.pb_practice)
    ProgressBar pb_practice;
    @BindView(R.id.tv_spoken)
    TextView tv_spoken;
    @BindView(R.id.ll_spoken)
    LinearLayout ll_spoken;
    @BindView(R.id.tv_phrase)
    TextView tv_phrase;
    @BindView(R.id.ll_phrase)
    LinearLayout ll_phrase;
    @BindView(R.id.tv_listen)
    TextView tv_listen;
    @BindView(R.id.ll_listen)
    LinearLayout ll_listen;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_percent_read)
    TextView tvPercentRead;
    @BindView(R.id.tv_percent_practice)
    TextView tvPercentPractice;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_read_title)
    TextView tvReadTitle;
    @BindView(R.id.tv_practice)
    TextView tvPractice;
    @BindView(R.id.rl_read_progress)
    RelativeLayout rlReadProgress;
    @BindView(R.id.rl_practice_progress)
    RelativeLayout rlPracticeProgress;
    @BindView(R.id.ll_percent)
    LinearLayout llPercent;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    StudentAchievement student;
    RefreshView callback;
    Activity activity;

    public StudentInfoDialog(Context context, RefreshView callback) {
        super(context);
        // The context is cast to Activity, so constructing the dialog with any other Context
        // throws ClassCastException.
        this.activity = (Activity) context;
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_student_achievement;
    }

    @Override
    protected void setupViews() {
        // throttleFirst lets only the first click in each 500 ms window through, so fast repeated
        // taps trigger one refresh, and stream errors go to Logger.logError.
        RxView.clicks(tv_send_message)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSendMessageClick, Logger::logError);
    }

    private void onSendMessageClick(Void x) {
        callback.refresh();
    }

    /**
     * Under a minute the result is only seconds, so 45 gives 45秒. Otherwise it is whole minutes
     * followed by the remainder, so 125 gives 2分 and then 5秒.
     */
    private SpannableStringBuilder formatDuration(long seconds) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (seconds < 60) {
            ssb.append(highlightUnit(seconds + "秒"));
        } else {
            long minutes = seconds/60;
            ssb.append(highlightUnit(minutes + "分"));
            ssb.append(highlightUnit((seconds - minutes*60) + "秒"));
        }
        return ssb;
    }

    /**
     * Splits the string at its last character: everything before it gets a 23dp size span, and the
     * last character (the unit) gets the #333333 colour. In 85分 the digits are enlarged and 分 is
     * coloured. The string must not be empty, or the span end goes negative.
     */
    private SpannableString highlightUnit(String s) {
        SpannableString ss = new SpannableString(s);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ss.setSpan(absoluteSizeSpan, 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    public void setStudent(StudentAchievement student) {
        this.student = student;

        tv_name.setText(student.getReal_name());
        String type = student.getCompletion_grade();
        // The badge layout depends on the grade: values containing A_PLUS, values containing
        // UNFINISHED, any other non-empty value, and an empty value, which only hides the badge.
        if (StringU.isNotEmpty(type)) {
            if (StringU.indexOf(type, "A_PLUS") != -1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes left, top, right and bottom, so this places the badge 50dp down
                // and 20dp in from the right, aligned to the parent's end.
                layoutParams.setMargins(0, DensityU.dip2px(context, 50), DensityU.dip2px(context, 20), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                rlType.setLayoutParams(layoutParams);

                rlType.setVisibility(View.VISIBLE);
                tvPlus.setVisibility(View.VISIBLE);
                // The text is the grade up to its first underscore, so A_PLUS shows A, and tvPlus
                // is shown beside it in the same red.
                tvType.setText(StringU.substring(student.getCompletion_grade(), 0, StringU.indexOf(type, "_")));
                tvPlus.setTextColor(Color.parseColor("#ff3d32"));
                tvType.setTextColor(Color.parseColor("#ff3d32"));
            } else if (StringU.indexOf(type, "UNFINISHED") != -1) {
                tvPlus.setVisibility(View.INVISIBLE);
                tvType.setText("未完成");
                tvType.setTextColor(Color.parseColor("#c8c8c8"));
                // The badge container is hidden even though its text is set, and its top margin
                // drops to 20dp.
                rlType.setVisibility(View.INVISIBLE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityU.dip2px(context, 20), DensityU.dip2px(context, 20), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                rlType.setLayoutParams(layoutParams);

            } else {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityU.dip2px(context, 50), DensityU.dip2px(context, 20), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                rlType.setLayoutParams(layoutParams);


                rlType.setVisibility(View.VISIBLE);
                tvPlus.setVisibility(View.INVISIBLE);
                tvType.setText(type);

                // Only A to D get a colour here; any other grade keeps whatever colour tvType last
                // had.
                switch (type) {
                    case "A":
                        tvType.setTextColor(Color.parseColor("#ffcc24"));
                        break;
                    case "B":
                        tvType.setTextColor(Color.parseColor("#68b9fb"));
                        break;
                    case "C":
                        tvType.setTextColor(Color.parseColor("#717acb"));
                        break;
                    case "D":
                        tvType.setTextColor(Color.parseColor("#666666"));
                        break;
                }
            }
        } else {
            rlType.setVisibility(View.INVISIBLE);
        }


        if (StringU.isNotEmpty(student.getFigure_url())) {
            sdv_avatar.setController(FrescoImages.loadController(student.getFigure_url(), 35, 35));
        } else {
            sdv_avatar.setController(FrescoImages.loadController(StaticResources.getDefaultFigureUrl(), 35, 35));
        }
        // Scores are truncated to int and used directly as percentages, and the bar and offset
        // math treats them as values from 0 to 100.
        int read = (int) student.getRecord_standard();
        int exam = (int) student.getExam_score();
        // All four read and practice views are made visible first, so a dialog reused for another
        // student does not keep rows hidden by an earlier call.
        tvReadTitle.setVisibility(View.VISIBLE);
        rlReadProgress.setVisibility(View.VISIBLE);
        tvPractice.setVisibility(View.VISIBLE);
        rlPracticeProgress.setVisibility(View.VISIBLE);
        // A zero score hides its row. Both zero hides the whole block, one zero leaves a single
        // 28dp row, and two non-zero scores use a 56dp block.
        if (read == 0 && exam == 0) {
            llPercent.setVisibility(View.GONE);
        } else if (read == 0) {
            llPercent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_type);
            layoutParams.setMargins(0, DensityU.dip2px(context, 20), 0, 0);
            layoutParams.height = DensityU.dip2px(context, 28);
            llPercent.setLayoutParams(layoutParams);
            tvReadTitle.setVisibility(View.GONE);
            rlReadProgress.setVisibility(View.GONE);

            pb_practice.setProgress(exam);
            tvPercentPractice.setText(exam + "%");
            // post defers the offset until after layout, when getWidth returns the bar's measured
            // width instead of zero.
            pb_practice.post(() -> alignPracticePercent(exam));
        } else if (exam == 0) {
            llPercent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_type);
            layoutParams.setMargins(0, DensityU.dip2px(context, 20), 0, 0);
            layoutParams.height = DensityU.dip2px(context, 28);
            llPercent.setLayoutParams(layoutParams);
            tvPractice.setVisibility(View.GONE);
            rlPracticeProgress.setVisibility(View.GONE);

            pb_read.setProgress(read);
            tvPercentRead.setText(read + "%");
            pb_read.post(() -> moveReadPercent(read));
        } else {
            llPercent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_type);
            layoutParams.setMargins(0, DensityU.dip2px(context, 20), 0, 0);
            layoutParams.height = DensityU.dip2px(context, 56);
            llPercent.setLayoutParams(layoutParams);

            pb_read.setProgress(read);
            tvPercentRead.setText(read + "%");
            pb_read.post(() -> alignReadPercent(read));
            pb_practice.setProgress(exam);
            tvPercentPractice.setText(exam + "%");
            pb_practice.post(() -> movePracticePercent(exam));
        }


        // Each figure is a number followed by a one-character unit, so highlightUnit can colour
        // the unit.
        tv_spoken.setText(highlightUnit(student.getRecord_score() + "分"));
        tv_listen.setText(formatDuration(student.getListening_duration()));
        tv_phrase.setText(highlightUnit(student.getMultiword_count() + "个"));

    }

    /**
     * Moves the label so its right edge sits at the filled end of the bar. For 40% of a 300px bar,
     * x is 120, so an 80px label is translated by 40px. Multiplying before dividing keeps the
     * integer result from truncating to zero.
     */
    private void alignPracticePercent(int current) {
        int w = pb_practice.getWidth();
        int x = current * w / 100;
        tvPercentPractice.setTranslationX(x - tvPercentPractice.getWidth());
    }

    /**
     * Applies the same offset as alignPracticePercent to the reading bar and its label, for the
     * case where only the reading row is shown.
     */
    private void moveReadPercent(int current) {
        int w = pb_read.getWidth();
        int x = current * w / 100;
        tvPercentRead.setTranslationX(x - tvPercentRead.getWidth());
    }

    /**
     * Applies the reading-bar offset for the case where both rows are shown.
     */
    private void alignReadPercent(int current) {
        int w = pb_read.getWidth();
        int x = current * w / 100;
        tvPercentRead.setTranslationX(x - tvPercentRead.getWidth());
    }

    /**
     * Applies the practice-bar offset for the case where both rows are shown.
     */
    private void movePracticePercent(int current) {
        int w = pb_practice.getWidth();
        int x = current * w / 100;
        tvPercentPractice.setTranslationX(x - tvPercentPractice.getWidth());
    }
}
