/*
 * Connects thirteen view fields of LearningAudioTestFragment to its inflated layout and
 * disconnects them again. The constructor resolves each id in the source view and casts it to the
 * declared widget type, including the custom AudioController, IconPageIndicator and
 * CirclePageIndicator classes. unbind nulls every field the constructor set and then the target
 * reference. A binding therefore serves one view lifecycle, and a second unbind throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;

public class LearningAudioTestFragment_ViewBinding<T extends LearningAudioTestFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout holding all thirteen ids has been inflated. An
   * absent id or a view of a mismatched type throws at once, with the field name in the message.
   */
  @UiThread
  public LearningAudioTestFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.acListenAudio = Utils.findRequiredViewAsType(source, R.id.ac_listen_audio, "field 'acListenAudio'", AudioController.class);
    target.ivListenAudioImage = Utils.findRequiredViewAsType(source, R.id.iv_listen_audio_image, "field 'ivListenAudioImage'", ImageView.class);
    // vpArticle and incVpStructure are both ViewPager fields but come from different ids, and the
    // two indicators are bound as different classes.
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", ViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.rlListenAudioRoot = Utils.findRequiredViewAsType(source, R.id.rl_listen_audio_root, "field 'rlListenAudioRoot'", RelativeLayout.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means this binding no longer keeps the fragment pointing at its old
    // views; the order of these assignments does not matter.
    target.acListenAudio = null;
    target.ivListenAudioImage = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.rlListenAudioRoot = null;
    target.ibAllContent = null;
    target.tvLefttext = null;
    target.ibPopup = null;
    target.incVpStructure = null;
    target.incRlStructure = null;
    target.vpStructureIndicator = null;

    this.target = null;
  }
}
