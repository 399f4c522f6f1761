/*
 * Provides a full-screen base dialog whose constructor asks the subclass for a layout id, inflates
 * and binds it with ButterKnife, sets the cancel rules, and then calls setupViews. Because
 * getLayoutId and setupViews run inside this constructor, subclass field initializers have not run
 * yet when they are called. By default, clicking the content view dismisses the dialog, while the
 * back key and touches outside do not. Both show and dismiss check isShowing first, so repeated
 * calls do nothing.
 */
package cn.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.error.ErrorLogger;

/**
 * 对话框的 基类
 */
public abstract class BaseDialog extends Dialog implements DialogInterface {
    public Context context;

    protected View contentView;
    private DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismissed();
    }

    private boolean enabled = false;
    private int layoutId;

    public BaseDialog(Context context) {
        super(context, ResourceIds.Style.dialog_untran_has_title);
        this.context = context;
        // Called from the constructor, so a subclass must return its layout without relying on its
        // own fields.
        layoutId = getLayoutId();
        initLayout();
        setupViews();
    }

    protected void initLayout() {
        contentView = View.inflate(context, layoutId, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Back key and outside touch are disabled, but the click listener set next still dismisses
        // the dialog when its content view is tapped.
        setBackCancelable(false);
        setOutsideCancelable(false);
        setOutsideClickEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置点击外面是否能关闭对话框
     */
    @SuppressWarnings("SameParameterValue")
    public void setOutsideCancelable(boolean value) {
        setCanceledOnTouchOutside(value);
    }

    /**
     * 设置手机返回键，是否能关闭对话框
     */
    @SuppressWarnings("SameParameterValue")
    public void setBackCancelable(boolean value) {
        setCancelable(value);
    }

    /**
     * 设置点击外面是否能关闭对话框
     */
    @SuppressWarnings("SameParameterValue")
    public void setOutsideClickEnabled(boolean value) {
        // Passing false removes the listener, so tapping the content no longer dismisses the
        // dialog.
        if (value) {
            contentView.setOnClickListener(outsideClickListener);
        } else {
            contentView.setOnClickListener(null);
        }
    }


    /**
     * 点击外面，是否能关闭
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowing()) {
                dismiss();
            }
        }
    };


    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // Any exception thrown by the framework's show is caught and ignored, so the caller never
        // sees it.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // The callback runs only after super.dismiss returns without throwing; an exception from
        // either is sent to ErrorLogger instead of propagating.
        if (isShowing()) {
            try {
                super.dismiss();
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
        }
    }

}
