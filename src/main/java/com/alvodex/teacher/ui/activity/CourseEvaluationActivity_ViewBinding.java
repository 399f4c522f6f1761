/*
 * Butter Knife binding that fills CourseEvaluationActivity's annotated fields from the given
 * source view and clears them again in unbind, which may run only once.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseEvaluationActivity_ViewBinding implements Unbinder {
    private CourseEvaluationActivity target;

    public CourseEvaluationActivity_ViewBinding(CourseEvaluationActivity target, View source) {
        this.target = target;

        target.ivBanner = Utils.findRequiredViewAsType(
                source, R.id.iv_banner, "field 'ivBanner'", SimpleDraweeView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(
                source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(
                source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        // The two option rows are plain View fields, so findRequiredView is used with no cast; it
        // still throws when the id is missing.
        target.llEvaluationOne = Utils.findRequiredView(
                source, R.id.ll_evaluation_one, "field 'llEvaluationOne'");
        target.llEvaluationThree = Utils.findRequiredView(
                source, R.id.ll_evaluation_three, "field 'llEvaluationThree'");
        target.tvEvaluationOne = Utils.findRequiredViewAsType(
                source, R.id.tv_evaluation_one, "field 'tvEvaluationOne'", TextView.class);
        target.tvEvaluationThree = Utils.findRequiredViewAsType(
                source, R.id.tv_evaluation_three, "field 'tvEvaluationThree'", TextView.class);
        target.llOk = Utils.findRequiredViewAsType(
                source, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(
                source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseEvaluationActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nine assignments match the nine lookups in the constructor one for one.
        target.ivBanner = null;
        target.tvCourseName = null;
        target.ivAvatar = null;
        target.llEvaluationOne = null;
        target.llEvaluationThree = null;
        target.tvEvaluationOne = null;
        target.tvEvaluationThree = null;
        target.llOk = null;
        target.tvUsername = null;
    }
}
