/*
 * Connects OralEvaluationActivity's ten view fields to the views with matching ids under a source
 * view, and releases them on unbind. Each lookup uses findRequiredViewAsType, so an absent id or a
 * view of another class fails at construction, with the field's name in the message. unbind clears
 * every field set here and then the target itself, so a second call throws IllegalStateException.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OralEvaluationActivity_ViewBinding<T extends OralEvaluationActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    protected T target;

    public OralEvaluationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The third argument only names the field in the error when the lookup fails; each lookup
        // is independent of the others.
        target.sdvOralEnglish = Utils.findRequiredViewAsType(source, R.id.sdv_oral_english, "field 'sdvOralEnglish'", SimpleDraweeView.class);
        target.btSelectCity = Utils.findRequiredViewAsType(source, R.id.bt_select_city, "field 'btSelectCity'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rvOralEnglishEvalation = Utils.findRequiredViewAsType(source, R.id.rv_oral_english_evalation, "field 'rvOralEnglishEvalation'", RecyclerView.class);
        target.srTextRefresh = Utils.findRequiredViewAsType(source, R.id.sr_text_refresh, "field 'srTextRefresh'", SwipeRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Views are released so the activity holds no reference to its layout after unbind.
        target.sdvOralEnglish = null;
        target.btSelectCity = null;
        target.rl = null;
        target.rvOralEnglishEvalation = null;
        target.srTextRefresh = null;
        target.tvNodata = null;
        target.rlNodata = null;
        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
        target.tvHeaderLeft = null;

        this.target = null;
    }
}
