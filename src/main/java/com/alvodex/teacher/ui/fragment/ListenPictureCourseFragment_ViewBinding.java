/*
 * Binds the views of a picture-choice fragment and wires three image views to the fragment's
 * onClick. For each picture view it finds the view, casts it into the target's field, keeps the
 * raw view in a private field, and sets a DebouncingOnClickListener that forwards to
 * target.onClick. The clicked view is passed along, so the fragment tells the pictures apart by
 * the view it receives. The other views are only looked up and cast. unbind nulls the target's
 * fields, detaches the three listeners through the kept references, and then clears target, so a
 * second call throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.controller.AudioController;

public class ListenPictureCourseFragment_ViewBinding<T extends ListenPictureCourseFragment> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  protected T target;

  /**
   * The three private view fields exist so that unbind can detach listeners after the target's own
   * fields have been nulled.
   */
  private View ivListenPicturePicture2View;
  private View ivListenPicturePicture1View;
  private View ivListenPicturePicture3View;

  @UiThread
  public ListenPictureCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.acListenPicture = Utils.findRequiredViewAsType(source, R.id.ac_listen_picture, "field 'acListenPicture'", AudioController.class);
    View view;
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener and the private field. The description names both the
    // field and onClick, since both depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_listen_picture_picture_2, "field 'ivListenPicturePicture2' and method 'onClick'");
    target.ivListenPicturePicture2 = Utils.castView(view, R.id.iv_listen_picture_picture_2, "field 'ivListenPicturePicture2'", ImageView.class);
    ivListenPicturePicture2View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any debouncing listener,
    // until the main thread runs a posted re-enable. Two very quick taps therefore produce one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured target rather than this.target, so the listener would keep
        // reaching the fragment after unbind. That is why unbind removes it.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_picture_picture_1, "field 'ivListenPicturePicture1' and method 'onClick'");
    target.ivListenPicturePicture1 = Utils.castView(view, R.id.iv_listen_picture_picture_1, "field 'ivListenPicturePicture1'", ImageView.class);
    ivListenPicturePicture1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_picture_picture_3, "field 'ivListenPicturePicture3' and method 'onClick'");
    target.ivListenPicturePicture3 = Utils.castView(view, R.id.iv_listen_picture_picture_3, "field 'ivListenPicturePicture3'", ImageView.class);
    ivListenPicturePicture3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on the views get no listener, so unbind only has to null their fields.
    target.tvListenPictureQuestion = Utils.findRequiredViewAsType(source, R.id.tv_listen_picture_question, "field 'tvListenPictureQuestion'", TextView.class);
    target.tvListenPictureContent = Utils.findRequiredViewAsType(source, R.id.tv_listen_picture_content, "field 'tvListenPictureContent'", TextView.class);
    target.ivListenPicturePictureIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_listen_picture_picture_icon_2, "field 'ivListenPicturePictureIcon2'", ImageView.class);
    target.ivListenPicturePictureIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_listen_picture_picture_icon_1, "field 'ivListenPicturePictureIcon1'", ImageView.class);
    target.ivListenPicturePictureIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_listen_picture_picture_icon_3, "field 'ivListenPicturePictureIcon3'", ImageView.class);
    target.rlListenPicturePicture2 = Utils.findRequiredViewAsType(source, R.id.rl_listen_picture_picture_2, "field 'rlListenPicturePicture2'", RelativeLayout.class);
    target.rlListenPicturePicture1 = Utils.findRequiredViewAsType(source, R.id.rl_listen_picture_picture_1, "field 'rlListenPicturePicture1'", RelativeLayout.class);
    target.rlListenPicturePicture3 = Utils.findRequiredViewAsType(source, R.id.rl_listen_picture_picture_3, "field 'rlListenPicturePicture3'", RelativeLayout.class);
    target.rlListenPictureRoot = Utils.findRequiredViewAsType(source, R.id.rl_listen_picture_root, "field 'rlListenPictureRoot'", RelativeLayout.class);
    target.svListenPictureContent = Utils.findRequiredViewAsType(source, R.id.sv_listen_picture_content, "field 'svListenPictureContent'", ScrollView.class);
    target.svListenPicture = Utils.findRequiredViewAsType(source, R.id.sv_listen_picture, "field 'svListenPicture'", ScrollView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    // The last lookup; if any earlier one threw, the click listeners set above stay attached to
    // the views.
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call instead of detaching listeners from views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acListenPicture = null;
    target.ivListenPicturePicture2 = null;
    target.ivListenPicturePicture1 = null;
    target.ivListenPicturePicture3 = null;
    target.tvListenPictureQuestion = null;
    target.tvListenPictureContent = null;
    target.ivListenPicturePictureIcon2 = null;
    target.ivListenPicturePictureIcon1 = null;
    target.ivListenPicturePictureIcon3 = null;
    target.rlListenPicturePicture2 = null;
    target.rlListenPicturePicture1 = null;
    target.rlListenPicturePicture3 = null;
    target.rlListenPictureRoot = null;
    target.svListenPictureContent = null;
    target.svListenPicture = null;
    target.ibPopup = null;
    target.ibAllContent = null;

    // Works through the kept view because the target's field was nulled just above. Removing the
    // listener releases its captured reference to the fragment.
    ivListenPicturePicture2View.setOnClickListener(null);
    ivListenPicturePicture2View = null;
    ivListenPicturePicture1View.setOnClickListener(null);
    ivListenPicturePicture1View = null;
    ivListenPicturePicture3View.setOnClickListener(null);
    ivListenPicturePicture3View = null;

    // Cleared after the listeners, so the guard above fires on any later call.
    this.target = null;
  }
}
