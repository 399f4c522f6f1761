/*
 * Binds three views of a TestRecorderVideoActivity by id with Butter Knife, and releases them
 * again. The constructor looks up each view in the given root and stores it on the target. unbind
 * clears the fields and may be called only once.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class TestRecorderVideoActivity_ViewBinding implements Unbinder {
  private TestRecorderVideoActivity target;

  public TestRecorderVideoActivity_ViewBinding(TestRecorderVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated type.
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.recorder_play, "field 'btnPlay'", ImageView.class);
    target.vvPlayVideo = Utils.findRequiredViewAsType(source, R.id.vv_paly, "field 'vvPlayVideo'", VideoView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.recorder_pause, "field 'btnPause'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestRecorderVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind fail the check above.
    this.target = null;

    target.btnPlay = null;
    target.vvPlayVideo = null;
    target.btnPause = null;
  }
}
