/*
 * Shows a list of DailyScheduleTime entries as rows, each with the first five characters of the
 * start time and a checkbox. The constructor sorts positions once: those with status 1 or 2 are
 * fixed, and all others go into the clickable list. Clicking the inner row layout toggles the
 * checkbox only for clickable positions, and it writes status 0 or 4 straight into the caller's
 * list. Clicks on the whole item view go to the optional listener through the RecyclerView
 * reference saved on attach.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.DailyScheduleTime;

import java.util.ArrayList;
import java.util.List;

public class SelectOneDayTimeAdapter extends RecyclerView.Adapter<SelectOneDayTimeAdapter.SelectTimeHolder> implements View.OnClickListener{

    private static final int STATUS_NO_MATCH = 0;//表示未被约课
    private static final int STATUS_MATCH = 1;//表示单元包没有排课,一次只能选一个时间点,表示可以约课
    private static final int STATUS_HAVA_CLASS = 2;//表示已经有课了，这个时间点要显示已经有约课的备注
    public static final int STATUS_USER_CHECK = 4;//用户自己选择了该时间点
    private Context context;
    /**
     * This is the caller's own list, not a copy, so status changes made by row clicks are visible
     * to the caller.
     */
    private List<DailyScheduleTime> mDatas;
    private RecyclerView mRecyclerView;    //获取RecyclerView的引用
    private SelectOneDayTimeAdapter.OnArrayIsCheckedListener onArrayIsCheckedListener;
    private List<Integer> clickablePosition = new ArrayList<>();//选择属于单元包的可以单击的位置
    /**
     * These are the positions whose status was 1 or 2 at construction. No position is in both this
     * list and clickablePosition.
     */
    private List<Integer> noCancelList = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;     //给mRececlerView赋值
    }

    public SelectOneDayTimeAdapter(Context context,List<DailyScheduleTime> data) {
        this.context = context;
        mDatas = data;
        // Positions are sorted by their status at construction only. Later clicks change an item's
        // status to 0 or 4 but never move its position between the two lists. The data must be
        // non-null here, even though getItemCount tolerates null.
        for (int i = 0; i < mDatas.size(); i++) {
            if(mDatas.get(i).getStatus() == STATUS_MATCH || mDatas.get(i).getStatus() == STATUS_HAVA_CLASS){
                noCancelList.add(i);
            }else {
                clickablePosition.add(i);
            }
        }
    }

    @Override
    public SelectTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_learning_time, parent, false);
        // The adapter itself is the click listener for every row view, so onClick must look up
        // which position was clicked.
        view.setOnClickListener(SelectOneDayTimeAdapter.this);
        SelectTimeHolder selectTimeHolder = new SelectTimeHolder(view);
        return selectTimeHolder;
    }

    @Override
    public void onBindViewHolder(SelectTimeHolder holder, final int position) {
        // This needs a start time of at least five characters, for example "08:30:00" shows as
        // "08:30". A shorter string throws StringIndexOutOfBoundsException.
        holder.tvLeesonTime.setText(mDatas.get(position).getStartTime().substring(0,5));//选择时间
        int nowStatus = mDatas.get(position).getStatus();//每一项的选择状态
        // The lambda captures the position at bind time, and a rebind of a recycled holder
        // replaces it with a new listener for the new position.
        holder.llCheckboxItem.setOnClickListener(view -> {
            // Rows with status 1 or 2 at construction only show a toast and keep their state.
            if(!clickablePosition.contains(position)){//只允许设置的属于单元包的可以单击
                Toast.makeText(context,R.string.please_click_edit_cancel,Toast.LENGTH_SHORT).show();//只有维护的时候才能取消
                return;
            }
            if(!noCancelList.contains(position)){//已经选择的不能点击
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    mDatas.get(position).setStatus(STATUS_NO_MATCH);
                }  else {
                    holder.checkBox.setChecked(true);
                    mDatas.get(position).setStatus(STATUS_USER_CHECK);
                }
            }
        });
        // The checked state is set on every bind because holders are reused, so a row would
        // otherwise show the state of the row it last displayed.
        if(nowStatus == STATUS_MATCH){
            if(clickablePosition.contains(position)){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(true);//属于单元包的时间,表示选择了,没有备注需要不用特意显示
                holder.checkBox.setClickable(false);//设置选中以后不可点击
            }
        }else if(nowStatus == STATUS_NO_MATCH){
            holder.checkBox.setChecked(false);
        }else if(nowStatus == STATUS_HAVA_CLASS){
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        }else if(nowStatus == STATUS_USER_CHECK){
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (onArrayIsCheckedListener != null) {
            // This relies on mRecyclerView being set in onAttachedToRecyclerView, and it gives
            // RecyclerView.NO_POSITION (-1) if the view is not currently a child.
            int position = mRecyclerView.getChildAdapterPosition(v);
            onArrayIsCheckedListener.getArrayIsChecked(v, position);   //将要点击的view和position回传出去
            //具体的回调逻辑在需要使用这个接口的地方
        }
    }

    /**
     * The callback receives the clicked item view and its adapter position.
     */
    public interface OnArrayIsCheckedListener {
        void getArrayIsChecked(View view, int position);
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign and
     * clear them. ButterKnife.bind fills them from the item view.
     */
    static class SelectTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_time)
        TextView tvLeesonTime;
        @BindView(R.id.cb_class_time)
        CheckBox checkBox;
        @BindView(R.id.ll_checkbox_item)
        LinearLayout llCheckboxItem;
        public SelectTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
