/*
 * Binds the play button, the video view and the pause button of TestRecorderVideoActivity by id.
 * unbind clears them and then refuses a second call.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class TestRecorderVideoActivity_ViewBinding<T extends TestRecorderVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestRecorderVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here while the screen is being set up.
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.recorder_play, "field 'btnPlay'", ImageView.class);
    target.vvPlayVideo = Utils.findRequiredViewAsType(source, R.id.vv_paly, "field 'vvPlayVideo'", VideoView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.recorder_pause, "field 'btnPause'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPlay = null;
    target.vvPlayVideo = null;
    target.btnPause = null;

    // After this, a repeated unbind throws IllegalStateException.
    this.target = null;
  }
}
