/*
 * Looks up the activity's six bound views by id inside the given source view and stores them in
 * the target's fields. `unbind` later clears those fields and releases the target. Construction
 * has to happen before any of the fields are used, and `unbind` works only once per binding.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class LearningVideoDialogModelActivity_ViewBinding<T extends LearningVideoDialogModelActivity> implements Unbinder {

    protected T target;

    @UiThread
    public LearningVideoDialogModelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing from the source or the view has another type; the quoted
        // field name is used in that error message.
        target.rbCosplayA = Utils.findRequiredViewAsType(source, R.id.rb_cosplay_a, "field 'rbCosplayA'", RadioButton.class);
        target.rbCosplayB = Utils.findRequiredViewAsType(source, R.id.rb_cosplay_b, "field 'rbCosplayB'", RadioButton.class);
        target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
        target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
        target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // `this.target` is nulled at the end of a successful unbind, so a second call fails here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbCosplayA = null;
        target.rbCosplayB = null;
        target.rgActivityTitle = null;
        target.vpActivity = null;
        target.llAcitivtyContent = null;
        target.rlActivity = null;

        // Drops the reference to the activity so this binding does not keep it alive.
        this.target = null;
    }
}
