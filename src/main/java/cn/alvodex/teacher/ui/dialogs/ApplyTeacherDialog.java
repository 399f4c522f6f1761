/*
 * Full-screen animated dialog with a message, two buttons and name and info text fields,
 * configured through chained setters that return the dialog. The constructor inflates the layout
 * and captures every view, and each show runs an entry animation that defaults to a center slide.
 * getInstance tracks orientation in a static field and stores a new dialog in the static instance.
 * Back presses are ignored.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;

/**
 * 对话框
 */
public class ApplyTeacherDialog extends Dialog implements DialogInterface {
	private TextView titleView;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
    private EditText nameEdit;
    private EditText infoEdit;

	private LinearLayout dialogLayout;
	private LinearLayout rootLayout;
	private LinearLayout bottomLayout;

	private View dialogView;
	private AnimationType animType = null;
	/**
	 * -1 keeps the animator's own duration; any other value is applied as its absolute value, so
	 * -300 and 300 both give 300.
	 */
	private int animDuration = -1;
	private boolean cancelableOnTouchOutside = false;
	private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

	Dialog dialog;

	Context context;

	private static volatile ApplyTeacherDialog instance = null;

	public ApplyTeacherDialog(Context context, int defStyle) {
		super(context, defStyle);
		initView(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window to fill the screen in both directions after the base setup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	public static ApplyTeacherDialog getInstance(Context context) {
		// On an orientation change the instance is nulled and the new orientation is remembered;
		// the synchronized block then replaces instance with a new dialog on every call, whether
		// or not the orientation changed.
		final int orientation = context.getResources().getConfiguration().orientation;
		if (lastOrientation != orientation) {
          lastOrientation = orientation;
          instance = null;
		}
        synchronized (ApplyTeacherDialog.class){
            instance = new ApplyTeacherDialog(context, R.style.dialog_untran);
        }
		return instance;
	}
	
	private void initView(Context context) {
		dialog = this;
		this.context = context;

		dialogView = View.inflate(context, R.layout.dialog_apply_teacher, null);
		dialogLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dlg);
		rootLayout = (LinearLayout) dialogView.findViewById(R.id.rl_dlg);
		bottomLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bottom_edittext);
		nameEdit = (EditText) dialogView.findViewById(R.id.et_name);
        infoEdit = (EditText) dialogView.findViewById(R.id.et_info);

		leftButton = (Button) dialogView.findViewById(R.id.bt_left);
		rightButton = (Button)dialogView.findViewById(R.id.bt_right);
		titleView = (TextView) dialogView.findViewById(R.id.tv_dlg_title);
		messageView = (TextView) dialogView.findViewById(R.id.tv_message);
		// The title stays hidden until setTitleText makes it visible.
		titleView.setVisibility(View.GONE);
		this.setContentView(dialogView);

		this.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// The type is chosen lazily: a null type falls back to SlideCenter, and that
				// choice is kept for later shows.
				dialogLayout.setVisibility(View.VISIBLE);
				if (animType == null)
			          animType = AnimationType.SlideCenter;
                startAnimation(animType);
			}
		});
	}

	public ApplyTeacherDialog setTitleText(String title) {
        titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public ApplyTeacherDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}

    /**
     * Hides the lower input row and changes only the hint on the name field; getInputText still
     * reads nameEdit.
     */
    public ApplyTeacherDialog setEmailMode(){
        bottomLayout.setVisibility(View.GONE);
        nameEdit.setHint(context.getResources().getString(R.string.hint_email_address));
        return this;
    }

	/**
	 * Attaches or removes the shared dismiss listener on rootLayout; passing false clears any
	 * listener set before.
	 */
	public ApplyTeacherDialog setOutsideDismissible(boolean dismissible) {
		if (dismissible) {
			rootLayout.setOnClickListener(dismissListener);
		} else {
			rootLayout.setOnClickListener(null);
		}
		return this;
	}

	public ApplyTeacherDialog setAnimDuration(int duration) {
		this.animDuration = duration;
		return this;
	}

	public ApplyTeacherDialog setLeftListener(View.OnClickListener listener) {
		// A null listener is replaced by dismissListener, so the button then just closes the
		// dialog.
		if (listener == null)
			listener = dismissListener;

		leftButton.setOnClickListener(listener);
		return this;
	}

	public ApplyTeacherDialog setRightListener(View.OnClickListener listener) {
		if (listener == null)
			listener = dismissListener;

		rightButton.setOnClickListener(listener);
		return this;
	}

	public ApplyTeacherDialog setCancelableOnTouchOutside(boolean cancelable) {
		this.cancelableOnTouchOutside = cancelable;
		this.setCanceledOnTouchOutside(cancelable);
		return this;
	}

    public String getInputText(){
        // Trimmed, so input of only spaces returns an empty string.
        return nameEdit.getText().toString().trim();
    }

	private void startAnimation(AnimationType type) {
		DialogAnimator animator = type.getAnimator();
		if (animDuration != -1) {
			animator.setDuration(Math.abs(animDuration));
		}
		animator.start(rootLayout);
	}

	@Override
	public void dismiss() {
		// Dismissing a dialog that is not showing does nothing.
		if (isShowing()) {
			super.dismiss();
		}
	}

	/**
	 * Empty body: the back key neither cancels nor dismisses this dialog.
	 */
	@Override
	public void onBackPressed() {
	}

	private View.OnClickListener dismissListener = new View.OnClickListener() { // 默认关闭事件

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	};
}
