/*
 * Looks up the widgets of a fragment's inflated layout by resource id and stores each one in a
 * field of that fragment, then clears those fields again on unbind. The constructor fills every
 * field in one pass from the given root view, and unbind nulls the same fields and drops the held
 * fragment reference. Callers must construct it only once the layout exists and call unbind at
 * most once, since a second call throws.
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

public class BLearningWordCourseFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null here means the bindings were already cleared,
     * which unbind checks.
     */
    private BLearningWordCourseFragment target;

    /**
     * Each lookup searches source for the id and, as Butterknife's required lookup does, throws if
     * the id is missing or the view has another type, so a layout edit that drops or retypes an id
     * fails here rather than at first use.
     */
    public BLearningWordCourseFragment_ViewBinding(BLearningWordCourseFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the error message, and the class argument is
        // the cast target, so ivBg comes back as a Fresco SimpleDraweeView.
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
        // The field name and the id are spelled differently; both must stay as they are to match
        // the fragment field and the layout id.
        target.ibWordContrantsPopup = Utils.findRequiredViewAsType(source, R.id.ib_wordContranst_popup, "field 'ibWordContrantsPopup'", ImageButton.class);
        target.svFrgWord = Utils.findRequiredViewAsType(source, R.id.sv_frg_word, "field 'svFrgWord'", ScrollView.class);
        target.incTv = Utils.findRequiredViewAsType(source, R.id.inc_tv, "field 'incTv'", TextView.class);
        target.incSv = Utils.findRequiredViewAsType(source, R.id.inc_sv, "field 'incSv'", ScrollView.class);
        target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
        target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable so its fields can still be cleared after
        // this.target is nulled below.
        BLearningWordCourseFragment target = this.target;
        // Guards against a second unbind, which would otherwise silently succeed on a fragment
        // that may already be rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views of a destroyed layout be collected while the fragment
        // lives on; fragment code that reads these fields after unbind sees null.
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
        // This list must mirror the constructor: a field bound there but not cleared here keeps
        // its view alive after unbind.
        target.ibPopup = null;
    }
}
