/*
 * Binds one grade bucket of the homework completion statistics. Each row shows the grade label,
 * the number of students in the bucket, and a six-column grid of those students' avatars. The
 * grid's adapter is built once in the constructor and refilled on each bind. A tap on an avatar is
 * passed to the ResultView listener as the student at that position in the current bucket's list.
 * Types are tested in order: A_PLUS, then UNFINISHED, then the exact letters A to D.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.util.StringArrays;
import cn.selvonia.commons.tools.DensityU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentAvatarAdapter;
import com.alvodex.teacher.model.StudentCompletionInfo;
import com.alvodex.teacher.ui.presenter.ResultView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 作业完成统计 列表 ViewHolder.
 */
public class CompletionStudentInfoViewHolder extends BaseViewHolder<StudentCompletionInfo> {

    TextView typeText;
    TextView plusText;
    TextView numText;
    /**
     * Nested grid of student avatars for this bucket; it keeps one StudentAvatarAdapter for the
     * holder's whole life.
     */
    EasyRecyclerView infoList;
    StudentAvatarAdapter studentAdapter;
    ResultView listener;
    Context context;

    public CompletionStudentInfoViewHolder(Context context, ViewGroup parent, ResultView listener) {
        super(parent, R.layout.item_rv_student_info);
        this.typeText = $(R.id.tv_type);
        this.plusText = $(R.id.tv_plus);
        this.numText = $(R.id.tv_num);
        this.infoList = $(R.id.erv_student);
        this.studentAdapter = new StudentAvatarAdapter(getContext());
        // Six avatars per row, with a transparent 5dp divider added below as spacing between
        // cells.
        this.infoList.setLayoutManager(new GridLayoutManager(context, 6));
        DividerDecoration itemDecoration =
                new DividerDecoration(Color.TRANSPARENT, DensityU.dip2px(context, 5f), 0, 0);
        this.infoList.addItemDecoration(itemDecoration);
        this.infoList.setAdapter(studentAdapter);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void setData(StudentCompletionInfo info) {
        // With a null info or an empty type nothing is rebound, so the row keeps whatever a
        // previous bind left in it.
        if (info != null && StringArrays.isNotEmpty(info.getType())) {
            String type = info.getType();
            // A_PLUS is checked first, before the plain-letter switch below, which only matches
            // exact strings.
            if (StringArrays.indexOf(info.getType(), "A_PLUS") != -1) {
                plusText.setVisibility(View.VISIBLE);
                // Shows the text from index 0 up to the first underscore, so a type of "A_PLUS" is
                // shown as "A" and the plus mark supplies the "+".
                typeText.setText(StringArrays.substring(info.getType(), 0,
                        StringArrays.indexOf(info.getType(), "_")));
                plusText.setTextColor(Color.parseColor("#ff3d32"));
                // Every branch sets size, color and plus visibility again because recycled holders
                // keep the values from their last row.
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                typeText.setTextColor(Color.parseColor("#ff3d32"));
            } else if (StringArrays.indexOf(info.getType(), "UNFINISHED") != -1) {
                plusText.setVisibility(View.INVISIBLE);
                typeText.setText("未完成");
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                typeText.setTextColor(Color.parseColor("#c8c8c8"));
            } else {
                // Plain grades are drawn at 30sp. Each of the letters A to D has its own color in
                // the switch below.
                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                plusText.setVisibility(View.INVISIBLE);
                typeText.setText(info.getType());
                switch (type) {
                    case "A":
                        typeText.setTextColor(Color.parseColor("#ffcc24"));
                        break;
                    case "B":
                        typeText.setTextColor(Color.parseColor("#68b9fb"));
                        break;
                    case "C":
                        typeText.setTextColor(Color.parseColor("#717acb"));
                        break;
                    case "D":
                        typeText.setTextColor(Color.parseColor("#666666"));
                        break;
                }
            }
            // The count shown is the size of the student list, so it always matches the number of
            // avatars added to the grid below.
            numText.setText(info.getInfos().size() + "");
            // Clearing before addAll replaces the previous bucket's students instead of appending
            // to them.
            studentAdapter.clear();
            studentAdapter.addAll(info.getInfos());
            // The listener is set again on each bind so that the lambda captures the current info.
            // Without this, a tap would index into the student list of the bucket the holder
            // showed before.
            studentAdapter.setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) position -> onInfoClick(info, position));
        }
    }

    /**
     * Resolves the tapped grid position against the info passed in, and hands that student to the
     * listener.
     */
    private void onInfoClick(StudentCompletionInfo info, int i) {
        listener.onStudentSelected(info.getInfos().get(i));
    }
}
