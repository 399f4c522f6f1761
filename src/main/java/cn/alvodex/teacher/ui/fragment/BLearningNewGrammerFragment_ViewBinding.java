/*
 * Looks up twenty-six views in an inflated layout by resource id and stores each in the matching
 * field of a BLearningNewGrammerFragment. unbind clears those same fields again. The constructor
 * does every lookup at once, so the layout passed as source must contain every listed id. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLearningNewGrammerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. Null afterwards marks the binding as
   * released.
   */
  private BLearningNewGrammerFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which casts the found view to the given
   * class and throws if the id is absent from source. The quoted field description only feeds that
   * error message. If a lookup fails part way, the fields assigned before it stay set.
   */
  public BLearningNewGrammerFragment_ViewBinding(BLearningNewGrammerFragment target, View source) {
    this.target = target;

    // The declared class must match the view type in the layout, here a Fresco SimpleDraweeView,
    // or the cast inside the lookup fails.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.ibWord = Utils.findRequiredViewAsType(source, R.id.ib_word, "field 'ibWord'", ImageButton.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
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
    target.ibForward = Utils.findRequiredViewAsType(source, R.id.ib_forward, "field 'ibForward'", ImageButton.class);
    target.ibBackward = Utils.findRequiredViewAsType(source, R.id.ib_backward, "field 'ibBackward'", ImageButton.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.rlTvSentence = Utils.findRequiredViewAsType(source, R.id.rl_tv_sentence, "field 'rlTvSentence'", RelativeLayout.class);
    target.svFrgWord = Utils.findRequiredViewAsType(source, R.id.sv_frg_word, "field 'svFrgWord'", ScrollView.class);
    target.incTv = Utils.findRequiredViewAsType(source, R.id.inc_tv, "field 'incTv'", TextView.class);
    target.incSv = Utils.findRequiredViewAsType(source, R.id.inc_sv, "field 'incSv'", ScrollView.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the target can be nulled first and its fields still cleared
    // afterwards.
    BLearningNewGrammerFragment target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the view hierarchy while the
    // fragment object itself lives on.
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
  }
}
