/*
 * Offers delay, edit and delete for one day's homework. getLayoutId names the layout, setupViews
 * finds the three text buttons in contentView and wires delay and delete to the listener
 * interface, and the three setters let the caller show only the actions that apply.
 */
package com.alvodex.teacher.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.alvodex.teacher.views.dialog.BaseDialog;

import com.alvodex.teacher.R;

/**
 * 单日作业的操作弹框：延期、编辑、删除，each shown or hidden by the caller. Delay and delete report
 * to the listener, which closes the dialog; edit has no action of its own. A tap on the bare area
 * around the buttons closes it (BaseDialog).
 */
public class HomeworkOperDialog extends BaseDialog {
    private TextView tvDelay;
    private TextView tvEdit;
    private TextView tvDelete;
    private HomeworkOperDialogListener listener;

    public interface HomeworkOperDialogListener {
        void onDelete();

        void onDelay();
    }

    public HomeworkOperDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_oper;
    }

    @Override
    protected void setupViews() {
        tvDelay = (TextView) contentView.findViewById(R.id.tv_homework_delay);
        tvEdit = (TextView) contentView.findViewById(R.id.tv_homework_edit);
        tvDelete = (TextView) contentView.findViewById(R.id.tv_homework_delete);
        // The listener is read when a button is clicked, so it can be set at any time; a null
        // listener makes the click do nothing.
        tvDelay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelay();
            }
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
        });
    }

    public void setListener(HomeworkOperDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The three setters work on views found in setupViews, so they must be called after it; GONE
     * removes the row from the layout instead of leaving a gap.
     */
    public void setDelayVisible(boolean visible) {
        tvDelay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEditVisible(boolean visible) {
        tvEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDeleteVisible(boolean visible) {
        tvDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
