/*
 * Binds the six view fields of a BChangeNickNameActivity, tvHeahderLeft among them, to views found
 * by id in the given layout, and clears them again on unbind.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BChangeNickNameActivity_ViewBinding implements Unbinder {
    private BChangeNickNameActivity target;

    /**
     * Every lookup is required; a missing view or one of the wrong type raises an error that names
     * the field.
     */
    public BChangeNickNameActivity_ViewBinding(BChangeNickNameActivity target, View source) {
        this.target = target;
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvHeahderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeahderLeft'", TextView.class);
        target.etNewNickname = Utils.findRequiredViewAsType(source, R.id.et_new_nickname, "field 'etNewNickname'", EditText.class);
        target.ivClearNickName = Utils.findRequiredViewAsType(source, R.id.iv_clear_nick_name, "field 'ivClearNickName'", ImageButton.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    }

    /**
     * Target is nulled before the fields, so a repeated unbind throws IllegalStateException
     * instead of clearing the fields a second time.
     */
    @Override
    public void unbind() {
        BChangeNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibHeaderBack = null;
        target.tvHeahderLeft = null;
        target.etNewNickname = null;
        target.ivClearNickName = null;
        target.tvHeaderTitle = null;
        target.btnHeaderRight = null;
    }

}
