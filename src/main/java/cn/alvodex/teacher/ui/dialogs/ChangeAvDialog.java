/*
 * Popup offering refresh, screen and audio/video switch actions, each forwarded to an optional
 * DialogActionListener. create builds a new dialog on each call; the constructor inflates the
 * layout, sets labels and icons from the two flags, and wires throttled click streams. Clicks that
 * arrive with no listener set are dropped. showWithWidth shows the dialog and then narrows it to
 * one of two fixed widths.
 */
package cn.alvodex.teacher.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.debug.AlvodexLog;

public class ChangeAvDialog extends Dialog implements DialogInterface {
	private View rootView;
	private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
	private DialogActionListener listener;

	public static ChangeAvDialog create(Context context, boolean isVideo, boolean isSimpleScreen) {
		final int orientation = context.getResources().getConfiguration().orientation;
		if (lastOrientation != orientation) {
          lastOrientation = orientation;
		}

        return new ChangeAvDialog(context, R.style.dialog_untran, isVideo, isSimpleScreen);
	}

	public ChangeAvDialog(Context context, int defStyle, boolean isVideo, boolean isSimpleScreen) {
		super(context, defStyle);

		initView(context, isVideo, isSimpleScreen);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	private void initView(Context context, boolean isVideo, boolean isSimpleScreen) {
		rootView = View.inflate(context, R.layout.dialog_change_av, null);

		setContentView(rootView);
        updateViews(isVideo, isSimpleScreen);
        bindClicks();
        // Unlike the other dialogs here, both the back key and an outside touch cancel this one.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
	}

    /**
     * 更新所有界面
     */
    private void updateViews(boolean isVideo, boolean isSimpleScreen) {
        LinearLayout screenLayout = (LinearLayout) rootView.findViewById(R.id.ll_screen);
        TextView changeTv = (TextView) rootView.findViewById(R.id.tv_change);
        ImageView changeIv = (ImageView) rootView.findViewById(R.id.iv_change);
        TextView screenTv = (TextView) rootView.findViewById(R.id.tv_screen);
        ImageView screenIv = (ImageView) rootView.findViewById(R.id.iv_screen);

        // isVideo true sets the switch_video label and icon and hides the screen row; false sets
        // the audio label and icon and shows the row.
        if (isVideo) {
            changeTv.setText(R.string.switch_video);
            changeIv.setBackgroundResource(R.drawable.selector_qav_window_video);
            screenLayout.setVisibility(View.GONE);
        } else {
            changeTv.setText(R.string.switch_audio);
            changeIv.setBackgroundResource(R.drawable.selector_qav_window_audio);
            screenLayout.setVisibility(View.VISIBLE);
        }

        // Both branches set the same label; only the icon differs between the simple-screen and
        // double-screen selectors.
        if (isSimpleScreen) {
            screenTv.setText(R.string.me);
            screenIv.setBackgroundResource(R.drawable.selector_qav_window_simple_screen);
        } else {
            screenTv.setText(R.string.me);
            screenIv.setBackgroundResource(R.drawable.selector_qav_window_double_screen);
        }
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindClicks() {
        // throttleFirst passes the first click and drops the rest for the window: five seconds for
        // refresh, one second for the other two. Errors go to AlvodexLog.logError.
        RxView.clicks(rootView.findViewById(R.id.ll_refresh))
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(e -> handleRefresh(e), AlvodexLog::logError);
        RxView.clicks(rootView.findViewById(R.id.ll_screen))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(e -> handleScreen(e), AlvodexLog::logError);
        RxView.clicks(rootView.findViewById(R.id.ll_radio))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(e -> handleRadio(e), AlvodexLog::logError);
    }

    private void handleRefresh(Void aVoid) {
        // Read at click time, so setListener can be called after construction or even after
        // showing.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void handleScreen(Void aVoid) {
        if (listener != null) {
            listener.onScreen();
        }
    }

    private void handleRadio(Void aVoid) {
        if (listener != null) {
            listener.onRadio();
        }
    }

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

	/**
	 * Does nothing if already showing. The width is set after show, overriding the match-parent
	 * width from onCreate, which runs during the first show; isAudio picks d220, otherwise d330,
	 * and the height wraps its content.
	 */
	public void showWithWidth(boolean isAudio) {
		if (!isShowing()) {
			show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = getContext().getResources().getDimensionPixelSize(
                    isAudio ? R.dimen.d220 : R.dimen.d330);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
		}
	}

    /**
     * Replaces any previous listener; null silences all three actions.
     */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * 音视频切换对话框动作
     */
    public interface DialogActionListener {
        void onRefresh();
        void onScreen();
        void onRadio();
    }
}
