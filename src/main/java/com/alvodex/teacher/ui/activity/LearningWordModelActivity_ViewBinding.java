/*
 * Binds the five views LearningWordModelActivity uses: the constructor looks each one up by id
 * under source and stores it in the matching field. unbind nulls those fields and the stored
 * target.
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

public class LearningWordModelActivity_ViewBinding<T extends LearningWordModelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LearningWordModelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has a
        // different type. The message names the field, so a layout that lacks any of these five
        // ids fails here.
        target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
        target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
        target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
        target.rbSpell = Utils.findRequiredViewAsType(source, R.id.rb_spell, "field 'rbSpell'", RadioButton.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rgActivityTitle = null;
        target.vpActivity = null;
        target.llAcitivtyContent = null;
        target.rbSpell = null;
        target.rlActivity = null;

        // Dropping the target reference lets the activity be collected and marks this binding as
        // used up.
        this.target = null;
    }
}
