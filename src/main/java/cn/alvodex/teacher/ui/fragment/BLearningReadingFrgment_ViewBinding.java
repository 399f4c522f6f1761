/*
 * Binds the reading fragment's nine views from its inflated layout and clears them again. The
 * constructor looks up each view by id and casts it, failing with an exception that names the
 * field if a view is missing or has another type. unbind drops the target and nulls every view
 * field, so the fragment holds no view references once its views are gone.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;

public class BLearningReadingFrgment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; this null is what makes a second unbind throw.
     */
    private BLearningReadingFrgment target;

    /**
     * Every field is assigned before the binding is returned, so the fragment can use all its
     * views right after binding.
     */
    public BLearningReadingFrgment_ViewBinding(BLearningReadingFrgment target, View source) {
        this.target = target;

        target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", ViewPager.class);
        target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
        target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
        target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
        target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
        target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
        target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
        target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
        target.ibAnnotation = Utils.findRequiredViewAsType(source, R.id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
    }

    @Override
    public void unbind() {
        BLearningReadingFrgment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpArticle = null;
        target.iconPagerIndicator = null;
        target.ibQuestion = null;
        target.tvLefttext = null;
        target.ibPopup = null;
        target.incVpStructure = null;
        target.incRlStructure = null;
        target.vpStructureIndicator = null;
        target.ibAnnotation = null;
    }
}
