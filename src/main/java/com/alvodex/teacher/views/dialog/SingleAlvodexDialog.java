/*
 * Builds a one-button dialog in code: a centred white panel with an optional title, a message and
 * a full-width button, in a window with a transparent background. The builder methods store text,
 * the listener, effect and duration in fields that the click handler and the show listener read
 * later, so their order does not matter before show. When the dialog appears, the chosen animator
 * plays on the panel.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;

/**
 * 单按钮对话框 of the old screens: a title, a message and one button, played in with an animation
 * effect when shown. The button runs its listener, or only closes the dialog when there is none.
 */
public class SingleAlvodexDialog extends Dialog {

    private final LinearLayout panel;
    private final TextView title;
    private final TextView message;
    private final Button button;
    private AnimationType effect;
    /**
     * -1 means no duration was chosen, and the animator then keeps its default.
     */
    private int duration = -1;
    private View.OnClickListener buttonListener;

    public SingleAlvodexDialog(Context context) {
        super(context);
        // 16dp in px serves as the panel's padding; half of it sits above the message and the
        // whole of it below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        panel.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        // Hidden until withTitle runs, so a dialog without a title has no empty row at the top.
        title.setVisibility(View.GONE);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad);
        button = new Button(context);
        // The listener is read on click, so it can be set after construction; a listener that is
        // set must dismiss the dialog itself.
        button.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onClick(v);
            } else {
                dismiss();
            }
        });
        panel.addView(title);
        panel.addView(message);
        // The button spans the full width of the panel.
        panel.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // Clearing the window background leaves only the white panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every show; a later setOnShowListener call would replace it and drop the
        // animation.
        setOnShowListener(d -> {
            DialogAnimator animator = (effect == null ? AnimationType.Slidetop : effect).getAnimator();
            // Negative values count by their size, so -500 plays for 500ms.
            if (duration != -1) {
                animator.setDuration(Math.abs(duration));
            }
            animator.start(panel);
        });
    }

    /** Whether a touch on the dialog's area outside the panel closes it. */
    public SingleAlvodexDialog seTouchViewtCancle(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public SingleAlvodexDialog withTitle(String text) {
        // Any call shows the title row, even with empty or null text.
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }

    public SingleAlvodexDialog withMessage(String text) {
        message.setText(text);
        return this;
    }

    public SingleAlvodexDialog isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Length of the show animation, ms. */
    public SingleAlvodexDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * With no effect set, or a null one, Slidetop is used.
     */
    public SingleAlvodexDialog withEffect(AnimationType effect) {
        this.effect = effect;
        return this;
    }

    public SingleAlvodexDialog withButtonText(String text) {
        button.setText(text);
        return this;
    }

    public SingleAlvodexDialog setButtonClick(View.OnClickListener listener) {
        this.buttonListener = listener;
        return this;
    }
}
