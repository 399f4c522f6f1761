/*
 * Binds the login screen's fifteen views to fields of LoginMenuLoginActivity. The constructor
 * looks each one up by id under source and checks its type; unbind nulls every field and then the
 * stored target. The activity may use these fields only between binding and unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LoginMenuLoginActivity_ViewBinding<T extends LoginMenuLoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to detect a repeated
     * call.
     */
    protected T target;

    @UiThread
    public LoginMenuLoginActivity_ViewBinding(T target, View source) {
        // The target is stored before any lookups, so unbind can still clear fields that were
        // bound.
        this.target = target;

        // findRequiredViewAsType throws when an id is absent under source or the view is of
        // another type. The text in the message names the field that failed, so a layout missing
        // any of these fifteen ids stops here.
        target.ivLoginMenuBackground = Utils.findRequiredViewAsType(source, R.id.iv_login_menu_background, "field 'ivLoginMenuBackground'", ImageView.class);
        target.tvAtyLoginMenuRegist = Utils.findRequiredViewAsType(source, R.id.tv_aty_login_menu_regist, "field 'tvAtyLoginMenuRegist'", TextView.class);
        // The two EditText fields evLoginNo and evLoginPw hold the user name and password inputs.
        // ivClearUsername and ivClearPassword are their clear icons.
        target.evLoginNo = Utils.findRequiredViewAsType(source, R.id.ev_login_no, "field 'evLoginNo'", EditText.class);
        target.ivClearUsername = Utils.findRequiredViewAsType(source, R.id.iv_clear_username, "field 'ivClearUsername'", ImageView.class);
        target.ivLoginMore = Utils.findRequiredViewAsType(source, R.id.iv_login_more, "field 'ivLoginMore'", ImageView.class);
        // lvLoginMore is a ListView inside the llLoginMore layout, both bound next to the
        // ivLoginMore icon.
        target.lvLoginMore = Utils.findRequiredViewAsType(source, R.id.lv_login_more, "field 'lvLoginMore'", ListView.class);
        target.llLoginMore = Utils.findRequiredViewAsType(source, R.id.ll_login_more, "field 'llLoginMore'", LinearLayout.class);
        target.evLoginPw = Utils.findRequiredViewAsType(source, R.id.ev_login_pw, "field 'evLoginPw'", EditText.class);
        target.llLoginMenuWxlogin = Utils.findRequiredViewAsType(source, R.id.ll_login_menu_wxlogin, "field 'llLoginMenuWxlogin'", LinearLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
        target.rlWhole = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
        target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
        target.ivAlvodexLogo = Utils.findRequiredViewAsType(source, R.id.iv_alvodex_logo, "field 'ivAlvodexLogo'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared in the same order they were bound. After this the activity's view
        // fields are null, and any code that touches them afterwards gets a NullPointerException.
        target.ivLoginMenuBackground = null;
        target.tvAtyLoginMenuRegist = null;
        target.evLoginNo = null;
        target.ivClearUsername = null;
        target.ivLoginMore = null;
        target.lvLoginMore = null;
        target.llLoginMore = null;
        target.evLoginPw = null;
        target.llLoginMenuWxlogin = null;
        target.btnLogin = null;
        target.tvForgetPw = null;
        target.rlWhole = null;
        target.ivClearPassword = null;
        target.ivAlvodexLogo = null;
        target.llTop = null;

        // Releases the activity reference so the binding no longer keeps it alive.
        this.target = null;
    }
}
