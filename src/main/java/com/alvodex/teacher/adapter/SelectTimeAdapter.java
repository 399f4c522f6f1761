/*
 * Shows DailyScheduleTime entries as rows with a start time and a checkbox, and every entry starts
 * out selected. The checkbox's change listener keeps each item's status in step with the box, 1
 * when checked and 0 when unchecked. A click on the row layout only toggles the box, and the
 * change listener then does the write. Clicks on the whole item view are passed to an optional
 * listener with their adapter position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.DailyScheduleTime;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.SelectTimeHolder> implements View.OnClickListener{

    private Context context;
    private List<DailyScheduleTime> mDatas;
    private RecyclerView mRecyclerView;    //获取RecyclerView的引用
    private OnArrayIsCheckedListener onArrayIsCheckedListener;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;     //给mRececlerView赋值
    }

    public SelectTimeAdapter(Context context,List<DailyScheduleTime> data) {
        this.context = context;
        mDatas = data;
        // mDatas must be assigned before this call because the loop bound comes from getItemCount.
        // With null data the loop runs zero times, so construction does not fail.
        initSetCheckAll(mDatas);
    }

    @Override
    public SelectTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_learning_time, parent, false);
        view.setOnClickListener(SelectTimeAdapter.this);
        SelectTimeHolder selectTimeHolder = new SelectTimeHolder(view);
        return selectTimeHolder;
    }

    @Override
    public void onBindViewHolder(SelectTimeHolder holder, final int position) {
        holder.tvLessonTime.setText(mDatas.get(position).getStartTime().substring(0,5));//选择时间
        int nowStatus = mDatas.get(position).getStatus();//每一项的选择状态
        // The new listener is installed before setChecked below. The bind-time setChecked then
        // fires this listener for the current position and writes back the same status, instead of
        // firing a listener left over from the holder's previous position.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                mDatas.get(position).setStatus(1);
            }else {
                mDatas.get(position).setStatus(0);
            }
        });
        // Toggling the box here triggers the change listener above, so status 0 or 1 is written
        // through it.
        holder.llCheckboxItem.setOnClickListener(view -> {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            }  else {
                holder.checkBox.setChecked(true);
            }
        });
        // Statuses other than 0 and 1 leave the box as the previous binding left it.
        if(nowStatus == 0){
            holder.checkBox.setChecked(false);
        }else if(nowStatus == 1){
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (onArrayIsCheckedListener != null) {
            // This gives RecyclerView.NO_POSITION (-1) when the view is not a current child of
            // mRecyclerView.
            int position = mRecyclerView.getChildAdapterPosition(v);
            onArrayIsCheckedListener.getArrayIsChecked(v, position);   //将要点击的view和position回传出去
            //具体的回调逻辑在需要使用这个接口的地方
        }
    }

    /**
     * This sets status 1 on entries 0 through getItemCount() - 1, where getItemCount is the size
     * of mDatas.
     */
    public void initSetCheckAll(List<DailyScheduleTime> data){
        for (int i = 0 ; i < getItemCount() ; i++){
            data.get(i).setStatus(1);
        }
    }


    /**
     * The callback receives the clicked row view and its adapter position.
     */
    public interface OnArrayIsCheckedListener {
        void getArrayIsChecked(View view, int position);
    }

    /**
     * ButterKnife.bind fills these package-private fields from the item view when the holder is
     * created.
     */
    static class SelectTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_time)
        TextView tvLessonTime;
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
