/*
 * Looks up eight views of an open-question fragment's layout by resource id and stores each in a
 * field of the fragment, then nulls them all on unbind. The constructor runs on the UI thread
 * against the inflated source view, and unbind can succeed only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningOpenQuestionFragment_ViewBinding<T extends LearningOpenQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningOpenQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class,
    // and the quoted string names the field in that error; two fields here hold the DragFramLayout
    // widget.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.svCaption = Utils.findRequiredViewAsType(source, R.id.sv_caption, "field 'svCaption'", ScrollView.class);
    target.tvCaptionContent = Utils.findRequiredViewAsType(source, R.id.tv_caption_content, "field 'tvCaptionContent'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.flReferenceVideo = Utils.findRequiredViewAsType(source, R.id.fl_reference_video, "field 'flReferenceVideo'", DragFramLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flVideo = null;
    target.rayBg = null;
    target.rlBottom = null;
    target.tvReference = null;
    target.svCaption = null;
    target.tvCaptionContent = null;
    target.tvQuestion = null;
    target.flReferenceVideo = null;

    // Cleared only after every view field, so the check above sees null on any later call.
    this.target = null;
  }
}
