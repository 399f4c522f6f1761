/*
 * Builds a full-screen prompt with a title, a message and one confirm button, whose inner
 * container animates in each time the dialog is shown. A caller constructs it, chains setters for
 * the texts, the confirm handler, outside behaviour and animation duration, and then calls show. A
 * null confirm handler becomes dismissListener, and a null confirm text falls back to the sure
 * string resource. The back key is ignored, and show catches any exception from the platform's
 * show.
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
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;

public class SingleButtonDialog extends Dialog implements DialogInterface
{
    //上次记录的屏幕方向
    private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

    private View rootView;
    /**
     * Stays null until the first show, when the show listener sets it to Slidetop.
     */
    private AnimationType animationStyle = null;
    Context context;

    private TextView messageView;
    private TextView titleView;
    private Button confirmButton;
    /**
     * -1 keeps the animator's default duration; see setAnimationOffset.
     */
    private int animationOffset = -1;

    Dialog dialog;
    private LinearLayout container;
    private boolean cancelable = false;

    public SingleButtonDialog(Context context)
    {
        super(context, ResourceIds.Style.dialog_untran);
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
     * Runs from the constructor, so every view the setters use exists before any setter can be
     * called.
     */
    private void initViews(Context context) {
        this.dialog = this;
        this.context = context;
        rootView = View.inflate(context, ResourceIds.Layout.dlg_custom_single_button, null);
        container = (LinearLayout) rootView.findViewById(ResourceIds.Id.rl_dlg);
        messageView = (TextView) rootView.findViewById(ResourceIds.Id.tv_dlg_message);
        titleView = (TextView) rootView.findViewById(ResourceIds.Id.tv_dlg_title);
        confirmButton = (Button) rootView.findViewById(ResourceIds.Id.btn_confirm);
        setContentView(rootView);

        // 添加动画
        setOnShowListener(new OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show, so reopening the dialog replays the animation.
                if (animationStyle == null)
                    animationStyle = AnimationType.Slidetop;
                playAnimation(animationStyle);
            }
        });

    }

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    public SingleButtonDialog setMessageText(CharSequence text)
    {
        messageView.setText(text);
        return this;
    }

    public SingleButtonDialog setTitleText(CharSequence text)
    {
        titleView.setText(text);
        return this;
    }

    public SingleButtonDialog setOutsideClickDismiss(boolean isOutClickDismiss) {
        if (isOutClickDismiss) {
            container.setOnClickListener(dismissListener);
        } else {
            container.setOnClickListener(null);
        }
        return this;
    }

    /**
     * 设置动画持续时间
     *
     * @param duration
     * @return
     */
    public SingleButtonDialog setAnimationOffset(int duration) {
        // playAnimation applies Math.abs, so -300 plays for 300 just as 300 does, while -1 keeps
        // the animator's default.
        animationOffset = duration;
        return this;
    }

    public SingleButtonDialog setConfirmText(CharSequence text)
    {
        // A null text falls back to the sure string resource. The button is made visible here; its
        // starting visibility comes from the layout.
        if(text == null)
        {
            text = context.getResources().getString(ResourceIds.StringRes.sure);

        }
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(text);
        return this;
    }

    public SingleButtonDialog  setConfirmListener(View.OnClickListener listener)
    {
        // A null listener is replaced with dismissListener, so confirm still closes the dialog.
        if (listener == null) listener = dismissListener;
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public SingleButtonDialog setCancelableOnOutside(boolean cancelable) {
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    private void playAnimation(AnimationType animationStyle) {
        DialogAnimator animator = animationStyle.getAnimator();
        // Only a value other than -1 changes the duration, which is set before the animation
        // starts on the container.
        if (animationOffset != -1) {
            animator.setDuration(Math.abs(animationOffset));
        }
        animator.start(container);
    }


    @Override
    public void dismiss() {
        // A dismiss call on a dialog that is not showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show()
    {
        if(!isShowing()){
            // Any exception from super.show is printed and not rethrown, so the caller carries on.
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }

}
