/*
 * Recycler adapter for StudentCompletionInfo rows that hands the context and a ResultView
 * callback, both fixed at construction, to every CompletionStudentInfoViewHolder it creates, so
 * all rows report to the same callback; the view type is ignored.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvodex.teacher.adapter.viewholder.CompletionStudentInfoViewHolder;
import com.alvodex.teacher.model.StudentCompletionInfo;
import com.alvodex.teacher.ui.presenter.ResultView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompletionStudentInfoAdapter extends RecyclerArrayAdapter<StudentCompletionInfo> {
    Context context;
    /**
     * Forwarded unchanged to each holder, so a null passed here reaches every row as null.
     */
    ResultView callback;

    public CompletionStudentInfoAdapter(Context context, ResultView callback) {
        super(context);
        this.context =  context;
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletionStudentInfoViewHolder(context, parent, callback);
    }
}
