/*
 * Feeds a RecyclerView with one row per student score, drawn as a coloured bar whose width is the
 * score's share of 100 across totalWidth. Rows reuse the same cell layout as the recording list
 * but always hide the percent view. updateData refills the held list in place and refreshes, and
 * setTotalWidth replaces the screen-based width.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.util.StringArrayUtil;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.StudentScore;

import java.util.ArrayList;
import java.util.List;

public class StudentReportAdapter extends RecyclerView.Adapter<StudentReportAdapter.MyViewHolder> {

    Context context;

    /**
     * Package-visible and mutated by updateData; a list given to the constructor is kept by
     * reference and later cleared there.
     */
    List<StudentScore> items;
    LayoutInflater inflater;
    private int color;
    private float totalWidth;
    private boolean compact;

    public StudentReportAdapter(Context context, List<StudentScore> items, int color, boolean compact) {
        this.context = context;
        this.items = StringArrayUtil.isEmpty(items) ? new ArrayList<StudentScore>() : items;
        this.color = color;
        this.compact = compact;
        inflater = LayoutInflater.from(context);
        // Two thirds of screen height in compact mode, otherwise of screen width; this is the span
        // shared by the bar and the leftover cell.
        totalWidth = compact ? CustomApplication.getScreenHeight() / 3 * 2 : CustomApplication.getScreenWidth() / 3 * 2;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_student_situation_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentScore studentRecordingBean = items.get(position);

        String userName = studentRecordingBean.getUser_name();
        holder.tvStudentName.setText(userName);
        int realScore = studentRecordingBean.getScore();
        // Hidden with GONE on every bind, so a recycled holder never shows it and it takes no
        // space.
        holder.tvStandardDegreePercent.setVisibility(View.GONE);
        String score = String.valueOf(realScore);
        ViewGroup.LayoutParams layoutParamsName = holder.tvStudentName.getLayoutParams();
        // The name column is a quarter of totalWidth when compact, otherwise three eighths; at 720
        // that is 180 or 270 pixels.
        if (compact) {
            float nameLength = totalWidth / 4;
            layoutParamsName.width = (int) (nameLength);
            holder.tvStudentName.setLayoutParams(layoutParamsName);
        } else {
            float nameLength = totalWidth / 4;
            layoutParamsName.width = (int) (nameLength + nameLength / 2);
            holder.tvStudentName.setLayoutParams(layoutParamsName);
        }
        // Any negative score counts as not finished: the leftover cell spans the whole width with
        // the not-finished string, and the bar is dropped from layout.
        if (realScore < 0) {
            ViewGroup.LayoutParams params = holder.tvNoFinish.getLayoutParams();
            params.width = (int) totalWidth;
            holder.tvNoFinish.setLayoutParams(params);
            holder.tvNoFinish.setVisibility(View.VISIBLE);
            holder.tvNoFinish.setText(context.getString(R.string.tv_no_finish));
            holder.tvStudentScoreProgress.setVisibility(View.GONE);
        } else if (realScore == 0) {
            ViewGroup.LayoutParams params = holder.tvNoFinish.getLayoutParams();
            params.width = (int) totalWidth;
            holder.tvNoFinish.setLayoutParams(params);
            holder.tvNoFinish.setVisibility(View.VISIBLE);
            holder.tvNoFinish.setText(score);
            holder.tvStudentScoreProgress.setVisibility(View.GONE);
        } else {
            // scores are out of 100
            float w = totalWidth / 100 * realScore;
            // With totalWidth 720, a score of 75 gives 7.2 * 75 = 540 pixels. The bar always
            // carries its number, with no narrow-bar fallback.
            ViewGroup.LayoutParams params = holder.tvStudentScoreProgress.getLayoutParams();
            params.width = (int) w;
            holder.tvStudentScoreProgress.setLayoutParams(params);
            holder.tvStudentScoreProgress.setText(score);
            holder.tvStudentScoreProgress.setBackgroundColor(color);
            holder.tvStudentScoreProgress.setVisibility(View.VISIBLE);
            // GONE removes the leftover cell, so unlike the zero and negative cases the row holds
            // only the name and the bar.
            holder.tvNoFinish.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return StringArrayUtil.isEmpty(items) ? 0 : items.size();
    }

    public void updateData(List<StudentScore> studentScores, int color) {
        items.clear();
        if (StringArrayUtil.notEmpty(studentScores)) {
            items.addAll(studentScores);
            this.color = color;
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_student_name)
        TextView tvStudentName;
        @BindView(R.id.tv_student_score_progress)
        TextView tvStudentScoreProgress;
        @BindView(R.id.tv_no_finish)
        TextView tvNoFinish;
        @BindView(R.id.tv_standard_degree_percent)
        TextView tvStandardDegreePercent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Integer division happens before doubling: 1000 gives 333 * 2 = 666. Only later binds use the
     * new width.
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth / 3 * 2;
    }
}
