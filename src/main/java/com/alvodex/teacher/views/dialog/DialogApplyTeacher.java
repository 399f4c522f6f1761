/*
 * Builds a full-screen application dialog with an optional title, a message, one or two text
 * fields and two buttons. Callers configure it through chained methods that return this, read the
 * inputs with getNameStr and getInfoStr, and close it from button listeners. init inflates every
 * view in the constructor, so the configuration methods can run before show. On show, the inner
 * layout plays an entrance animation. The back key is ignored.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;

public class DialogApplyTeacher extends Dialog implements DialogInterface {
    /**
     * Holds the dialog most recently built by getInstance.
     */
    private static volatile DialogApplyTeacher instance = null;
    /**
     * Last screen orientation seen by getInstance.
     */
    private static int mOrientation = 1;
    private View mDialogView;
    /**
     * 左侧按钮
     */
    private Button bt_dlg_left;
    /**
     * 右侧按钮
     */
    private Button bt_dlg_right;
    /**
     * title 文本框
     */
    private TextView title;
    /**
     * 消息内容
     */
    private TextView message;

    private EditText etName;
    private EditText etContent;
    private LinearLayout llBottomEdit;
    /**
     * main窗口
     */
    private LinearLayout mLinearLayoutView;
    private LinearLayout minsideLinearLayout;
    /**
     * 动画类型
     */
    private AnimationType type = null;
    /**
     * -1 means the animator keeps its own duration.
     */
    private int mDuration = -1;
    private boolean isCancelable = false;
    Context context;
    /**
     * Refers to this dialog; defaultLsn dismisses it.
     */
    Dialog dlg;

    /**
     * Fallback click action that closes the dialog if it is showing; used when a null button
     * listener is passed and when touch-to-cancel is on.
     */
    private View.OnClickListener defaultLsn = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
        }
    };
    public DialogApplyTeacher(Context context) {
        super(context);
        init(context);
    }

    public DialogApplyTeacher(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to match the parent in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * @param context     上下文
     */
    public static DialogApplyTeacher getInstance(Context context) {
        // When the orientation changes, the stored instance is cleared. The block below then
        // always builds a new dialog, so every call returns a fresh one.
        int ort = context.getResources().getConfiguration().orientation;
        if (mOrientation != ort) {
            mOrientation = ort;
            instance = null;
        }
        synchronized (DialogApplyTeacher.class) {
            instance = new DialogApplyTeacher(context, R.style.dialog_untran);
        }
        return instance;
    }

    private void init(Context context) {
        dlg = this;
        this.context = context;
        // Inflated from the constructor, so every view field is set before any with* call.
        mDialogView = View.inflate(context, R.layout.dialog_apply_teacher, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.ll_dlg);
        minsideLinearLayout = (LinearLayout) mDialogView.findViewById(R.id.rl_dlg);
        llBottomEdit = (LinearLayout) mDialogView.findViewById(R.id.ll_bottom_edittext);
        etName = (EditText) mDialogView.findViewById(R.id.et_name);
        etContent = (EditText) mDialogView.findViewById(R.id.et_info);
        bt_dlg_left = (Button) mDialogView.findViewById(R.id.bt_left);
        bt_dlg_right = (Button) mDialogView.findViewById(R.id.bt_right);
        title = (TextView) mDialogView.findViewById(R.id.tv_dlg_title);
        message = (TextView) mDialogView.findViewById(R.id.tv_message);
        // The title stays hidden unless withTitle is called.
        title.setVisibility(View.GONE);
        setContentView(mDialogView);
        // On every show, the inner layout is animated, using SlideCenter when no effect was
        // chosen.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = AnimationType.SlideCenter;
                }
                start(type);
            }
        });
    }


    /**
     * 设置标题
     */
    public DialogApplyTeacher withTitle(String msg) {
        title.setVisibility(View.VISIBLE);
        title.setText(msg);
        return this;
    }

    /**
     * 设置消息内容
     */
    public DialogApplyTeacher withMessage(String msg) {
        message.setText(msg);
        return this;
    }

    /**
     * 显示输入邮箱
     */
    public DialogApplyTeacher withOneEdit() {
        // Hides the second input row and turns the first field into an email field through its
        // hint.
        llBottomEdit.setVisibility(View.GONE);
        etName.setHint(context.getResources().getString(R.string.hint_email_address));
        return this;
    }

    public DialogApplyTeacher withTwoEdit(String realname) {
        llBottomEdit.setVisibility(View.VISIBLE);
        // A non-null realname fills in the field; otherwise only the hint is shown.
        if(realname != null) {
            etName.setText(realname);
        }else {
            etName.setHint(context.getResources().getString(R.string.hint_your_realname));
        }
        return this;
    }




    /**
     * When flag is true, tapping the inner layout dismisses the dialog through defaultLsn.
     */
    public DialogApplyTeacher seTouchViewtCancle(boolean flag) {
        if (flag) {
            minsideLinearLayout.setOnClickListener(defaultLsn);
        } else {
            minsideLinearLayout.setOnClickListener(null);
        }
        return this;
    }
    public DialogApplyTeacher withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * Set the Dialog effect
     */
    public DialogApplyTeacher withEffect(AnimationType type) {
        this.type = type;
        return this;
    }

    /**
     * Set the bt_dlg_left button click listener
     */
    public DialogApplyTeacher setButtonLeftClick(View.OnClickListener click) {
        View.OnClickListener listener = click == null ? defaultLsn : click;
        bt_dlg_left.setOnClickListener(listener);
        return this;
    }

    /**
     * Set the bt_dlg_right button click listener
     */
    public DialogApplyTeacher setButtonRightClick(View.OnClickListener click) {
        View.OnClickListener listener = click == null ? defaultLsn : click;
        bt_dlg_right.setOnClickListener(listener);
        return this;
    }

    /**
     * Tapping outside the window cancels the dialog only when cancelable is true.
     */
    public DialogApplyTeacher isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DialogApplyTeacher isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }
    //覆写该方法，避免点击back按键隐藏dialog
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns the first field's text with leading and trailing spaces removed.
     */
    public String getNameStr(){
      return   etName.getText().toString().trim();
    }
    public String getInfoStr(){
        return   etContent.getText().toString().trim();
    }
    /**
     * A non-default duration is applied as an absolute value, so -300 becomes 300. The animation
     * runs on the inner layout, not on the window.
     */
    private void start(AnimationType type) {
        DialogAnimator animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(minsideLinearLayout);
    }

    @Override
    public void dismiss() {
        // Calls the base dismiss only while the dialog is showing, so repeated calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
