/*
 * Butter Knife binding for CourseCompleteActivity: the constructor looks up each view by id in the
 * given source view and stores it, cast to the field's type, into the activity's package-visible
 * fields, and unbind sets those same fields back to null. The constructor must run after the
 * layout holding all these ids is in place. unbind may be called only once per binding, because it
 * clears target and a second call then throws. Every field set in the constructor is cleared again
 * in unbind, so a view added to one list must be added to the other.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.views.textview.AdjustTextView;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CourseCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; it is null afterwards, which is how unbind detects
     * a repeated call.
     */
    private CourseCompleteActivity target;

    public CourseCompleteActivity_ViewBinding(CourseCompleteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found in source or the view is not of
        // the given class, and puts the quoted field description in its message, so a layout
        // missing any of these ids fails at bind time instead of leaving a null field.
        target.tvCourseComplete = Utils.findRequiredViewAsType(
                source, R.id.tv_course_complete, "field 'tvCourseComplete'", TextView.class);
        target.tvGradeName = Utils.findRequiredViewAsType(
                source, R.id.tv_grade_name, "field 'tvGradeName'", AdjustTextView.class);
        target.tvIllustration = Utils.findRequiredViewAsType(
                source, R.id.tv_illustration, "field 'tvIllustration'", TextView.class);
        target.llSelectClass = Utils.findRequiredViewAsType(
                source, R.id.ll_select_class, "field 'llSelectClass'", LinearLayout.class);
        target.llPiechart = Utils.findRequiredViewAsType(
                source, R.id.ll_piechart, "field 'llPiechart'", LinearLayout.class);
        target.pcChart = Utils.findRequiredViewAsType(
                source, R.id.pc_chart, "field 'pcChart'", PieChart.class);
        // The field recyclerView is bound to the id rv_distribution; the description string names
        // the field, not the id.
        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.rv_distribution, "field 'recyclerView'", EasyRecyclerView.class);
        target.rvStudentInfo = Utils.findRequiredViewAsType(
                source, R.id.rv_student_info, "field 'rvStudentInfo'", EasyRecyclerView.class);
        target.tvAssignment = Utils.findRequiredViewAsType(
                source, R.id.tv_assignment, "field 'tvAssignment'", TextView.class);
        target.tvStartClass = Utils.findRequiredViewAsType(
                source, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
        target.tvInternationalKnowledge = Utils.findRequiredViewAsType(
                source, R.id.tv_international_knowledge, "field 'tvInternationalKnowledge'", TextView.class);
        // The field tvIntermationalTitle and the id tv_international_title are spelled differently
        // and both are used as written, so renaming the field means changing the activity, this
        // line, the description and unbind together.
        target.tvIntermationalTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_international_title, "field 'tvIntermationalTitle'", TextView.class);
        target.tvNationalKnowledge = Utils.findRequiredViewAsType(
                source, R.id.tv_national_knowledge, "field 'tvNationalKnowledge'", TextView.class);
        target.tvKnowledgeNum = Utils.findRequiredViewAsType(
                source, R.id.tv_knowledge_num, "field 'tvKnowledgeNum'", TextView.class);
        target.llInternationalKnowledge = Utils.findRequiredViewAsType(
                source, R.id.ll_international_knowledge, "field 'llInternationalKnowledge'", LinearLayout.class);
        target.sdvBg = Utils.findRequiredViewAsType(
                source, R.id.sdv_bg, "field 'sdvBg'", SimpleDraweeView.class);
        // ibBack comes from the shared header id ib_header_back.
        target.ibBack = Utils.findRequiredViewAsType(
                source, R.id.ib_header_back, "field 'ibBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_title, "field 'tvTitle'", AdjustTextView.class);
        target.tvNoLearn = Utils.findRequiredViewAsType(
                source, R.id.tv_no_learn, "field 'tvNoLearn'", TextView.class);
        target.ibClass = Utils.findRequiredViewAsType(
                source, R.id.ib_class, "field 'ibClass'", ImageButton.class);
        target.svKnowledge = Utils.findRequiredViewAsType(
                source, R.id.sv_knowledge, "field 'svKnowledge'", ScrollView.class);
        target.llButton = Utils.findRequiredViewAsType(
                source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        target.llKnowledge = Utils.findRequiredViewAsType(
                source, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
        target.cvTop = Utils.findRequiredViewAsType(
                source, R.id.cv_top, "field 'cvTop'", CardView.class);
    }

    @Override
    public void unbind() {
        CourseCompleteActivity target = this.target;
        // Reading the target into a local and clearing the field first makes a second unbind throw
        // IllegalStateException instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null.
        target.tvCourseComplete = null;
        target.tvGradeName = null;
        target.tvIllustration = null;
        target.llSelectClass = null;
        target.llPiechart = null;
        target.pcChart = null;
        target.recyclerView = null;
        target.rvStudentInfo = null;
        target.tvAssignment = null;
        target.tvStartClass = null;
        target.tvInternationalKnowledge = null;
        target.tvIntermationalTitle = null;
        target.tvNationalKnowledge = null;
        target.tvKnowledgeNum = null;
        target.llInternationalKnowledge = null;
        target.sdvBg = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.tvNoLearn = null;
        target.ibClass = null;
        target.svKnowledge = null;
        target.llButton = null;
        target.llKnowledge = null;
        target.cvTop = null;
    }
}
