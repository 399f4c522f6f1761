/*
 * Offers two actions on a homework item, each forwarded through a listener interface. getLayoutId
 * names the layout, and setupViews finds the two text buttons in contentView and wires their
 * clicks to the listener.
 */
package com.alvodex.teacher.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.alvodex.teacher.views.dialog.BaseDialog;

import com.alvodex.teacher.R;

/**
 * 已布置作业的操作弹框：调整（重新布置）和删除。Each button only reports to the listener; the
 * caller closes the dialog. A tap on the bare area around the buttons closes it (BaseDialog).
 */
public class HomeworkDialog extends BaseDialog {
    private TextView tvAdjust;
    private TextView tvDelete;
    private HomeworkDialogListener listener;

    public interface HomeworkDialogListener {
        /**
         * 调整：重新布置作业
         */
        void onRelease();

        void onDelete();
    }

    public HomeworkDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework;
    }

    @Override
    protected void setupViews() {
        tvAdjust = (TextView) contentView.findViewById(R.id.tv_homework_adjust);
        tvDelete = (TextView) contentView.findViewById(R.id.tv_homework_delete);
        // The listener field is read on each click, so setListener may come before or after
        // setupViews; with no listener a click does nothing.
        tvAdjust.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRelease();
            }
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
        });
    }

    public void setListener(HomeworkDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters use fields assigned in setupViews, so it must have run first; GONE also frees
     * the row's space, unlike INVISIBLE.
     */
    public void setAdjustVisible(boolean visible) {
        tvAdjust.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDeleteVisible(boolean visible) {
        tvDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
