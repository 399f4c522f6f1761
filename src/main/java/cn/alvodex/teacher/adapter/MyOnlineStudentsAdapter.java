/*
 * Lists students one row each and reports row taps and the need for more data to the screen that
 * owns the adapter. Each bind fills a row with a countdown label, the avatar, the name, a course
 * count and an unread marker, and sends row taps to StudentItemClickListener. Paging runs through
 * a scroll listener that calls LoadMoreListener whenever the list cannot scroll further down. That
 * call is gated by the loading flag, which the caller sets with startLoading and clears with
 * stopLoading.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.util.TeacherUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyOnlineStudentsAdapter extends RecyclerView.Adapter {

    /**
     * While true, reaching the bottom does not ask for more items; it is public, so callers can
     * also read it.
     */
    public boolean loading = false;
    StudentItemClickListener itemClickListener;
    private Context context;
    private List<InvitedInfo.InvitedResults.InvitedResultContent> students;
    private LoadMoreListener loadMoreListener;
    /**
     * Passed straight to TeacherUtils.formatCountdown on every bind. A change through setTextLimit
     * applies only to rows bound afterwards.
     */
    private int textLimit = 48;


    public MyOnlineStudentsAdapter(Context context, List<InvitedInfo.InvitedResults.InvitedResultContent> data) {
        this.context = context;
        this.students = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.item_my_online_students, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder;
        myHolder = (ViewHolder) holder;
        InvitedInfo.InvitedResults.InvitedResultContent student = students.get(position);
        myHolder.item.setOnClickListener(v ->
                onItemClick(student, v)
        );
        myHolder.tvDeadLine.setText(context.getString(ResourceIds.StringRes.invite_dead_line) + TeacherUtils.formatCountdown(students.get(position).getSystemTime(), student.getApplyTime(), textLimit));
        myHolder.avater.setImageURI(UriUtil.parseUriOrNull(student.getStudentImg()));
        myHolder.studentName.setText(student.getStudentName());
        // More than two courses picks the lesson_nums string and two or fewer picks lesson_num, so
        // 3 gives "3 " plus lesson_nums while 2 gives "2 " plus lesson_num.
        if (student.getCourseNum() > 2) {
            myHolder.courseNum.setText(student.getCourseNum() + " " + context.getString(ResourceIds.StringRes.lesson_nums));
        } else {
            myHolder.courseNum.setText(student.getCourseNum() + " " + context.getString(ResourceIds.StringRes.lesson_num));
        }
        // Only the exact value "no" shows the marker. Anything else hides it with INVISIBLE, which
        // keeps its space so the row layout does not shift.
        if (student.isRead.equals("no")) {
            myHolder.notice.setVisibility(View.VISIBLE);
        } else {
            myHolder.notice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setItemClickListener must be called before any row is tapped, because the listener is used
     * here without a null check.
     */
    private void onItemClick(InvitedInfo.InvitedResults.InvitedResultContent student, View v) {
        itemClickListener.itemClick(student);
    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    public void setItemClickListener(StudentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each call registers another scroll listener on the given RecyclerView while replacing the
     * stored LoadMoreListener, so repeated calls fire the callback once per registration.
     */
    public void setLoadMoreListener(LoadMoreListener listener, RecyclerView view) {
        loadMoreListener = listener;
        addScrollListener(view);

    }

    private void addScrollListener(RecyclerView view) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Request more items once the list has reached its bottom
                if (!canScrollDown(recyclerView) && !loading && loadMoreListener != null) {
                    Logger.trace();
                    // Every scroll event at the bottom fires again until startLoading is called,
                    // so the callback should set the flag before fetching and call stopLoading
                    // when the fetch is done.
                    loadMoreListener.loading();
                }
            }
        });
    }

    private boolean canScrollDown(RecyclerView view) {
        // Direction 1 asks about scrolling toward the end, which is downward for a vertical list.
        return ViewCompat.canScrollVertically(view, 1);
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ResourceIds.Id.avater)
        SimpleDraweeView avater;
        @BindView(ResourceIds.Id.avater_notice)
        ImageView notice;
        @BindView(ResourceIds.Id.ll_item)
        LinearLayout item;
        @BindView(ResourceIds.Id.dead_line)
        TextView tvDeadLine;
        @BindView(ResourceIds.Id.student_name)
        TextView studentName;
        @BindView(ResourceIds.Id.course_num)
        TextView courseNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface StudentItemClickListener {
        void itemClick(InvitedInfo.InvitedResults.InvitedResultContent student);
    }

    public interface LoadMoreListener {
        void loading();
    }
}
