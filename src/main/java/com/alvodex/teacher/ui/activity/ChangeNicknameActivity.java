/*
 * Lets the teacher edit their nickname. initView prefills the field from UsermeU.getTeacherInto
 * and shows or hides a clear button as focus and text change. setListener wires throttled finish,
 * back and clear taps. The finish tap sends the trimmed text and teacherInfo to
 * ChangeNicknamePresenter, which setupComponent injects through Dagger. The IChangeNicknameView
 * callbacks handle the outcome: interError shows an error, and changNickNameSuccess posts an
 * UpdateProfile event and records the old and new names.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerChangeNicknameComponent;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.event.UpdateProfile;
import com.alvodex.teacher.modules.ChangeNicknameModule;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.features.IChangeNicknameView;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChangeNicknameActivity extends BaseActivity implements IChangeNicknameView {

    @Inject
    ChangeNicknamePresenter changeNicknamePresenter;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeahderLeft;
    @BindView(R.id.et_new_nickname)
    EditText etNewNickname;
    @BindView(R.id.iv_clear_nick_name)
    ImageButton ivClearNickName;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * After initView this holds the text the field started with, which may be empty. It is passed
     * as the previous name to saveChangeNicknameEvent.
     */
    private String oldNickName;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    /**
     * Set on every finish tap and read by changNickNameSuccess, so success reports the value from
     * the latest tap.
     */
    private String nickName;
    /**
     * Stays null when UsermeU.getTeacherInto returns null, and is still passed to the presenter in
     * that case.
     */
    private TeacherInfo teacherInfo;


    @Override
    public void getArgs(Bundle argument) {

    }

    @Override
    public int setView() {
        return R.layout.aty_change_nickname;
    }

    @Override
    public void initView() {
        tvHeahderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setText(getString(R.string.modify_nickname));
        tvHeaderTitle.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getResources().getString(R.string.finish));
        btnHeaderRight.setVisibility(View.VISIBLE);
        teacherInfo = UsermeU.getTeacherInto();
        if (null != teacherInfo) {

            oldNickName = teacherInfo.getNickname();
            if (StringU.isNotEmpty(oldNickName)) {
                etNewNickname.setText(oldNickName);
                // Puts the cursor after the last character; for a 5-character nickname the
                // selection index is 5.
                etNewNickname.setSelection(oldNickName.length());
            }

        }
        // Re-reading the field makes oldNickName match what is shown in every case, including ""
        // when teacherInfo was null.
        oldNickName = etNewNickname.getText().toString();
        RxView.focusChanges(etNewNickname)
                .subscribe(hasFocus -> {
                    // On gaining focus the clear button shows only if oldNickName passes
                    // StringU.isNotEmpty. Losing focus always hides it.
                    if (hasFocus && StringU.isNotEmpty(oldNickName)) {
                        ivClearNickName.setVisibility(View.VISIBLE);
                    } else {
                        ivClearNickName.setVisibility(View.GONE);
                    }
                }, throwable -> BaseException.print(throwable));
        etNewNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tracks the current text: clearing the field hides the button, and typing while
                // focused shows it again.
                if (etNewNickname.hasFocus() && StringU.isNotEmpty(s)) {
                    ivClearNickName.setVisibility(View.VISIBLE);
                } else {
                    ivClearNickName.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setListener() {
        // The keyboard is hidden before the text is read. trim means "  abc " is sent as "abc".
        RxView.clicks(btnHeaderRight).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    nickName = etNewNickname.getText().toString().trim();
                    changeNicknamePresenter.changeNickname(nickName, teacherInfo);
                }, throwable -> BaseException.print(throwable));
        RxView.clicks(ibHeaderBack).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    // Back closes the screen without calling the presenter.
                    finish();
                }, throwable -> BaseException.print(throwable));
        RxView.clicks(ivClearNickName).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // setText("") also fires onTextChanged, which hides the button as well.
                    etNewNickname.setText("");
                    ivClearNickName.setVisibility(View.GONE);
                }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The builder combines the app-wide component with a module bound to this view.
        // changeNicknamePresenter stays null until inject runs.
        DaggerChangeNicknameComponent.builder()
                .appComponent(appComponent)
                .changeNicknameModule(new ChangeNicknameModule(this))
                .build()
                .inject(this);

    }


    @Override
    public void interError(RetrofitError e) {
        // A 401 code opens the re-login dialog; every other code shows the generic nickname error
        // tip.
        if (e.getCode() == 401) {
            showForwardLoginDialog(getString(R.string.re_login_by_downline));
        } else {
            onTip(getString(R.string.change_nickname_error));
        }
    }

    @Override
    public void changNickNameSuccess(String s) {
        // The map key "user_nickname" carries the new name inside the UpdateProfile event.
        showTipDialog(s, true);
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("user_nickname", nickName);
        UpdateProfile updateProfile = new UpdateProfile();
        updateProfile.setPropertiesMap(propertiesMap);
        // Subscribers registered with OttoManager receive the profile change.
        OttoManager.getInstance().post(updateProfile);
        changeNicknamePresenter.saveChangeNicknameEvent(nickName, oldNickName);
    }

}
