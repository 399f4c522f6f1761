/*
 * Builds a dialog from the dlg_custom layout, holding a message text and left and right buttons,
 * set up through chained setters that each return the same dialog. When shown, its inner panel is
 * made visible and slid in by SlideAnimator. Buttons given a null listener, and the panel when
 * touch-to-close is on, share one listener that dismisses the dialog. The back key is ignored.
 */
package com.alvodex.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.animation.SlideAnimator;

public class UpdateDialogBuilder extends Dialog implements DialogInterface{
    /**
     * Holds this dialog itself, set in init, so the anonymous click listener can dismiss it.
     */
    Dialog dlg;
    Context context;
    private int mDuration = -1;
    private boolean isCancelable = false;

    private View mDialogView;
    private LinearLayout mLinearLayoutView;
    private TextView updateContent;
    private Button bt_dlg_left;
    private Button bt_dlg_right;
    private static volatile UpdateDialogBuilder instance;
    /**
     * 当前屏幕方向
     */
    private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    public UpdateDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    public UpdateDialogBuilder(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after init has set the content view; both window dimensions are set to MATCH_PARENT
        // so the dialog fills the screen instead of wrapping the layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public static UpdateDialogBuilder getInstance(Context context) {
        int newOrientation = context.getResources().getConfiguration().orientation;
        // The orientation check only keeps mOrientation current; the block below always builds a
        // new dialog with the dialog_untran theme, so every call returns a fresh dialog that has
        // not been shown.
        if(mOrientation != newOrientation){
            mOrientation = newOrientation;
            instance = null;
        }
        synchronized (UpdateDialogBuilder.class) {
            instance = new UpdateDialogBuilder(context, R.style.dialog_untran);
        }
        return instance;
    }

    private void init(Context context) {
        dlg = this;
        this.context = context;
        // Inflated without a parent; rl_dlg is the panel that start animates and that
        // seTouchViewtCancle makes clickable.
        mDialogView = View.inflate(context, R.layout.dlg_custom, null);
        mLinearLayoutView = (LinearLayout) mDialogView
                .findViewById(R.id.rl_dlg);
        updateContent = (TextView) mDialogView.findViewById(R.id.tv_dlg_message);
        bt_dlg_left = (Button) mDialogView.findViewById(R.id.bt_left);
        bt_dlg_right = (Button) mDialogView.findViewById(R.id.bt_right);
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                start();
            }
        });
    }

    private View.OnClickListener defaultLsn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The guard makes a second click, or a click after the dialog closed, do nothing.
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
        }
    };

    public UpdateDialogBuilder seTouchViewtCancle(boolean cancel) {
        // Only the rl_dlg panel gets the listener; passing false removes any listener from it.
        if (cancel)
            mLinearLayoutView.setOnClickListener(defaultLsn);
        else
            mLinearLayoutView.setOnClickListener(null);
        return this;
    }

    /**
     * -1 keeps SlideAnimator's own duration. Any other value is used as its absolute value, so -300
     * becomes 300.
     */
    public UpdateDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public UpdateDialogBuilder withMessage(String msg) {
        updateContent.setText(msg);
        return this;
    }

    public UpdateDialogBuilder setButtonLeftClick(View.OnClickListener listener) {
        // A null listener falls back to defaultLsn, so the button still closes the dialog; if this
        // method is never called, the button has no listener at all.
        listener = listener == null ? defaultLsn : listener;
        bt_dlg_left.setOnClickListener(listener);
        return this;
    }

    public UpdateDialogBuilder setButtonRightClick(View.OnClickListener listener) {
        listener = listener == null ? defaultLsn : listener;
        bt_dlg_right.setOnClickListener(listener);
        return this;
    }

    public UpdateDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Shares the isCancelable field with isCancelable(boolean), so the field holds whichever
        // value was set last.
        isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public UpdateDialogBuilder isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }


    /**
     * Left empty, so the back key neither cancels nor dismisses, even after isCancelable(true).
     */
    @Override
    public void onBackPressed() {
    }

    private void start() {
        SlideAnimator slideTop=new SlideAnimator();
        if (mDuration != -1) {
            slideTop.getAnimatorSet().setDuration(
                    Math.abs(mDuration));
        }
        slideTop.start(mLinearLayoutView);
    }

    @Override
    public void dismiss() {
        // Only a showing dialog reaches Dialog.dismiss, so defaultLsn and callers may call this
        // repeatedly.
        if (isShowing())
            super.dismiss();
    }
}
