/*
 * Binds HomeworkActivity's view fields to views found by id under a root view, and clears them
 * again. The constructor looks up each field with findRequiredViewAsType, which fails when the
 * view is absent or of another type. unbind nulls the same fields and the target, so it works once
 * and throws IllegalStateException on a second call.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkActivity_ViewBinding<T extends HomeworkActivity> implements Unbinder {
    /**
     * Set by the constructor; null after unbind, which is what marks the bindings as cleared.
     */
    protected T target;

    public HomeworkActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field in the error raised when the lookup fails.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.rvHomeworkMonth = Utils.findRequiredViewAsType(source, R.id.rv_homework_month, "field 'rvHomeworkMonth'", RecyclerView.class);
        target.rvHomeworkContent = Utils.findRequiredViewAsType(source, R.id.rv_homework_content, "field 'rvHomeworkContent'", RecyclerView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.llNohomeWork = Utils.findRequiredViewAsType(source, R.id.ll_nohomework, "field 'llNohomeWork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping these references keeps the activity from holding its views after unbind.
        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
        target.rvHomeworkMonth = null;
        target.rvHomeworkContent = null;
        target.tvHeaderRight = null;
        target.btnConfirm = null;
        target.llNohomeWork = null;

        this.target = null;
    }
}
