/*
 * General full-screen message dialog with an optional icon, title, scrollable message and two
 * buttons, configured through chained setters that return the dialog. initView inflates the layout
 * once in the constructor, and each show triggers an entry animation that defaults to a top slide.
 * show and dismiss are guarded, so repeated calls do nothing. A null button listener, or a
 * backdrop with dismissing enabled, falls back to a shared listener that dismisses only while the
 * dialog is showing.
 */
package cn.alvodex.teacher.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;

/**
 * 对话框
 */
public class MessageDialog extends Dialog implements DialogInterface {
	private ImageView iconView;
	private TextView titleView;
	private LinearLayout topLayout;
	private TextView messageView;

	private Button leftButton;
	private Button rightButton;

	private LinearLayout dialogLayout;
	private LinearLayout rootLayout;

	private View dialogView;
	private AnimationType animType = null;
	private int animDuration = -1;
	private boolean cancelableOnTouchOutside = false;
	private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

	Dialog dialog;

	Context context;

	public MessageDialog(Context context) {
		// The one-argument constructor uses the titled style; the other takes any style.
		super(context, R.style.dialog_untran_has_title);
		this.initView(context);
	}

	public MessageDialog(Context context, int defStyle) {
		super(context, defStyle);
		initView(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	private void initView(Context context) {
		dialog = this;
		this.context = context;

		dialogView = View.inflate(context, R.layout.dlg_custom, null);
		dialogLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dlg);
		rootLayout = (LinearLayout) dialogView.findViewById(R.id.rl_dlg);
		topLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dlg_top);

		titleView = (TextView) dialogView.findViewById(R.id.tv_dlg_title);
		messageView = (TextView) dialogView.findViewById(R.id.tv_dlg_message);
		iconView = (ImageView) dialogView.findViewById(R.id.iv_dlg_icon);

		leftButton = (Button) dialogView.findViewById(R.id.bt_left);
		rightButton = (Button) dialogView.findViewById(R.id.bt_right);

		// Lets long message text scroll inside the view instead of being cut off.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.setContentView(dialogView);

		this.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				dialogLayout.setVisibility(View.VISIBLE);
				if (animType == null)
					animType = AnimationType.Slidetop;
				startAnimation(animType);
			}
		});
	}

	public MessageDialog setTitleText(CharSequence title) {
		// A null title hides only titleView, while a non-null one shows the whole top layout; for
		// example, setTitleText(null) after setTitleText("Hi") leaves topLayout visible with the
		// title gone.
		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			setViewVisible(topLayout, title);
			titleView.setText(title);
		}
		return this;
	}

	public MessageDialog setMessageRes(int message) {
		messageView.setText(message);
		return this;
	}

	public MessageDialog setMessage(CharSequence message) {
		return setMessageAligned(message, false);
	}

	/**
	 * message, is aligned left?
	 */
	public MessageDialog setMessageAligned(CharSequence message,
			boolean leftAligned) {
		messageView.setText(message);
		// Gravity is set only to left and never reset, so passing false after true keeps the left
		// alignment.
		if (leftAligned) {
			messageView.setGravity(Gravity.LEFT);
		}
		return this;
	}

	public MessageDialog setOutsideDismissible(boolean dismissible) {
		// Passing false removes any backdrop listener, including the default dismiss one.
		if (dismissible) {
			rootLayout.setOnClickListener(dismissListener);
		} else {
			rootLayout.setOnClickListener(null);
		}
		return this;
	}

	public MessageDialog setAnimDuration(int duration) {
		this.animDuration = duration;
		return this;
	}

	public MessageDialog setAnimType(AnimationType type) {
		this.animType = type;
		return this;
	}

	public MessageDialog setLeftText(CharSequence cs) {
		// A null text falls back to the cancel string resource, and the button is made visible in
		// both cases.
		if (cs == null)
			cs = context.getResources().getString(R.string.cancel);

		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(cs);
		return this;
	}

	public MessageDialog setRightText(CharSequence cs) {
		if (cs == null)
			cs = context.getResources().getString(R.string.sure);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(cs);
		return this;
	}

	public MessageDialog setLeftListener(View.OnClickListener listener) {
		if (listener == null)
			listener = dismissListener;

		leftButton.setOnClickListener(listener);
		return this;
	}

	public MessageDialog setRightListener(View.OnClickListener listener) {
		if (listener == null)
			listener = dismissListener;

		rightButton.setOnClickListener(listener);
		return this;
	}

	public MessageDialog setCancelableOnTouchOutside(boolean cancelable) {
		this.cancelableOnTouchOutside = cancelable;
		this.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	/**
	 * Shows v for any non-null object and hides it for null.
	 */
	private void setViewVisible(View v, Object o) {
		if (o == null) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
		}
	}

	private void startAnimation(AnimationType type) {
		DialogAnimator animator = type.getAnimator();
		// -1 leaves the animator's default; other values are taken as absolute, so -200 runs for
		// 200.
		if (animDuration != -1) {
			animator.setDuration(Math.abs(animDuration));
		}
		animator.start(rootLayout);
	}

	@Override
	public void show() {
		// Makes repeated show calls do nothing, matching the guard in dismiss.
		if (!isShowing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

	/**
	 * The back key is swallowed; the dialog closes only through the buttons, the backdrop
	 * listener, or an outside touch when enabled.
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
