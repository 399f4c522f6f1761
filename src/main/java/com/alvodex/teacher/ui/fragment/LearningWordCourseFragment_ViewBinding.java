/*
 * Wires the word course fragment to its layout. The constructor looks up many views by id into the
 * fragment's fields. For five of them (word button, word text, sentence text, forward and backward
 * buttons) it also installs a click listener that forwards to the fragment's onViewClick. It keeps
 * its own references to those five views so unbind can remove the listeners after nulling the
 * fragment's fields. unbind must follow construction and can run once; a second call throws.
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

public class LearningWordCourseFragment_ViewBinding<T extends LearningWordCourseFragment> implements Unbinder {
  protected T target;

  /**
   * Copies of the clickable views, held apart from the fragment's fields so unbind can still reach
   * them after those fields are nulled.
   */
  private View ibWordView;
  private View tvWordView;
  private View tvSentenceView;
  private View ibForwardView;
  private View ibBackwardView;

  @UiThread
  public LearningWordCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    // findRequiredView returns a plain View; castView then checks it against ImageButton and
    // throws with the field name if it does not match. The description names both field and method
    // because a missing view breaks both bindings.
    View view = Utils.findRequiredView(source, R.id.ib_word, "field 'ibWord' and method 'onViewClick'");
    target.ibWord = Utils.castView(view, R.id.ib_word, "field 'ibWord'", ImageButton.class);
    ibWordView = view;
    // Butter Knife's debouncing listener ignores further clicks until a runnable it posts to the
    // view re-enables it, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method with the clicked view, so onViewClick must tell
        // them apart by that view, for example by its id.
        target.onViewClick(clickedView);
      }
    });
    // The local variable view is reused for every clickable view; each one is saved to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClick'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    tvWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sentence, "field 'tvSentence' and method 'onViewClick'");
    target.tvSentence = Utils.castView(view, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    tvSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The views from here down to the forward button get no listener; each lookup still throws if
    // the id is missing or the type differs.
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
    // The forward and backward buttons are wired the same way as the three clickable views above
    // and share the same handler.
    view = Utils.findRequiredView(source, R.id.ib_forward, "field 'ibForward' and method 'onViewClick'");
    target.ibForward = Utils.castView(view, R.id.ib_forward, "field 'ibForward'", ImageButton.class);
    ibForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backward, "field 'ibBackward' and method 'onViewClick'");
    target.ibBackward = Utils.castView(view, R.id.ib_backward, "field 'ibBackward'", ImageButton.class);
    ibBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.rlTvSentence = Utils.findRequiredViewAsType(source, R.id.rl_tv_sentence, "field 'rlTvSentence'", RelativeLayout.class);
    // The resource id and the field name are spelled differently here; the lookup uses the id, and
    // the quoted text uses the field name.
    target.ibWordContrantsPopup = Utils.findRequiredViewAsType(source, R.id.ib_wordContranst_popup, "field 'ibWordContrantsPopup'", ImageButton.class);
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
    // Guards against a repeated unbind, since target is set to null only at the end of a
    // successful one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.ibWordContrantsPopup = null;
    target.svFrgWord = null;
    target.incTv = null;
    target.incSv = null;
    target.ibActivity = null;
    target.ibPopup = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above; removing them drops the listeners' hold on target.
    ibWordView.setOnClickListener(null);
    ibWordView = null;
    tvWordView.setOnClickListener(null);
    tvWordView = null;
    tvSentenceView.setOnClickListener(null);
    tvSentenceView = null;
    ibForwardView.setOnClickListener(null);
    ibForwardView = null;
    ibBackwardView.setOnClickListener(null);
    ibBackwardView = null;

    // Cleared last, so the check at the top catches any later call.
    this.target = null;
  }
}
