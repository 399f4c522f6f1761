/*
 * Builds a busy indicator in code: a vertical, centred layout with a spinner and a white text line
 * on a translucent dark panel. This layout becomes the content of a dialog whose window background
 * is transparent.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框 of the old screens: a spinner with a message, which can't be cancelled by a touch
 * outside it.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        // Alpha 0xCC is about 80% opaque black, so the screen behind shows faintly.
        layout.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        // Half the padding, 8dp, sits between the spinner and the text.
        messageView.setPadding(0, pad / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // Only outside touches are blocked; the back key still cancels unless setCancelable(false)
        // is called.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Sets the text under the spinner. */
    public LoadingDialog message(String message) {
        // Returns the dialog so calls can be chained, as in new
        // LoadingDialog(ctx).message(text).show().
        messageView.setText(message);
        return this;
    }
}
