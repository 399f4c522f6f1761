/*
 * Looks up fourteen views in a source view by resource id and assigns them to fields of a
 * BListenAudioTestFragment, then clears those same fields when unbind is called. The constructor
 * does all lookups at once, so the fragment's fields are usable as soon as it returns, and each
 * binding can be unbound only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;

import com.facebook.drawee.view.SimpleDraweeView;

public class BListenAudioTestFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind; the null value is how a second unbind call
   * is detected.
   */
  private BListenAudioTestFragment target;

  /**
   * source must be the inflated root that holds every id below. Each lookup is required, so a
   * missing id or a view of another type makes ButterKnife throw, and the quoted field text
   * appears in that error.
   */
  public BListenAudioTestFragment_ViewBinding(BListenAudioTestFragment target, View source) {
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
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
    target.ibAnnotation = Utils.findRequiredViewAsType(source, R.id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BListenAudioTestFragment target = this.target;
    // A second call finds target already null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor so the fragment no longer points at the
    // destroyed views.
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
    target.ibAnnotation = null;
  }
}
