/*
 * Runs the change-password screen: three text fields take the old password and the new one entered
 * twice. Clicks on the header back and right buttons are throttled, and a submit click trims the
 * three values and hands them to the injected presenter. bindViews writes to the bound fields, so
 * view binding must happen before it. Submit needs presenter, so injection in initComponents must
 * happen before any click. onChangeSucceeded closes the screen, and on low-density displays the
 * fields use a smaller text size.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.di.WidgetModule;
import cn.alvodex.teacher.injection.component.DaggerChangePasswordComponent;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.PasswordView;
import cn.alvodex.teacher.ui.view.MessageView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BChangePasswordActivity extends BaseActivity implements MessageView{

    @BindView(ResourceIds.Id.et_original_psw)
    EditText etOriginalPsw;
    @BindView(ResourceIds.Id.et_new_psw)
    EditText etNewPsw;
    @BindView(ResourceIds.Id.et_re_enter_newpsw)
    EditText etReEnterNewpsw;
    @BindView(ResourceIds.Id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(ResourceIds.Id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(ResourceIds.Id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(ResourceIds.Id.btn_header_right)
    Button btnHeaderRight;

    /**
     * Filled by the component built in initComponents; onSubmitClicked calls it on every submit.
     */
    @Inject
    PasswordView presenter;

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_pass_word;
    }

    /**
     * Shows the header title and the right button and sets their texts; that right button is the
     * one bindEvents wires to submit.
     */
    @Override
    public void bindViews() {
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(ResourceIds.StringRes.modify_pwd);
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(ResourceIds.StringRes.header_right_done);

        adjustTextSize();
    }

    @Override
    public void bindEvents() {
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // gives one finish or one changePassword call; stream errors go to
        // ErrorLogger.reportError.
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> this.onBackClicked(click), ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> this.onSubmitClicked(click), ErrorLogger::reportError);
    }

    @Override
    public void onPreCreate(final Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }

    private void onBackClicked(final Void event) {
        // The keyboard is hidden before the activity finishes.
        this.hideKeyboard();
        finish();
    }

    private void onSubmitClicked(final Void event) {
        this.hideKeyboard();
        // Each value is trimmed, so "  abc " and "abc" submit the same; no check for empty or
        // matching values is made here, that is left to the presenter.
        String original = etOriginalPsw.getText().toString().trim();
        String newpsw = etNewPsw.getText().toString().trim();
        String reEnter = etReEnterNewpsw.getText().toString().trim();
        presenter.changePassword(original, newpsw, reEnter);
    }

    @Override
    protected void initComponents() {
        DaggerChangePasswordComponent.builder().initialize(new WidgetModule(this)).build().inject(this);
    }

    /**
     * The message is not shown; success simply closes the screen.
     */
    @Override
    public void onChangeSucceeded(String msg) {
        finish();
    }

    /**
     * Returns the default display's density factor, such as 1.0 on mdpi, 1.5 on hdpi or 3.0 on
     * xxhdpi screens.
     */
    public float getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigth = dm.heightPixels;
        float density = dm.density;//密度

        return density;
    }

    public void adjustTextSize(){
        float density = getDensity();
        // Density 1.5 or lower sets the three fields to 12sp; at 2.0 or above they keep the size
        // from the layout.
        if(density<=1.5){
            etOriginalPsw.setTextSize(12);
            etNewPsw.setTextSize(12);
            etReEnterNewpsw.setTextSize(12);
        }
    }
}
