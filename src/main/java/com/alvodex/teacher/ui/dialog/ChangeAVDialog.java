/*
 * Shows a dialog with three tappable rows (refresh, screen and mode) and forwards each tap to an
 * OnClickListener the caller sets. getInstance builds a new dialog on every call and records the
 * current screen orientation in a static field. The constructor picks the labels and icons once,
 * from the audio-mode and local-video flags. show(boolean) then resizes the window for audio or
 * video mode after it appears.
 */
package com.alvodex.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.utils.tools.L;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChangeAVDialog extends Dialog implements DialogInterface {

  private View mDialogView;
  private OnClickListener listener;
  private int mDuration = -1;
  /**
   * Last seen orientation, shared by all instances.
   */
  private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;
  /**
   * Static reference to the most recently created dialog.
   */
  private static volatile ChangeAVDialog instance = null;

  public static ChangeAVDialog getInstance(Context context, boolean isAudioModel, boolean isShowLoacalVideo) {
    int orientation = context.getResources().getConfiguration().orientation;
    // On an orientation change the stored instance is cleared first. A new dialog is built below
    // in either case, so each call returns a fresh one.
    if (mOrientation != orientation) {
      mOrientation = orientation;
      instance = null;
    }
    synchronized (ChangeAVDialog.class) {
      instance = new ChangeAVDialog(context, R.style.dialog_untran, isAudioModel, isShowLoacalVideo);
    }
    return instance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Stretches the window to full parent size at creation. When shown through show(boolean), the
    // width and height are set again afterwards.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);
  }

  public ChangeAVDialog(Context context, int theme, boolean isAudioModel, boolean isShowLoacalVideo) {
    super(context, theme);
    init(context, isAudioModel, isShowLoacalVideo);
  }

  /**
   * Layout, views and listeners are set in the constructor, so the rows work before the first
   * show. The dialog can be closed with back or by touching outside it.
   */
  private void init(Context context, boolean isAudioModel, boolean isShowLoacalVideo) {
    mDialogView = View.inflate(context, R.layout.dialog_change_av, null);
    setContentView(mDialogView);
    initViews(isAudioModel, isShowLoacalVideo);
    setListeners();
    setCancelable(true);
    setCanceledOnTouchOutside(true);
  }

  private void initViews(boolean isAudioModel, boolean isShowLoacalVideo) {
    LinearLayout ll_screen = (LinearLayout)mDialogView.findViewById(R.id.ll_screen);
    TextView tv_change = (TextView)mDialogView.findViewById(R.id.tv_change);
    ImageView iv_change = (ImageView)mDialogView.findViewById(R.id.iv_change);
    TextView tv_screen = (TextView)mDialogView.findViewById(R.id.tv_screen);
    ImageView iv_screen = (ImageView)mDialogView.findViewById(R.id.iv_screen);
    // In audio mode the change row offers video and the screen row is hidden. Otherwise the change
    // row offers audio and the screen row is shown.
    if (isAudioModel) {
      tv_change.setText(R.string.switch_video);
      iv_change.setBackgroundResource(R.drawable.selector_qav_window_video);
      ll_screen.setVisibility(View.GONE);
    } else {
      tv_change.setText(R.string.switch_audio);
      iv_change.setBackgroundResource(R.drawable.selector_qav_window_audio);
      ll_screen.setVisibility(View.VISIBLE);
    }
    // Both branches set the same text; only the icon differs, single-screen when local video is
    // shown and double-screen otherwise.
    if (isShowLoacalVideo) {
      tv_screen.setText(R.string.me);
      iv_screen.setBackgroundResource(R.drawable.selector_qav_window_simple_screen);
    } else {
      tv_screen.setText(R.string.me);
      iv_screen.setBackgroundResource(R.drawable.selector_qav_window_double_screen);
    }
  }

  private void setListeners() {
    // Clicks on each row are throttled to the first in any one-second window, so a quick double
    // tap fires once, and stream errors are only logged.
    RxView.clicks(mDialogView.findViewById(R.id.ll_refresh))
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe(new Action1<Void>() {
        @Override
        public void call(Void view) {
          // The listener is read at click time, so it may be set after construction; with none
          // set, taps do nothing.
          if (listener != null) {
            listener.onRefresh();
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          L.e(throwable);
        }
      });
    RxView.clicks(mDialogView.findViewById(R.id.ll_screen))
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe(new Action1<Void>() {
        @Override
        public void call(Void view) {
          if (listener != null) {
            listener.onChangeVideo();
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          L.e(throwable);
        }
      });

    RxView.clicks(mDialogView.findViewById(R.id.ll_radio))
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe(new Action1<Void>() {
        @Override
        public void call(Void view) {
          if (listener != null) {
            listener.onChangeMode();
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          L.e(throwable);
        }
      });
  }

  /**
   * Stores the duration and returns this for chaining.
   */
  public ChangeAVDialog withDuration(int duration) {
    this.mDuration = duration;
    return this;
  }

  @Override
  public void dismiss() {
    // Only a showing dialog is dismissed, so repeated dismiss calls have no effect.
    if (this.isShowing()) {
      super.dismiss();
    }
  }

  public void show(boolean iSAudioMode) {
    // A dialog already on screen is left as it is, and its width is not recalculated even if the
    // mode differs.
    if (!this.isShowing()) {
      this.show();
      WindowManager.LayoutParams p = getWindow().getAttributes();
      // Width comes from dimen d220 in audio mode and d330 otherwise, and height wraps the
      // content, replacing the full-size values from onCreate.
      p.width = getContext().getResources().getDimensionPixelSize(iSAudioMode ? R.dimen.d220 : R.dimen.d330);
      p.height = WindowManager.LayoutParams.WRAP_CONTENT;
      getWindow().setAttributes(p);
    }
  }

  public void setOnCourseListener(OnClickListener listener) {
    this.listener = listener;
  }

  /**
   * One callback per row: refresh for ll_refresh, onChangeVideo for ll_screen and onChangeMode for
   * ll_radio.
   */
  public interface OnClickListener {
    void onRefresh();

    void onChangeVideo();

    void onChangeMode();
  }
}
