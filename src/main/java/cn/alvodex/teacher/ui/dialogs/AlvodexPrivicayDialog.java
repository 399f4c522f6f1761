/*
 * Modal consent dialog for the privacy policy and service agreement that closes only when the
 * login button is pressed with the checkbox ticked. Back, outside touches and outside clicks are
 * all disabled, so that button is the only exit; accepting records a preference flag and
 * dismisses. Two text links open HtmlActivity with a type code and a page address. The checkbox
 * state switches the login button between an active look and a greyed look.
 */
package cn.alvodex.teacher.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.ui.activity.HtmlActivity;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.views.dialog.BaseDialog;
import cn.selvonia.commons.tools.PreferenceU;

public class AlvodexPrivicayDialog extends BaseDialog {

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.tv_check_privacy)
    TextView tvCheckPrivacy;


    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Cast from the constructor's context, so the dialog must be created with a BaseActivity or
     * the constructor throws ClassCastException.
     */
    BaseActivity activity;

    public AlvodexPrivicayDialog(Context context) {
        super(context);
        activity = (BaseActivity) context;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.alvodex_privacy_dialog;
    }

    @Override
    protected void setupViews() {
        // All three closing paths are turned off so the user cannot leave without consenting.
        setBackCancelable(false);
        setOutsideCancelable(false);
        setOutsideClickEnabled(false);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked the dialog stays open and the checkbox pulses to draw the
                // user to it.
                if (checkBox.isChecked()){
                    // Records acceptance as true under this preference key before closing.
                    PreferenceU.getInstance(activity).saveBoolean("isShowAlvodexPrivacyDialog", true);
                    dismiss();
                } else {
                    ViewAnimations.createPulseAnimator(checkBox, 1.0F).start();
                }
            }
        });
        tvCheckPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HtmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("html_type", 47);
                bundle.putString("html_url","https://www.teacher-app.example/policy.html");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HtmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("html_type", 48);
                bundle.putString("html_url","https://www.teacher-app.example/class/agreement/index.html");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Only the button's look follows the checkbox; the click handler checks isChecked itself,
        // so the styling never gates the action.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateLoginButtonStyle(buttonView, isChecked);
        });
    }

    /**
     * 更新登录按钮样式
     */
    private void updateLoginButtonStyle(CompoundButton btn, boolean isCheck) {
        if (isCheck) {
            btnLogin.setBackgroundResource(R.drawable.shape_corner_ffe05d_7);
            btnLogin.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_corner_e6e6e6);
            btnLogin.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
    }
}
