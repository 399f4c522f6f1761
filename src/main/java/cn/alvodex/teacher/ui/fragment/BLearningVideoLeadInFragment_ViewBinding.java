/*
 * Fills the fragment's four view fields from the inflated layout by id, failing at once if a
 * required view is missing or has the wrong type. unbind nulls those fields so the fragment no
 * longer holds the views, and it drops its own target reference so binding is undone only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class BLearningVideoLeadInFragment_ViewBinding implements Unbinder {
    private BLearningVideoLeadInFragment target;

    public BLearningVideoLeadInFragment_ViewBinding(BLearningVideoLeadInFragment target, View source) {
        this.target = target;

        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
        target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
        target.tvAppreciateTitle = Utils.findRequiredViewAsType(source, R.id.tv_appreciate_title, "field 'tvAppreciateTitle'", TextView.class);
        target.svLeadin = Utils.findRequiredViewAsType(source, R.id.sv_leadin, "field 'svLeadin'", ScrollView.class);
    }

    @Override
    public void unbind() {
        BLearningVideoLeadInFragment target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flVideo = null;
        target.rayBg = null;
        target.tvAppreciateTitle = null;
        target.svLeadin = null;
    }
}
