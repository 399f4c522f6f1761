/*
 * Butter Knife binding for CourseRecommandManualActivity's header views and class list: the
 * constructor looks up each id in source and casts it to the field's type, and unbind clears the
 * same six fields, once only.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class CourseRecommandManualActivity_ViewBinding implements Unbinder {
    private CourseRecommandManualActivity target;

    public CourseRecommandManualActivity_ViewBinding(CourseRecommandManualActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or belongs to another view class, so the layout
        // must contain all six ids.
        target.ibHeaderBack = Utils.findRequiredViewAsType(
                source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvHanderLeft = Utils.findRequiredViewAsType(
                source, R.id.tv_header_left, "field 'tvHanderLeft'", TextView.class);
        target.tvHanderTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_header_title, "field 'tvHanderTitle'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(
                source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.rlHeader = Utils.findRequiredViewAsType(
                source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.lvCourseRecommandClass = Utils.findRequiredViewAsType(
                source, R.id.lv_course_recommand_class, "field 'lvCourseRecommandClass'", ListView.class);
    }

    @Override
    public void unbind() {
        CourseRecommandManualActivity target = this.target;
        // Clearing the target first means a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibHeaderBack = null;
        target.tvHanderLeft = null;
        target.tvHanderTitle = null;
        target.btnHeaderRight = null;
        target.rlHeader = null;
        target.lvCourseRecommandClass = null;
    }
}
