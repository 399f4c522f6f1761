/*
 * Looks up nine views of BRecorderVideoActivity inside a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor does every lookup
 * at once, so the activity can use its view fields as soon as it returns; unbind has to come after
 * it and may run only once.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BRecorderVideoActivity_ViewBinding implements Unbinder {
  private BRecorderVideoActivity target;

  /**
   * Each lookup fails at once if the id is missing from source or the view has another class, and
   * the quoted field name goes into the error message.
   */
  public BRecorderVideoActivity_ViewBinding(BRecorderVideoActivity target, View source) {
    this.target = target;

    target.btnUseVideo = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_use_video, "field 'btnUseVideo'", Button.class);
    target.btnRetake = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_retake, "field 'btnRetake'", Button.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, ResourceIds.Id.recorder_play, "field 'btnPlay'", ImageView.class);
    target.vvPlayVideo = Utils.findRequiredViewAsType(source, ResourceIds.Id.vv_paly, "field 'vvPlayVideo'", VideoView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, ResourceIds.Id.recorder_pause, "field 'btnPause'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvWhichVideo = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_which_video, "field 'tvWhichVideo'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.llVideoTips = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_video_tips, "field 'llVideoTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BRecorderVideoActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUseVideo = null;
    target.btnRetake = null;
    target.btnPlay = null;
    target.vvPlayVideo = null;
    target.btnPause = null;
    target.btnCancel = null;
    target.tvWhichVideo = null;
    target.tvVideoDesc = null;
    target.llVideoTips = null;
  }
}
