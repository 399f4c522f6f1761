/*
 * Shows one day's teaching slots as rows in a RecyclerView. addAll loads the slots, dropping those
 * with status 0, and onBindViewHolder fills each row from its slot. Status 1 rows show a planning
 * placeholder with an optional delete icon. Status 2 rows show the booked course and, once the
 * slot's end time is past, a label for how the lesson went. Row taps and delete taps go to
 * listeners set from outside. Their positions are looked up through the RecyclerView saved in
 * onAttachedToRecyclerView, so the adapter must be attached before clicks arrive.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.DailyScheduleTime;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ScheduleDataU;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TeachingCourseItemAdapter extends RecyclerView.Adapter<TeachingCourseItemAdapter.CourseItemViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<DailyScheduleTime> mCourseDatas;
    private RecyclerView mRecyclerView;
    private ItemViewClickListener mItemViewClickListener;
    /**
     * True after addAll only when no slot passed in had status 0; read through hasAddAllClass.
     */
    private boolean isAddAllClass;
    /**
     * Set by refreshNewDel and read on every bind, so it shows or hides the delete icon on all
     * status 1 rows at once.
     */
    private boolean isShowDelImage;
    private ItemViewDeleteClickListener mItemViewDeleteClickListener;
    /**
     * Day prefix joined with each slot's end time to decide whether the slot is already over.
     */
    private String nowDay;

    public TeachingCourseItemAdapter(Context mContext, String day) {
        this.mContext = mContext;
        nowDay = day;
        mCourseDatas = new ArrayList<>();
    }


    @Override
    public CourseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teaching_course, parent, false);
        // The adapter itself handles taps on every row root; see onClick.
        view.setOnClickListener(this);
        CourseItemViewHolder viewHolder = new CourseItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CourseItemViewHolder holder, int position) {
        final DailyScheduleTime course = mCourseDatas.get(position);
        int status = course.getStatus();
        // Rows with any status other than 1 or 2 keep this full start time. The two branches below
        // cut it to the first five characters, e.g. "09:30:00" becomes "09:30".
        holder.tvShowTime.setText(course.getStartTime());
        if (status == 1) {
            holder.tvShowTime.setText(course.getStartTime().substring(0, 5));
            holder.tvDescription.setText(mContext.getResources().getString(R.string.curriculum_planning));
            holder.tvDescription.setTextColor(mContext.getResources().getColor(R.color.black_666));
            if (isShowDelImage) {
                holder.ivCourseDel.setVisibility(View.VISIBLE);
                holder.ivCourseDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon's parent's parent is taken as the row view. The position is
                        // read at click time rather than captured at bind time, so it stays right
                        // after earlier removals shift rows.
                        ViewGroup vg = (ViewGroup) v.getParent().getParent();
                        int position = mRecyclerView.getChildAdapterPosition(vg);
                        if (mItemViewDeleteClickListener != null) {
                            mItemViewDeleteClickListener.onItemDelete(course.getSlotId(), position);
                        }
                    }
                });
            } else {
                holder.ivCourseDel.setVisibility(View.GONE);
            }
            holder.tvCourseState.setText("");
            holder.tvCourseState.setBackgroundResource(R.color.transparent);
            holder.sdCourselogo.setImageURI(Uri.parse("res://com.alvodex.teacher/" + R.drawable.course_default));
            holder.sdCourselogo.setAspectRatio(1.33f);
        }


        if (status == 2) {
            holder.tvShowTime.setText(course.getStartTime().substring(0, 5));
            if (course.getCourseInfo() != null) {
                if (course.getCourseInfo().getName() != null) {
                    holder.tvDescription.setText(course.getCourseInfo().getName());
                    holder.tvDescription.setTextColor(mContext.getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins on LinearLayout.LayoutParams are in pixels. These params replace the
                    // ones the layout gave the description.
                    lp.setMargins(40, 11, 60, 0);
                    holder.tvDescription.setLayoutParams(lp);
                }
                if (course.getCourseInfo().getThumbnail() != null) {
                    holder.sdCourselogo.setImageURI(Uri.parse(course.getCourseInfo().getThumbnail()));
                }
            }
            holder.ivCourseDel.setVisibility(View.GONE);
            holder.sdCourselogo.setAspectRatio(1.33f);

            try {
                // Builds the slot's end moment from nowDay, a space and the end time. A
                // ParseException only prints its trace and leaves the label as it was.
                if (ScheduleDataU.isPastTime(nowDay + " " + course.getEndTime())) {
                    int courseState = course.getCourseScheduleStatus();
                    // Bands of courseState: below 30, 30–39, 40–49 or 52, then the single values
                    // 51, 50 and 53, and anything else shows a blank label. For example, 45 and 52
                    // both show finished_class, and 60 falls to the blank case.
                    if (courseState < 30) {//未开始上课
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.unfinished);
                    } else if (courseState >= 30 && courseState < 40) {//已接单
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.get_teacher);
                    } else if ((courseState >= 40 && courseState < 50) || courseState == 52) {//正常下课
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.finished_class);

                    } else if (courseState == 51) {//学生旷课
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.student_truancy);
                    } else if (courseState == 50) {//老师旷课
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.teacher_truancy);
                    } else if (courseState == 53) {
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText(R.string.student_leave_early);
                    } else {
                        holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                        holder.tvCourseState.setText("");
                    }
                } else {
                    holder.tvCourseState.setText("");
                    holder.tvCourseState.setBackgroundResource(R.color.transparent50);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the slots kept by addAll, since status 0 slots never enter the list.
        return ListU.isEmpty(mCourseDatas) ? 0 : mCourseDatas.size();
    }

    /**
     * Replaces the whole list. For statuses [1, 0, 2] it keeps two rows and leaves isAddAllClass
     * false. An empty collection gives no rows with the flag true, and a null collection throws in
     * the loop.
     */
    public void addAll(List<DailyScheduleTime> collection) {
        isAddAllClass = true;
        mCourseDatas.clear();
        for (DailyScheduleTime fewClass : collection) {
            if (fewClass.getStatus() != 0) {
                mCourseDatas.add(fewClass);
            }
            if (fewClass.getStatus() == 0) {
                isAddAllClass = false;
            }
        }
        notifyDataSetChanged();
    }

    public boolean hasAddAllClass() {
        return isAddAllClass;
    }

    public void refreshNewDel(boolean isShowDel) {
        isShowDelImage = isShowDel;
        notifyDataSetChanged();
    }

    /**
     * Removes one row and animates only that removal. The position must lie within 0..size-1, or
     * List.remove throws.
     */
    public void removeItem(int position) {
        mCourseDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the adapter's own list, so changes made by callers also change what is shown,
     * without any notification.
     */
    public List<DailyScheduleTime> getCourseDatas() {
        return mCourseDatas;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so both click handlers can turn a row view into its adapter position.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        if (mItemViewClickListener != null) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that no
            // longer maps to an adapter position, and that value is passed on unchanged.
            int position = mRecyclerView.getChildAdapterPosition(v);
            mItemViewClickListener.onItemClick(v, position);
        }
    }

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.mItemViewClickListener = itemViewClickListener;
    }

    public void setItemViewDeleteClickListener(ItemViewDeleteClickListener itemViewDeleteClickListener) {
        this.mItemViewDeleteClickListener = itemViewDeleteClickListener;
    }

    /**
     * The ButterKnife.bind call in the constructor fills the annotated fields through the matching
     * _ViewBinding class.
     */
    static class CourseItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_delete)
        ImageView ivCourseDel;
        @BindView(R.id.tv_course_time)
        TextView tvShowTime;
        @BindView(R.id.tv_course_description)
        TextView tvDescription;
        @BindView(R.id.sd_course_logo)
        SimpleDraweeView sdCourselogo;
        @BindView(R.id.tv_course_state)
        TextView tvCourseState;

        public CourseItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ItemViewClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the slot id of the row and its adapter position at the moment of the tap.
     */
    public interface ItemViewDeleteClickListener {
        void onItemDelete(int id, int position);
    }


}
