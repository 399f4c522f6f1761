/*
 * Fills the ten view fields of BTeachingCourseActivity by looking up each resource id in a source
 * view, and clears them on unbind. Each lookup demands a view of the stated type, so a layout
 * missing one of these ids fails at bind time, and a later unbind nulls every field.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BTeachingCourseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private BTeachingCourseActivity target;

    public BTeachingCourseActivity_ViewBinding(BTeachingCourseActivity target, View source) {
        this.target = target;

        // The quoted field name labels the error raised when this view is missing or of the wrong
        // type.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_header_right, "field 'btnHeaderRight'", TextView.class);
        target.rvCourseRecycler = Utils.findRequiredViewAsType(source, ResourceIds.Id.rv_course_recycler, "field 'rvCourseRecycler'", RecyclerView.class);
        target.rlAddCourse = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_add_course, "field 'rlAddCourse'", RelativeLayout.class);
        target.llHasNoClass = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_has_no_class, "field 'llHasNoClass'", LinearLayout.class);
        target.rlClass = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_class, "field 'rlClass'", RelativeLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_download, "field 'btnDownload'", Button.class);
        target.llGuide = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_evalation_video, "field 'llGuide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BTeachingCourseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so unbind works only once.
        this.target = null;

        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
        target.btnHeaderRight = null;
        target.rvCourseRecycler = null;
        target.rlAddCourse = null;
        target.llHasNoClass = null;
        target.rlClass = null;
        target.llBottom = null;
        target.btnDownload = null;
        target.llGuide = null;
    }
}
