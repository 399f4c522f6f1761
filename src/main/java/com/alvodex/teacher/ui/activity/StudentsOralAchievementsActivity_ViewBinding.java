/*
 * Binds the thirteen view fields of StudentsOralAchievementsActivity to views under a given root
 * and clears them again. The constructor looks up each field by its resource id and casts it to
 * the declared type. unbind nulls the same fields and drops the activity reference, after which
 * this binding cannot be used again.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StudentsOralAchievementsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private StudentsOralAchievementsActivity target;

    /**
     * findRequiredViewAsType fails if an id is absent from source or the view has another type,
     * and the description string names the field in that error. Because the activity's methods
     * read these fields, a missing id fails here rather than later.
     */
    public StudentsOralAchievementsActivity_ViewBinding(StudentsOralAchievementsActivity target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.sdvOralEnglish = Utils.findRequiredViewAsType(source, R.id.sdv_oral_english, "field 'sdvOralEnglish'", SimpleDraweeView.class);
        target.btSelectCity = Utils.findRequiredViewAsType(source, R.id.bt_select_city, "field 'btSelectCity'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rgOral = Utils.findRequiredViewAsType(source, R.id.rg_oral, "field 'rgOral'", RadioGroup.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_totalScore, "field 'tvTotalScore'", TextView.class);
        target.llShowLine = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'llShowLine'", LinearLayout.class);
        target.lvDefault = Utils.findRequiredViewAsType(source, R.id.lv_default, "field 'lvDefault'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentsOralAchievementsActivity target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any use of these fields by the activity throws
        // NullPointerException.
        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
        target.tvHeaderLeft = null;
        target.btnHeaderRight = null;
        target.ibHeaderRight = null;
        target.rlHeader = null;
        target.sdvOralEnglish = null;
        target.btSelectCity = null;
        target.rl = null;
        target.rgOral = null;
        target.tvTotalScore = null;
        target.llShowLine = null;
        target.lvDefault = null;
    }
}
