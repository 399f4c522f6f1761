/*
 * Shows StudentStudyInfo entries in a RecyclerArrayAdapter, which stores the items. Every row is a
 * StudentAvatarViewHolder built with this adapter's context.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvodex.teacher.adapter.viewholder.StudentAvatarViewHolder;
import com.alvodex.teacher.model.StudentStudyInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StudentAvatarAdapter extends RecyclerArrayAdapter<StudentStudyInfo> {

    Context context;

    public StudentAvatarAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so each row uses the same holder type.
        return new StudentAvatarViewHolder(context, parent);
    }


}
