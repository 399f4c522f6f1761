/*
 * Connects LearningNewGrammerFragment's view fields to views in the inflated layout and wires
 * click handling for five of them. ibWord, tvWord, tvSentence, ibForward and ibBackward each get a
 * DebouncingOnClickListener that forwards to the fragment's onViewClick, and their raw views are
 * also kept in private fields. unbind nulls every fragment field, then uses those private fields
 * to detach the listeners, and finally clears target, so the constructor must run before unbind
 * and unbind may run only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LearningNewGrammerFragment_ViewBinding<T extends LearningNewGrammerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null here marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the ib_word view so unbind can remove its click listener after the fragment field has
   * been nulled.
   */
  private View view2131624746;

  /**
   * Same role for tv_word.
   */
  private View view2131624681;

  /**
   * Same role for tv_sentence.
   */
  private View view2131624685;

  /**
   * Same role for ib_forward.
   */
  private View view2131624686;

  /**
   * Same role for ib_backward.
   */
  private View view2131624687;

  /**
   * target is final because the anonymous listeners below capture it; every lookup requires its
   * view, so a layout lacking any of these ids makes construction throw.
   */
  @UiThread
  public LearningNewGrammerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    // Reused for each clickable view: found first as a plain View, then cast into the typed field,
    // then saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ib_word, "field 'ibWord' and method 'onViewClick'");
    target.ibWord = Utils.castView(view, R.id.ib_word, "field 'ibWord'", ImageButton.class);
    view2131624746 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for its re-enable on the main thread, so a rapid double tap
    // reaches onViewClick once; all five views share that one handler and pass it the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClick'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    view2131624681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sentence, "field 'tvSentence' and method 'onViewClick'");
    target.tvSentence = Utils.castView(view, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    view2131624685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views from here on are bound without listeners, except ib_forward and ib_backward further
    // down.
    target.ibContrast = Utils.findRequiredViewAsType(source, R.id.ib_contrast, "field 'ibContrast'", ImageButton.class);
    target.rlWord = Utils.findRequiredViewAsType(source, R.id.rl_word, "field 'rlWord'", RelativeLayout.class);
    target.tvWordCotrastTitle = Utils.findRequiredViewAsType(source, R.id.tv_word_cotrast_title, "field 'tvWordCotrastTitle'", TextView.class);
    target.flAtyWordContrast = Utils.findRequiredViewAsType(source, R.id.fl_aty_word_contrast, "field 'flAtyWordContrast'", FrameLayout.class);
    target.tvAtyWordContrastBack = Utils.findRequiredViewAsType(source, R.id.tv_aty_word_contrast_back, "field 'tvAtyWordContrastBack'", TextView.class);
    target.rgWordContrast = Utils.findRequiredViewAsType(source, R.id.rg_word_contrast, "field 'rgWordContrast'", RadioGroup.class);
    target.rlTeacherGuide = Utils.findRequiredViewAsType(source, R.id.rl_teacher_guide, "field 'rlTeacherGuide'", RelativeLayout.class);
    target.rlTeacherGuideCompareWord = Utils.findRequiredViewAsType(source, R.id.rl_teacher_guide_compare_word, "field 'rlTeacherGuideCompareWord'", RelativeLayout.class);
    target.tvTeacherWordsDetail = Utils.findRequiredViewAsType(source, R.id.tv_teacher_words_detail, "field 'tvTeacherWordsDetail'", TextView.class);
    target.llTeacherGuideChangeWord = Utils.findRequiredViewAsType(source, R.id.ll_teacher_guide_change_word, "field 'llTeacherGuideChangeWord'", LinearLayout.class);
    target.llTeacherGuideCompareWord = Utils.findRequiredViewAsType(source, R.id.ll_teacher_guide_compare_word, "field 'llTeacherGuideCompareWord'", LinearLayout.class);
    target.llTeacherGuideScollview = Utils.findRequiredViewAsType(source, R.id.ll_teacher_guide_scollview, "field 'llTeacherGuideScollview'", LinearLayout.class);
    target.flWordContrast = Utils.findRequiredViewAsType(source, R.id.fl_word_contrast, "field 'flWordContrast'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_forward, "field 'ibForward' and method 'onViewClick'");
    target.ibForward = Utils.castView(view, R.id.ib_forward, "field 'ibForward'", ImageButton.class);
    view2131624686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backward, "field 'ibBackward' and method 'onViewClick'");
    target.ibBackward = Utils.castView(view, R.id.ib_backward, "field 'ibBackward'", ImageButton.class);
    view2131624687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.rlTvSentence = Utils.findRequiredViewAsType(source, R.id.rl_tv_sentence, "field 'rlTvSentence'", RelativeLayout.class);
    target.svFrgWord = Utils.findRequiredViewAsType(source, R.id.sv_frg_word, "field 'svFrgWord'", ScrollView.class);
    target.incTv = Utils.findRequiredViewAsType(source, R.id.inc_tv, "field 'incTv'", TextView.class);
    target.incSv = Utils.findRequiredViewAsType(source, R.id.inc_sv, "field 'incSv'", ScrollView.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The raw view fields below still hold the five clickable views after these are nulled.
    target.ivBg = null;
    target.ibWord = null;
    target.tvWord = null;
    target.tvSentence = null;
    target.ibContrast = null;
    target.rlWord = null;
    target.tvWordCotrastTitle = null;
    target.flAtyWordContrast = null;
    target.tvAtyWordContrastBack = null;
    target.rgWordContrast = null;
    target.rlTeacherGuide = null;
    target.rlTeacherGuideCompareWord = null;
    target.tvTeacherWordsDetail = null;
    target.llTeacherGuideChangeWord = null;
    target.llTeacherGuideCompareWord = null;
    target.llTeacherGuideScollview = null;
    target.flWordContrast = null;
    target.ibForward = null;
    target.ibBackward = null;
    target.rlBottomView = null;
    target.rlTvSentence = null;
    target.svFrgWord = null;
    target.incTv = null;
    target.incSv = null;
    target.ibActivity = null;
    target.ibPopup = null;

    // Listeners are removed through the saved fields because the fragment's own fields are already
    // null at this point.
    view2131624746.setOnClickListener(null);
    view2131624746 = null;
    view2131624681.setOnClickListener(null);
    view2131624681 = null;
    view2131624685.setOnClickListener(null);
    view2131624685 = null;
    view2131624686.setOnClickListener(null);
    view2131624686 = null;
    view2131624687.setOnClickListener(null);
    view2131624687 = null;

    // Cleared last, which is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
