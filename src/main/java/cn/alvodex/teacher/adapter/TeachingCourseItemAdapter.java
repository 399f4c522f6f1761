/*
 * Shows a day's course entries in a RecyclerView, one card per entry, with time, description,
 * logo, class type and state labels. setItems filters the incoming entries and records whether all
 * of them were ready. onCreateViewHolder inflates a card and wires a throttled click, and
 * onBindViewHolder fills the card according to the entry's status. The adapter gets its
 * RecyclerView in onAttachedToRecyclerView and uses it to turn clicked views back into positions.
 * Click, delete and video-evaluation listeners are set from outside, and binding calls the
 * video-evaluation listener on every bound row.
 */
package cn.alvodex.teacher.adapter;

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

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.selvonia.commons.tools.PreferenceU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TeachingCourseItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DailyPart> items;
    /**
     * Set in onAttachedToRecyclerView; used to map a clicked card or its delete icon back to an
     * adapter position.
     */
    private RecyclerView recyclerView;
    private ItemClickListener itemClickListener;
    private ItemDeleteListener itemDeleteListener;
    private VideoEvaluationListener videoEvaluationListener;
    /**
     * When true, status-1 cards show a delete icon; changed through setDeleteMode, which rebinds
     * every row.
     */
    private boolean deleteMode;
    /**
     * False if the last setItems call received any entry with status 0, otherwise true, including
     * for an empty list.
     */
    private boolean allReady;
    private String tag;

    public TeachingCourseItemAdapter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        // Owned list that setItems clears and refills; getItems hands out this same instance.
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CourseItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teaching_course, parent, false);
        // Only the first click in each 800 ms window reaches handleItemClick, so a quick double
        // tap opens the item once; errors in the click stream go to ErrorLogger.reportError.
        RxView.clicks(view).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> handleItemClick(view,aVoid), ErrorLogger::reportError);
        return new CourseItemViewHolder(view);
    }

    private void handleItemClick(View view,Void aVoid) {
        if(itemClickListener!=null){
            // The position is looked up at click time rather than captured when the holder is
            // created, so it follows the row through recycling and removals; it is
            // RecyclerView.NO_POSITION when the view is no longer mapped.
            int position = recyclerView.getChildAdapterPosition(view);
            itemClickListener.onItemClick(view,position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((CourseItemViewHolder) holder, position);
    }

    public void bindCourseItem(final CourseItemViewHolder holder, int position) {
        final DailyPart item = items.get(position);
        int status = item.getStatus();
        String time = null;
        if (TimeFormatter.is24HourFormat(context)) {
            // Keeps the HH:mm part of a yyyy-MM-dd HH:mm:ss string: index 11 skips the date and
            // the space, and length minus 3 drops ":ss", so a 19-character value yields characters
            // 11 to 15.
            time = item.getLocalStartTime().substring(11, item.getLocalStartTime().length() - 3);
        } else {
            time = item.getLocalStartTime12();
        }
        // Default time text; statuses 1 and 2 overwrite it below with the formatted local time, so
        // any other nonzero status shows the raw start time.
        holder.tvShowTime.setText(item.getStartTime());
        // Holders are recycled, so the type label and the start-class button are reset here before
        // the status branches decide whether to show them.
        holder.tvCourseType.setText("");
        holder.tvCourseType.setVisibility(View.GONE);
        holder.tvStartClass.setVisibility(View.GONE);
        if (null != item.getWorkOrderId() && item.isFirst1to1ClassFlag()) {
            holder.tvTrialClass.setVisibility(View.VISIBLE);
            // Side effect of binding: stores true under a key built from the current user id,
            // marking that this user has a first one-to-one class.
            PreferenceU.getInstance(context).saveBoolean(CustomApplication.getUserId()+"first1to1_class",true);
        } else {
            holder.tvTrialClass.setVisibility(View.GONE);
        }

        //视频评价
        if(item.isNeedVideoEvaluation()){
            holder.ivVideo.setVisibility(View.VISIBLE);
        }else{
            holder.ivVideo.setVisibility(View.GONE);
        }
        // Called once per bind with that row's flag, so the listener receives one call per bound
        // row rather than one value for the whole list.
        videoEvaluationListener.hasVideoEvaluation(item.isNeedVideoEvaluation());

        // Status 1 is a planned slot: grey placeholder text, cleared state label, the default
        // course image and, in delete mode, a delete icon.
        if (status == 1) {
            holder.tvShowTime.setText(time);
            holder.tvDescription.setText(context.getResources().getString(R.string.curriculum_planning));
            holder.tvDescription.setTextColor(context.getResources().getColor(R.color.black_666));
            if (deleteMode) {
                holder.ivCourseDel.setVisibility(View.VISIBLE);
                holder.ivCourseDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Climbs two parents from the icon to reach the card root that the
                        // RecyclerView knows; this depends on how the icon is nested in
                        // item_teaching_course.
                        ViewGroup group = (ViewGroup) view.getParent().getParent();
                        int position = recyclerView.getChildAdapterPosition(group);
                        if (itemDeleteListener != null) {
                            // The entry is the one captured at bind time, while the position is
                            // read at the moment of the tap.
                            itemDeleteListener.onItemDelete(item, position);
                        }
                    }
                });
            } else {
                holder.ivCourseDel.setVisibility(View.GONE);
            }
            holder.tvCourseState.setText("");
            holder.tvCourseState.setBackgroundResource(R.color.transparent);
            holder.sdCourselogo.setImageURI(Uri.parse("res://lesson-app.example/" + R.drawable.course_default));
            holder.sdCourselogo.setAspectRatio(1.33f);
        }
        // Status 2 is a scheduled class: it shows the class type, plus the course name and
        // thumbnail when course info exists, or a later-scheduling message and a fallback image
        // when it does not.
        if (status == 2) {
            try {
                // The start-class button appears only for first one-to-one classes with a work
                // order that fall inside the isWithinClassTime window; a time that fails to parse
                // hides it.
                if (isWithinClassTime(item) && item.getWorkOrderId() != null&&item.isFirst1to1ClassFlag()) {
                    holder.tvStartClass.setVisibility(View.VISIBLE);
                } else {
                    holder.tvStartClass.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvStartClass.setVisibility(View.GONE);
            }
            holder.tvCourseType.setVisibility(View.VISIBLE);
            // Any class type other than SMALL or PUBLIC, including null, is labelled as
            // one-to-one.
            if ("SMALL".equals(item.getClassType())) {
                //班课
                holder.tvCourseType.setText(R.string.small_class);
            } else if ("PUBLIC".equals(item.getClassType())) {
                //公开课
                holder.tvCourseType.setText(R.string.public_class);
            } else {
                //一对一
                holder.tvCourseType.setText(R.string.one_to_one_class);
            }
            holder.tvShowTime.setText(time);
            if (item.getCourseInfo() != null) {
                if (item.getCourseInfo().getName() != null) {
                    holder.tvDescription.setText(item.getCourseInfo().getName());
                    holder.tvDescription.setTextColor(context.getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels: 40 left, 11 top, 60 right and 0 bottom.
                    params.setMargins(40, 11, 60, 0);
                    holder.tvDescription.setLayoutParams(params);
                }
                if (item.getCourseInfo().getThumbnail() != null) {
                    holder.sdCourselogo.setImageURI(Uri.parse(item.getCourseInfo().getThumbnail()));
                }

            } else {
                holder.tvDescription.setText(context.getResources().getString(R.string.lesson_will_be_scheduled_later));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(40, 11, 60, 0);
                holder.tvDescription.setLayoutParams(params);
                holder.sdCourselogo.setImageURI(Uri.parse("res://lesson-app-overseas.example/" + R.drawable.course_default_no_course));

            }
            holder.ivCourseDel.setVisibility(View.GONE);
            holder.sdCourselogo.setAspectRatio(1.33f);
        }
        try {
            // A finished class (local end time before now) shows its schedule-status text, an
            // upcoming status-2 entry without course info shows the scheduling tip, and anything
            // else hides the label with INVISIBLE so its space is kept.
            if (TeacherUtils.isBeforeNow(items.get(position).getLocalEndTime())) {
                holder.tvCourseState.setVisibility(View.VISIBLE);
                holder.tvCourseState.setText(TeacherUtils.getStatusText(items.get(position).getCourseScheduleStatus()));
            } else {
                if (status == 2 && item.getCourseInfo() == null) {
                    holder.tvCourseState.setVisibility(View.VISIBLE);
                    holder.tvCourseState.setText(R.string.schedule_tip);
                } else {
                    holder.tvCourseState.setVisibility(View.INVISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //判断当前的时间是否是上课时间
    public static Boolean isWithinClassTime(DailyPart item) throws ParseException {
        // Returns true from five minutes before the start until the end: now plus 5 * 60 * 1000 ms
        // must be after the start, and now must be before the end. A class starting in 3 minutes
        // already counts, but one starting in 6 does not. Both times are parsed as yyyy-MM-dd
        // HH:mm:ss in the default time zone, and a ParseException is passed to the caller.
        boolean flag = false;
        String classEndTime = item.getLocalEndTime();
        String classStartTime = item.getLocalStartTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date classTimeStart = sdf.parse(classStartTime);
        Date classTimeEnd = sdf.parse(classEndTime);
        Date date = new Date(System.currentTimeMillis() + 5 * 60 * 1000);
        Date now = new Date(System.currentTimeMillis());
        if (date.after(classTimeStart) && now.before(classTimeEnd)) {
            flag = true;
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when StringArrayUtil.isEmpty reports the list as empty, otherwise its size.
        return StringArrayUtil.isEmpty(items) ? 0 : items.size();
    }

    public void setItems(List<DailyPart> items) {
        // Starts as true and becomes false at the first status-0 entry. Status-0 entries are also
        // left out, so positions count only the nonzero statuses; for example statuses 0, 1, 2
        // give two rows and allReady false.
        allReady = true;
        this.items.clear();
        for (DailyPart dailyPart : items) {
            if (dailyPart.getStatus() != 0) {
                this.items.add(dailyPart);
            }
            if (dailyPart.getStatus() == 0) {
                allReady = false;
            }
        }
        // A full refresh, because the whole list was replaced.
        notifyDataSetChanged();
    }

    public boolean isAllReady() {
        return allReady;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes the entry by position and animates only that row; later rows shift down by one,
        // which the click-time position lookups pick up.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public List<DailyPart> getItems() {
        // Returns the adapter's own list, so changes made through it bypass the notify calls.
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that click and delete handlers can resolve adapter positions.
        this.recyclerView = recyclerView;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setVideoEvaluationListener(VideoEvaluationListener videoEvaluationListener){
        this.videoEvaluationListener = videoEvaluationListener;
    }


    /**
     * Holder for one course card; ButterKnife.bind fills the annotated fields through the
     * generated binding class for this holder.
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
        @BindView(R.id.tv_course_type)
        TextView tvCourseType;
        @BindView(R.id.tv_start_class)
        TextView tvStartClass;
        @BindView(R.id.tv_trial_class)
        TextView tvTrialClass;
        @BindView(R.id.iv_need_video_evaluation)
        ImageView ivVideo;

        public CourseItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemDeleteListener {
        /**
         * position is the adapter position read when the delete icon was tapped.
         */
        void onItemDelete(DailyPart dailyPart, int position);
    }

    public interface VideoEvaluationListener{
        /**
         * Called on every bind with that row's need-video-evaluation flag.
         */
        void hasVideoEvaluation(boolean flag);
    }
}
