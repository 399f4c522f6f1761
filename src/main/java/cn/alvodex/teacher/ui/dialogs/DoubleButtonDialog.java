/*
 * Builds a full-screen two-button prompt with a message, whose inner container slides in each time
 * the dialog is shown. Callers get it from getInstance and then chain setters for the message
 * text, the left and right click handlers and the outside-touch behaviour before showing it. A
 * handler left null becomes dismissListener, which only closes the dialog. The back key is
 * ignored, so closing depends on the buttons or the outside-touch options.
 */
package cn.alvodex.teacher.ui.dialogs;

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

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.views.animation.SlideAnimator;

public class DoubleButtonDialog extends Dialog implements DialogInterface
{
    //上次记录的屏幕方向
    private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Shared slot that every getInstance call overwrites with a new dialog.
     */
    private static volatile cn.alvodex.teacher.ui.dialogs.DoubleButtonDialog instance;
    private  View rootView;
    private Button leftButton;
    private Button rightButton;
    private TextView messageView;          //文本内容
    /**
     * -1 keeps SlideAnimator's own duration; any other value is used after Math.abs.
     */
    private int animationOffset = -1;
    Context context;

    Dialog dialog;
    private LinearLayout container;
    private boolean cancelable = false;

    public DoubleButtonDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initViews(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

    }
    /**
     * 创建新的对话框实例
     */
    public static DoubleButtonDialog getInstance(Context context) {
        // Each call builds a new dialog for the given context and stores it in instance, replacing
        // any earlier one. A change of orientation is also recorded in lastOrientation first.
        int curOrientation = context.getResources().getConfiguration().orientation;
        if (lastOrientation != curOrientation) {
            lastOrientation = curOrientation;
            instance = null;
        }
        synchronized (DoubleButtonDialog.class) {
            instance = new DoubleButtonDialog(context, ResourceIds.Style.dialog_untran);
        }
        return instance;
    }
    /**
     * Runs from the constructor, so every view the setters touch already exists before any setter
     * can be called.
     */
    private void initViews(Context context) {
        dialog = this;
        this.context = context;
        rootView = View.inflate(context, ResourceIds.Layout.dlg_custom, null);
        container = (LinearLayout) rootView.findViewById(ResourceIds.Id.rl_dlg);
        messageView = (TextView) rootView.findViewById(ResourceIds.Id.tv_dlg_message);
        leftButton = (Button) rootView.findViewById(ResourceIds.Id.bt_left);
        rightButton = (Button) rootView.findViewById(ResourceIds.Id.bt_right);
        setContentView(rootView);

        // 添加动画
        setOnShowListener(di -> showWithAnimation(di));
    }

    private void showWithAnimation(DialogInterface dialog) {
        // The container is made visible before the slide starts, on every show.
        container.setVisibility(View.VISIBLE);
        playEnterAnimation();
    }

    /**
     * When enabled, a click on the container itself dismisses the dialog; false removes any click
     * handler from the container.
     */
    public DoubleButtonDialog setOutsideClickDismiss(boolean isOutClickDismiss) {
        if (isOutClickDismiss) {
            container.setOnClickListener(dismissListener);
        } else {
            container.setOnClickListener(null);
        }
        return this;
    }

    /**
     * 设置提示文本
     */
    public DoubleButtonDialog setMessageText(String text)
    {
        messageView.setText(text);
        return this;
    }

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    /**
     * A null listener is replaced with dismissListener, so the button still closes the dialog.
     */
    public DoubleButtonDialog  setLeftListener(View.OnClickListener listener) {
        if (listener == null) listener = dismissListener;
        leftButton.setOnClickListener(listener);
        return this;
    }

    public DoubleButtonDialog  setRightListener(View.OnClickListener listener) {
        if (listener == null) listener = dismissListener;
        rightButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Outside touches cancel the dialog only when this is set to true.
     */
    public DoubleButtonDialog setCancelableOnOutside(boolean cancelable) {
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 以滑动的方式进入动画
     */
    private void playEnterAnimation() {
        SlideAnimator animator = new SlideAnimator();
        if (animationOffset != -1)
            animator.getAnimatorSet().setDuration(Math.abs(animationOffset));
        animator.start(container);
    }

    @Override
    public void dismiss() {
        // A dismiss call on a dialog that is not showing does nothing.
        if (isShowing()) {
            super.dismiss();

        }
    }

    /**
     * Left empty so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }


}
