/*
 * Lets the user edit their nickname. The field is prefilled from the current user, a clear button
 * appears while editing, and the header-right button passes the trimmed text and the user to the
 * injected presenter. When the presenter reports success through onNicknameSaved, the screen shows
 * a closing dialog, posts an UpdateProfile event on the bus and has the presenter record the old
 * and new nickname.
 */
package cn.alvodex.teacher.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.UpdateProfile;
import cn.alvodex.teacher.injection.component.ChangeNickNameComponent;
import cn.alvodex.teacher.injection.component.ChangeNickNameComponentImpl;
import cn.alvodex.teacher.di.ListModule;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;
import cn.alvodex.teacher.ui.view.NoticeView;
import cn.alvodex.teacher.util.UserHelper;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BChangeNickNameActivity extends BaseActivity implements NoticeView {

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
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    /**
     * Read once in bindViews; it may be null and is passed on as it is to changeNickname.
     */
    private UserInfo currentUser;

    /**
     * The nickname shown when the screen opened; it decides the clear button on focus and is the
     * old value in tracking.
     */
    private String originalNickname;
    /**
     * Set on each save tap; onNicknameSaved reads it for the bus event and for tracking.
     */
    private String newNickname;
    @Inject
    ChangeNickNamePresenter  presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void bindViews() {
        tvHeahderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setText(getString(R.string.modify_nickname));
        tvHeaderTitle.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getResources().getString(R.string.header_right_done));
        btnHeaderRight.setVisibility(View.VISIBLE);
        currentUser = UserHelper.getCurrentUser();
        if (null != currentUser) {
            originalNickname = currentUser.getNickname();
            if (StringU.isNotEmpty(originalNickname)) {
                etNewNickname.setText(originalNickname);
                // Puts the cursor after the last character.
                etNewNickname.setSelection(originalNickname.length());
            }
        }
        // Re-reading from the field makes originalNickname "" rather than null when there is no
        // user or no nickname.
        originalNickname = etNewNickname.getText().toString();
        // On focus the clear button shows only if the starting nickname is not empty; the watcher
        // below then follows the current text.
        RxView.focusChanges(etNewNickname).subscribe(
                hasFocus -> this.updateClearButton(hasFocus),
                ErrorLogger::reportError);
        etNewNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Needs both focus and non-empty text; if either is missing, the button is hidden.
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

    private void updateClearButton(Boolean hasFocus) {
        if (hasFocus && StringU.isNotEmpty(originalNickname)) {
            ivClearNickName.setVisibility(View.VISIBLE);
        } else {
            ivClearNickName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initComponents() {
        ChangeNickNameComponent mListComponent = ChangeNickNameComponentImpl.builder()
                .initialize(new ListModule(this))
                .build();
        mListComponent.inject(this);
    }

    @Override
    public void bindListeners() {
        // Taps within 300 ms of an accepted tap are ignored, which keeps a double tap from saving
        // twice.
        RxView.clicks(btnHeaderRight)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onSaveClicked(aVoid),
                        ErrorLogger::reportError);

        RxView.clicks(ibHeaderBack)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onBackClicked(aVoid),
                        ErrorLogger::reportError);

        RxView.clicks(ivClearNickName)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onClearClicked(aVoid),
                        ErrorLogger::reportError);

    }

    private void onSaveClicked(Void aVoid) {
        hideKeyboard();
        // Surrounding spaces are dropped, so "  Amy " is sent as "Amy".
        newNickname = etNewNickname.getText().toString().trim();
        presenter.changeNickname(newNickname, currentUser);
    }

    private void onBackClicked(Void aVoid) {
        hideKeyboard();
        finish();
    }

    private void onClearClicked(Void aVoid) {
        etNewNickname.setText("");
        ivClearNickName.setVisibility(View.GONE);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onNicknameSaved(String nickName) {
        // The dialog gets the name the presenter reported, while the bus event and tracking use
        // newNickname as stored at the save tap.
        showFinishableDialog(nickName, true);
        Map<String, Object> descMap = new HashMap<>();
        descMap.put("user_nickname", newNickname);
        UpdateProfile updateProfile = new UpdateProfile();
        updateProfile.setPropertiesMap(descMap);
        BusHelper.getBus().post(updateProfile);
        presenter.trackNicknameChange(newNickname, originalNickname);
    }
}
