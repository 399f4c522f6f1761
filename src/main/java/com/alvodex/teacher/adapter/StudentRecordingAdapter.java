/*
 * Feeds a RecyclerView with one bar-chart row per student score, using a single cell layout. The
 * constructor fixes the usable width and the scale reference maxScore. onBindViewHolder then sizes
 * the name column, the coloured score bar and the leftover text cell from those two values.
 * updateData swaps the rows in place and refreshes, and setTotalWidth lets a caller replace the
 * screen-based width before rows are bound.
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

public class StudentRecordingAdapter extends RecyclerView.Adapter<StudentRecordingAdapter.MyViewHolder> {

    Context context;

    /**
     * A list passed to the constructor is kept by reference, so updateData clears and refills the
     * caller's own list.
     */
    private List<StudentScore> scores;
    LayoutInflater inflater;
    private int color;
    private float totalWidth;
    /**
     * Zero means no positive score has been seen yet; it stays zero for a list with no positive
     * score.
     */
    private int maxScore = 0;
    private boolean compact;

    public StudentRecordingAdapter(Context context, List<StudentScore> scores, int color, boolean compact) {
        this.context = context;
        this.scores = StringArrayUtil.isEmpty(scores) ? new ArrayList<StudentScore>() : scores;
        this.color = color;
        this.compact = compact;
        inflater = LayoutInflater.from(context);
        // Compact mode measures against screen height instead of width and keeps two thirds of it,
        // e.g. 1080 gives 720; this span is shared by the bar and the leftover cell.
        totalWidth = compact ? CustomApplication.getScreenHeight() / 3 * 2 : CustomApplication.getScreenWidth() / 3 * 2;
        // bars are scaled against the first positive score in the list
        for (StudentScore score : this.scores) {
            int realScore = score.getScore();
            // Scores of -1 and 0 are skipped, so they never become the scale.
            if (realScore > 0 && maxScore == 0) {
                maxScore = realScore;
                break;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_student_situation_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentScore studentRecordingBean = scores.get(position);
        int realScore = studentRecordingBean.getScore();
        String score = String.valueOf(realScore);
        String userName = studentRecordingBean.getUser_name();
        holder.tvStudentName.setText(userName);
        ViewGroup.LayoutParams layoutParamsName = holder.tvStudentName.getLayoutParams();
        // The name column takes a quarter of totalWidth in compact mode and three eighths
        // otherwise: with totalWidth 720 that is 180 or 270 pixels.
        if (compact) {
            float nameLength = totalWidth / 4;
            layoutParamsName.width = (int) (nameLength);
            holder.tvStudentName.setLayoutParams(layoutParamsName);
        } else {
            float nameLength = totalWidth / 4;
            layoutParamsName.width = (int) (nameLength + nameLength / 2);
            holder.tvStudentName.setLayoutParams(layoutParamsName);
        }
        // Only exactly -1 takes this branch: the leftover cell spans the full width with the
        // not-finished string, and the bar is removed from layout.
        if (realScore == -1) {
            ViewGroup.LayoutParams params = holder.tvNoFinish.getLayoutParams();
            params.width = (int) (totalWidth);
            holder.tvNoFinish.setLayoutParams(params);
            holder.tvNoFinish.setVisibility(View.VISIBLE);
            holder.tvNoFinish.setText(context.getString(R.string.tv_no_finish));
            holder.tvStandardDegreePercent.setVisibility(View.INVISIBLE);
            holder.tvStudentScoreProgress.setVisibility(View.GONE);
        } else if (realScore == 0) {
            ViewGroup.LayoutParams params = holder.tvNoFinish.getLayoutParams();
            params.width = (int) (totalWidth);
            holder.tvNoFinish.setLayoutParams(params);
            holder.tvNoFinish.setVisibility(View.VISIBLE);
            holder.tvNoFinish.setText(score);
            holder.tvStandardDegreePercent.setVisibility(View.INVISIBLE);
            holder.tvStudentScoreProgress.setVisibility(View.GONE);
        } else {
            // Bar width is proportional to maxScore: with totalWidth 720, maxScore 90 and score
            // 45, r is 8 and the bar is 360 pixels wide.
            float r = totalWidth / maxScore;
            float w = r * realScore;
            ViewGroup.LayoutParams params = holder.tvStudentScoreProgress.getLayoutParams();
            params.width = (int) w;
            holder.tvStudentScoreProgress.setLayoutParams(params);
            holder.tvStudentScoreProgress.setBackgroundColor(color);
            holder.tvStandardDegreePercent.setVisibility(View.VISIBLE);
            holder.tvStandardDegreePercent.setText(studentRecordingBean.getStandard() + "%");
            holder.tvStandardDegreePercent.setTextSize(compact ? 13 : 8);

            holder.tvStudentScoreProgress.setVisibility(View.VISIBLE);
            // The leftover cell takes the rest of the width, so bar and cell together span
            // totalWidth; here 720 - 360 leaves 360.
            ViewGroup.LayoutParams params1 = holder.tvNoFinish.getLayoutParams();
            params1.width = (int) (totalWidth - params.width);
            holder.tvNoFinish.setLayoutParams(params1);
            // A bar narrower than a sixteenth of totalWidth (45 pixels at 720) cannot hold its
            // number. The score therefore moves to the leftover cell, and the bar text is cleared,
            // which also wipes text left by a recycled holder.
            if (w < totalWidth / 16) {
                holder.tvNoFinish.setVisibility(View.VISIBLE);
                holder.tvNoFinish.setText(score);
                holder.tvStudentScoreProgress.setText("");
            } else {
                holder.tvStudentScoreProgress.setText(score);
                // INVISIBLE rather than GONE keeps the leftover cell's width in the row.
                holder.tvNoFinish.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return StringArrayUtil.isEmpty(scores) ? 0 : scores.size();
    }

    /**
     * Holds the four row views, filled by ButterKnife.bind through the matching binding class.
     */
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

    public void updateData(List<StudentScore> studentScores, int color) {
        // Clearing first means an argument that notEmpty rejects leaves no rows and keeps the old
        // color.
        scores.clear();
        if (StringArrayUtil.notEmpty(studentScores)) {
            scores.addAll(studentScores);
            // maxScore is set here only while it is still zero, so once a positive score has been
            // seen, the scale from earlier data is kept.
            for (StudentScore score : scores) {
                int realScore = score.getScore();
                if (realScore > 0 && maxScore == 0) {
                    maxScore = realScore;
                    break;
                }
            }
            this.color = color;
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps two thirds of the given pixels using integer division, e.g. 1000 gives 333 * 2 = 666.
     * Only later binds read the new width.
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth / 3 * 2;
    }
}
