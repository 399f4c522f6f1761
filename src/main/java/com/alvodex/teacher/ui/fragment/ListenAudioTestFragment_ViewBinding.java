/*
 * Binds the views of a listen-audio test fragment's layout into the fragment's fields and clears
 * them again. The constructor looks up each view by resource id under the given source view and
 * casts it to the field's type. ButterKnife's Utils throws if an id is missing or a view has the
 * wrong type, and its message quotes the field description. unbind nulls every field the
 * constructor set and then its own target reference. No listeners are attached, so unbinding only
 * drops references.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

public class ListenAudioTestFragment_ViewBinding<T extends ListenAudioTestFragment> implements Unbinder {
  /**
   * Points to the bound fragment until unbind runs. After that it is null, and unbind uses that to
   * detect a repeated call.
   */
  protected T target;

  @UiThread
  public ListenAudioTestFragment_ViewBinding(T target, View source) {
    // Stored before the lookups so that unbind has a target even when every view resolves.
    this.target = target;

    target.acListenAudio = Utils.findRequiredViewAsType(source, R.id.ac_listen_audio, "field 'acListenAudio'", AudioController.class);
    target.ivListenAudioImage = Utils.findRequiredViewAsType(source, R.id.iv_listen_audio_image, "field 'ivListenAudioImage'", SimpleDraweeView.class);
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", ViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.rlListenAudioRoot = Utils.findRequiredViewAsType(source, R.id.rl_listen_audio_root, "field 'rlListenAudioRoot'", RelativeLayout.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    // These ids are resolved in the same source view as the other views, so the inflated hierarchy
    // must contain them too or construction fails.
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This is null only after an earlier unbind has finished, so a second call fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acListenAudio = null;
    target.ivListenAudioImage = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.rlListenAudioRoot = null;
    target.ibAllContent = null;
    target.ibPopup = null;
    target.tvLefttext = null;
    target.incVpStructure = null;
    target.incRlStructure = null;
    target.vpStructureIndicator = null;

    // Cleared last, after all fields, so any later unbind reaches the guard above.
    this.target = null;
  }
}
