/*
 * Binds seven views found by id in the source view onto fields of the read-sentence fragment, and
 * clears them again on unbind. Construction and unbinding are marked for the UI thread. The
 * binding keeps the target until unbind, which nulls every bound field and then drops the target
 * so a second unbind fails.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.VoiceLineView;

public class LearningArticleActivityReadSentenceFragment_ViewBinding<T extends LearningArticleActivityReadSentenceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningArticleActivityReadSentenceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the stated
    // class. The quoted field name appears in that error message.
    target.tvReadSentence = Utils.findRequiredViewAsType(source, R.id.tv_read_sentence, "field 'tvReadSentence'", TextView.class);
    target.svReadSentence = Utils.findRequiredViewAsType(source, R.id.sv_read_sentence, "field 'svReadSentence'", ScrollView.class);
    target.ibReadSentence = Utils.findRequiredViewAsType(source, R.id.ib_read_sentence, "field 'ibReadSentence'", ImageButton.class);
    target.readVlv = Utils.findRequiredViewAsType(source, R.id.read_vlv, "field 'readVlv'", VoiceLineView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
    target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields lets the fragment drop its references to the old view hierarchy once it
    // is torn down.
    target.tvReadSentence = null;
    target.svReadSentence = null;
    target.ibReadSentence = null;
    target.readVlv = null;
    target.rlBottomView = null;
    target.rlReadSenterceBottom = null;
    target.tvVoiceRemind = null;

    this.target = null;
  }
}
