/*
 * Feeds a RecyclerView with one row per student oral report, drawing the chosen sub-score as a
 * fixed-colour bar scaled against a maxScore the caller supplies. setScoreType picks which score
 * each row reads and redraws, and updateData replaces the rows and the scale together. Each row's
 * display follows the report's status string: not finished, finished with a bar, or any other
 * status showing the oraling string.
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

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.StudentsOralReport;

import java.util.ArrayList;
import java.util.List;

public class StudentsOralReportAdapter extends RecyclerView.Adapter<StudentsOralReportAdapter.MyViewHolder> {

    private Context context;

    private LayoutInflater inflater;
    /**
     * Two thirds of screen width, written as / 6 * 4, e.g. 1080 gives 720.
     */
    private float totalWidth;
    private int maxScore = 0;
    /**
     * Key that chooses the sub-score in onBindViewHolder. It starts at TOTALSCORE, and a key
     * matching no case leaves score at 0.
     */
    private String scoreType;
    private List<StudentsOralReport> items;

    public StudentsOralReportAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        totalWidth = CustomApplication.getScreenWidth() / 6 * 4;
        scoreType = "TOTALSCORE";
        items = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_student_situation_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentsOralReport studentsOralReport = items.get(position);
        String userName = studentsOralReport.getUser_name();
        holder.tvStudentName.setText(userName);
        String status = studentsOralReport.getStatus();
        float score = 0;
        switch (scoreType) {
            case "TOTALSCORE":
                score = studentsOralReport.getReport();
                break;
            case "READSCORE":
                score = studentsOralReport.getIntonationReport();
                break;
            case "DIALOGSCORE":
                score = studentsOralReport.getDialogueReport();
                break;
            case "COMPOSITIONSCORE":
                score = studentsOralReport.getCompositionReport();
                break;
            case "GAPFILLINGSCORE":
                score = studentsOralReport.getGapFillingReport();
                break;
            case "MULTIPLECHOICESCORE":
                score = studentsOralReport.getMultipleChoiceReport();
                break;
        }
        holder.tvStandardDegreePercent.setVisibility(View.GONE);
        // String.valueOf on a float always includes a decimal part, so 85 shows as 85.0.
        String scoreStr = String.valueOf(score);
        ViewGroup.LayoutParams layoutParamsName = holder.tvStudentName.getLayoutParams();
        float nameLength = totalWidth / 4;
        layoutParamsName.width = (int) (nameLength + nameLength / 2);
        holder.tvStudentName.setLayoutParams(layoutParamsName);
        // Each bind first restores the leftover cell to the width it had when the holder was
        // created, because the finished case shrinks it and holders are recycled.
        ViewGroup.LayoutParams layoutParamsNoFinish = holder.tvNoFinish.getLayoutParams();
        layoutParamsNoFinish.width = holder.noFinishWidth;
        holder.tvNoFinish.setLayoutParams(layoutParamsNoFinish);
        // Status must not be null, since switching on a null String throws NullPointerException.
        switch (status) {
            case "NOT_FINISHED":
                holder.tvNoFinish.setVisibility(View.VISIBLE);
                holder.tvNoFinish.setText(R.string.tv_no_finish);
                holder.tvStudentScoreProgress.setVisibility(View.GONE);
                break;
            case "FINISHED":
                // Width is the score's share of maxScore: totalWidth 720, maxScore 100 and score
                // 80 give 576 pixels, leaving 144 for the leftover cell.
                float w = (totalWidth / maxScore) * score;
                ViewGroup.LayoutParams params = holder.tvStudentScoreProgress.getLayoutParams();
                params.width = (int) w;
                holder.tvStudentScoreProgress.setLayoutParams(params);
                ViewGroup.LayoutParams params2 = holder.tvNoFinish.getLayoutParams();
                params2.width = (int) (totalWidth - params.width);
                holder.tvStudentScoreProgress.setLayoutParams(params);
                holder.tvStudentScoreProgress.setBackgroundColor(context.getResources().getColor(R.color.shit_yellow));
                holder.tvStudentScoreProgress.setVisibility(View.VISIBLE);

                holder.tvNoFinish.setLayoutParams(params2);
                // Bars under a tenth of totalWidth move the number into the leftover cell and
                // clear the bar text. At 720 that means any bar under 72 pixels, e.g. score 9 of
                // 100 gives 64.8.
                if (w / totalWidth < 0.1) {
                    holder.tvNoFinish.setVisibility(View.VISIBLE);
                    holder.tvNoFinish.setText(scoreStr);
                    holder.tvStudentScoreProgress.setText("");
                } else {
                    holder.tvStudentScoreProgress.setText(scoreStr);
                    holder.tvNoFinish.setVisibility(View.INVISIBLE);
                }


                break;
            // Statuses other than the two named ones show the oraling string with no bar.
            default:
                holder.tvNoFinish.setVisibility(View.VISIBLE);
                holder.tvNoFinish.setText(R.string.oraling);
                holder.tvStudentScoreProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Redraws every row, since each bind reads the score field this key selects.
     */
    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
        notifyDataSetChanged();

    }

    /**
     * Copies the given rows into the held list, which is never replaced; a null list makes addAll
     * throw.
     */
    public void updateData(List<StudentsOralReport> items, int maxScore) {
        this.maxScore = maxScore;
        this.items.clear();
        this.items.addAll(items);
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
        /**
         * Width of the leftover cell as inflated from the layout, recorded once so that each bind
         * can reset it.
         */
        int noFinishWidth;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            noFinishWidth = tvNoFinish.getLayoutParams().width;
        }
    }
}
