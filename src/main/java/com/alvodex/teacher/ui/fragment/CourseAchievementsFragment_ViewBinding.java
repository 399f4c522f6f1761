/*
 * Binds and releases the view fields of CourseAchievementsFragment in the ButterKnife manner. The
 * constructor looks up each of the eleven annotated views by id in the inflated source view and
 * assigns it, cast to its field type, onto the fragment. A missing id or a wrong type makes
 * findRequiredViewAsType throw, with the field name in the message. unbind sets every one of those
 * fields to null, which the fragment's null checks on its views guard against.
 */
package com.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class CourseAchievementsFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks this binding as spent.
     */
    private CourseAchievementsFragment target;

    /**
     * Must run after the layout is inflated, since every view is looked up inside source.
     */
    public CourseAchievementsFragment_ViewBinding(CourseAchievementsFragment target, View source) {
        this.target = target;

        target.rgCourseAchievement = Utils.findRequiredViewAsType(source, R.id.rg_course_achievement, "field 'rgCourseAchievement'", RadioGroup.class);
        target.lvWordsWanted = Utils.findRequiredViewAsType(source, R.id.lv_words_wanted, "field 'lvWordsWanted'", ListView.class);
        target.lvPersonalPerfermance = Utils.findRequiredViewAsType(source, R.id.lv_personal_perfermance, "field 'lvPersonalPerfermance'", ListView.class);
        target.tvWordWantedNum = Utils.findRequiredViewAsType(source, R.id.tv_word_wanted_num, "field 'tvWordWantedNum'", TextView.class);
        target.llCourseAchievement = Utils.findRequiredViewAsType(source, R.id.ll_course_achievement, "field 'llCourseAchievement'", LinearLayout.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
        target.rlPersonalPerfermance = Utils.findRequiredViewAsType(source, R.id.rl_personal_perfermance, "field 'rlPersonalPerfermance'", LinearLayout.class);
        target.btnSinglePersonalperformance = Utils.findRequiredViewAsType(source, R.id.btn_single_personalperformance, "field 'btnSinglePersonalperformance'", Button.class);
        target.llRgView = Utils.findRequiredViewAsType(source, R.id.ll_rg_view, "field 'llRgView'", LinearLayout.class);
        target.rbCourseAchievementWordSentence = Utils.findRequiredViewAsType(source, R.id.rb_course_achievement_word_sentence, "field 'rbCourseAchievementWordSentence'", RadioButton.class);
        target.ibSave = Utils.findRequiredViewAsType(source, R.id.ib_save, "field 'ibSave'", ImageButton.class);
    }

    @Override
    public void unbind() {
        CourseAchievementsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgCourseAchievement = null;
        target.lvWordsWanted = null;
        target.lvPersonalPerfermance = null;
        target.tvWordWantedNum = null;
        target.llCourseAchievement = null;
        target.tvNothing = null;
        target.rlPersonalPerfermance = null;
        target.btnSinglePersonalperformance = null;
        target.llRgView = null;
        target.rbCourseAchievementWordSentence = null;
        target.ibSave = null;
    }
}
