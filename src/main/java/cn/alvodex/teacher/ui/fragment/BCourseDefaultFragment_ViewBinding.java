/*
 * Binds the fragment's root LinearLayout in the constructor and clears it again in unbind. Each
 * instance can be unbound only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BCourseDefaultFragment_ViewBinding implements Unbinder {
    private BCourseDefaultFragment target;

    public BCourseDefaultFragment_ViewBinding(BCourseDefaultFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id, or
        // if the view is not a LinearLayout.
        target.llRoot = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BCourseDefaultFragment target = this.target;
        // Dropping target before the field is cleared makes a second unbind throw instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
    }
}
