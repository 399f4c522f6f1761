/*
 * Builds a two-button dialog in code: a centred white panel holding a message and two equal-width
 * buttons, in a window with a transparent background. The builder methods store text, listeners,
 * effect and duration in fields that the click handlers and the show listener read later, so they
 * may be called in any order before show. When the dialog appears, the show listener runs the
 * chosen animator on the panel.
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
 * 双按钮对话框 of the old screens: a message with a left and a right button, played in with an
 * animation effect when shown. Each button runs its listener, or only closes the dialog when it
 * has none.
 */
public class AlvodexDialog extends Dialog {

    private final LinearLayout panel;
    private final TextView message;
    private final Button left;
    private final Button right;
    private AnimationType effect;
    /**
     * -1 means no duration was set, and the animator keeps its own.
     */
    private int duration = -1;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public AlvodexDialog(Context context) {
        super(context);
        // 16dp in pixels (32 at density 2), used as the panel's padding and as the gap under the
        // message.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        panel.setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, 0, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        left = new Button(context);
        right = new Button(context);
        // Listeners are read at click time, so setButtonLeftClick may come after construction;
        // once a listener is set, it must call dismiss itself to close the dialog.
        left.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onClick(v);
            } else {
                dismiss();
            }
        });
        right.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // Width 0 with weight 1 on each button splits the row evenly between the two.
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(message);
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // The window's own background is cleared so the space around the panel is see-through.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A later setOnShowListener call would replace this listener and stop the animation.
        setOnShowListener(d -> {
            DialogAnimator animator = (effect == null ? AnimationType.Slidetop : effect).getAnimator();
            // Math.abs counts a negative duration by its size, so -300 and 300 both give 300ms.
            if (duration != -1) {
                animator.setDuration(Math.abs(duration));
            }
            animator.start(panel);
        });
    }

    /** Whether a touch on the dialog's area outside the panel closes it. */
    public AlvodexDialog seTouchViewtCancle(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlvodexDialog withMessage(String text) {
        message.setText(text);
        return this;
    }

    public AlvodexDialog isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Length of the show animation, ms. */
    public AlvodexDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * A null effect falls back to Slidetop when the dialog is shown.
     */
    public AlvodexDialog withEffect(AnimationType effect) {
        this.effect = effect;
        return this;
    }

    public AlvodexDialog withButtonLeftText(String text) {
        left.setText(text);
        return this;
    }

    public AlvodexDialog withButtonRightText(String text) {
        right.setText(text);
        return this;
    }

    public AlvodexDialog setButtonLeftClick(View.OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public AlvodexDialog setButtonRightClick(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }
}
