/*
 * Registration screen that collects a username, nickname and password, plus an optional avatar
 * taken with the camera or picked from the gallery and then cropped, and hands them to the
 * injected presenter. A shared text watcher keeps the cached username, nickname and password
 * fields in sync with the inputs and shows the register button only when all three are filled. The
 * register click reads those cached fields. registSuccess returns the credentials to the calling
 * screen as the activity result. setBackground reads currentDrawable, so getArgs must have run
 * before initView; otherwise the default background is used.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRegisterComponent;
import com.alvodex.teacher.modules.RegisterModule;
import com.alvodex.teacher.ui.commons.BaseOssActivity;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.ImageUtils;
import cn.selvonia.commons.tools.StringU;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;
import com.alvodex.teacher.views.imageview.CircleImageView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegisterActivity extends BaseOssActivity implements IRegistView{

    /**
     * Filled by the Dagger component built in setupComponent; the register click dereferences it,
     * so injection must happen before clicks are handled.
     */
    @Inject
    RegisterPresenter registerPresenter;

    @BindView(R.id.btn_register)
    Button btnRegister;

    @BindView(R.id.fl_photograh)
    RelativeLayout flPhotograh;

    @BindView(R.id.ev_register_username)
    EditText evRegisterUsername;
    @BindView(R.id.iv_clear_username)
    ImageView ivClearUsername;
    @BindView(R.id.ev_register_nickname)
    EditText evRegisterNickname;
    @BindView(R.id.iv_clear_nickname)
    ImageView ivClearNickname;
    @BindView(R.id.ev_register_password)
    EditText evRegisterPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.v_there)
    View vThere;
    @BindView(R.id.ib_photograh)
    ImageButton ibPhotograh;
    @BindView(R.id.iv_login_logo)
    CircleImageView ivLoginLogo;
    @BindView(R.id.iv_login_background)
    ImageView ivLoginBackground;
    @BindView(R.id.ib_register_return)
    ImageButton ibRegisterReturn;

    /**
     * Cached copies of the inputs, refreshed by the text watcher's afterTextChanged and, for
     * username and nickname, by their focus handlers; the register click and registSuccess read
     * these rather than the EditTexts.
     */
    private String username;
    private String nickname;
    private String password;

    /**
     * 当前背景图片id
     */
    private int currentDrawable ;

    @Override
    public void getArgs(Bundle bundle) {
        if(bundle!=null){
            // A value of 1 or 2 selects an alternate background in setBackground; a missing key
            // makes getInt return 0, which falls through to the default image.
            currentDrawable = bundle.getInt("LOGIN_MENU_IMAGE");
        }
    }

    /**
     * Created in initView; itemsOnClick and showPicPopupWindow dereference it, so both rely on
     * initView having run first.
     */
    SelectPhotoPopup selectPicPopupWindow;

    /**
     * Set to true only after a crop result (request code 2) is displayed, and passed to the
     * presenter when registering.
     */
    private boolean hasAvatar = false;
    /**
     * 为弹出窗口实现监听类
     */
    View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissing first fires the dismiss listener set in initView, which restores full
            // window alpha before any chooser opens.
            selectPicPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_exit:
                    selectPicPopupWindow.dismiss();
                    break;
                case R.id.ll_camera:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes its full image to the temp path; onActivityResult case 1
                    // crops from that same path, so the two must agree.
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(FilePathU.getTempFilePath())));

                    // Request code 1 routes the result to the camera branch of onActivityResult.
                    activity.startActivityForResult(intentFromCapture, 1);
                    break;
                case R.id.ll_local_pic:
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 0 routes the result to the gallery branch, which reads the
                    // returned content Uri.
                    activity.startActivityForResult(intentFromGallery, 0);
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    public int setView() {
        return R.layout.aty_register;
    }

    @Override
    public void initView() {

        setBackground();
        selectPicPopupWindow = new SelectPhotoPopup(RegisterActivity.this,
                itemsOnClick,true);
        // Undoes the 0.7 dimming applied in showPicPopupWindow, however the popup is closed.
        selectPicPopupWindow.setOnDismissListener(() -> {
            setScreenBackground(1f);
        });
        // One watcher serves all three fields; it cannot tell which field changed, so it uses
        // focus to decide which clear icon to show.
        evRegisterUsername.addTextChangedListener(textWatcher);
        evRegisterNickname.addTextChangedListener(textWatcher);
        evRegisterPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener() {
        // throttleFirst passes only the first click in each 800 ms window, so a quick double tap
        // sends one registration request.
        RxView.clicks(btnRegister).throttleFirst(800L ,TimeUnit.MILLISECONDS).subscribe((aVoid) -> {
                    ivClearUsername.setVisibility(View.GONE);
                    ivClearNickname.setVisibility(View.GONE);
                    ivClearPassword.setVisibility(View.GONE);
                    // The button is only visible when afterTextChanged found all three values
                    // non-empty, so these cached values are normally filled.
                    registerPresenter.regist(username,nickname,password,hasAvatar);
                }, (throwable -> BaseException.print(throwable))
        );
        RxView.clicks(ivLoginLogo).throttleFirst(500L ,TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    showPicPopupWindow();
                }, throwable -> BaseException.print(throwable)
        );
        RxView.clicks(ibPhotograh).throttleFirst(500L ,TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    showPicPopupWindow();
                }, throwable -> BaseException.print(throwable)
        );
        RxView.clicks(ibRegisterReturn).throttleFirst(500L ,TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    finish();
                }, throwable -> BaseException.print(throwable)
        );
        RxView.clicks(ivClearNickname).throttleFirst(500L ,TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    evRegisterNickname.setText("");
                }, throwable -> BaseException.print(throwable)
        );
        RxView.clicks(ivClearPassword).throttleFirst(500L ,TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    evRegisterPassword.setText("");
                }, throwable -> BaseException.print(throwable)
        );
        // The predicate returns false, so touches are observed but not consumed; touching the
        // background only hides the keyboard.
        RxView.touches(ivLoginBackground, motionEvent -> false).subscribe(
                motionEvent -> {
                    hideSoftKeyboard();
                }, throwable -> BaseException.print(throwable)
        );
        RxView.focusChanges(evRegisterUsername).subscribe(
                aBoolean -> {
                    // Re-reads the field on each focus change; the clear icon shows only while the
                    // field is focused and non-empty.
                    username = evRegisterUsername.getText().toString();
                    if (evRegisterUsername.hasFocus() && StringU.isNotEmpty(username)) {
                        ivClearUsername.setVisibility(View.VISIBLE);
                    } else {
                        ivClearUsername.setVisibility(View.GONE);
                    }
                }, throwable -> BaseException.print(throwable)
        );
        RxView.focusChanges(evRegisterNickname).subscribe(
                aBoolean -> {
                    nickname = evRegisterNickname.getText().toString();
                    if (evRegisterNickname.hasFocus() && StringU.isNotEmpty(nickname)) {
                        ivClearNickname.setVisibility(View.VISIBLE);
                    } else {
                        ivClearNickname.setVisibility(View.GONE);
                    }
                }, throwable -> BaseException.print(throwable)
        );
        RxView.focusChanges(evRegisterPassword).subscribe(
                aBoolean -> {
                    // Uses the cached password set by the text watcher, not a fresh read of the
                    // field.
                    if (evRegisterPassword.hasFocus() && StringU.isNotEmpty(password)) {
                        ivClearPassword.setVisibility(View.VISIBLE);
                    } else {
                        ivClearPassword.setVisibility(View.GONE);
                    }
                }, throwable -> BaseException.print(throwable)
        );
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // 注册布局监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    // Spacer views collapse progressively depending on which field has focus:
                    // username hides vOne, nickname hides vOne and vTwo, and password or any other
                    // focus hides all three. Once the keyboard closes, all three are restored.
                    if (isKeyboardShown(rootView)) {
                        if (evRegisterUsername.hasFocus()) {
                            vOne.setVisibility(View.GONE);
                        } else if (evRegisterNickname.hasFocus()) {
                            vOne.setVisibility(View.GONE);
                            vTwo.setVisibility(View.GONE);
                        } else {
                            vOne.setVisibility(View.GONE);
                            vTwo.setVisibility(View.GONE);
                            vThere.setVisibility(View.GONE);
                        }
                    } else {
                        vOne.setVisibility(View.VISIBLE);
                        vTwo.setVisibility(View.VISIBLE);
                        vThere.setVisibility(View.VISIBLE);
                    }
                }
        );
    }
    /**
     * 判断键盘是否显示
     *
     * @param rootView 根布局
     * @return true 显示 false 不显示
     */
    private boolean isKeyboardShown(View rootView) {
        // Threshold in dp, converted to pixels with the screen density below.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // Pixels of the root view hidden below the visible frame. Example: with density 3.0 the
        // threshold is 300 px; a root bottom of 2000 and a frame bottom of 1200 give 800, so the
        // keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    public void showPicPopupWindow() {
        // The keyboard is hidden first so the bottom-anchored popup is not shown over it.
        hideSoftKeyboard();
        selectPicPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setScreenBackground(0.7f);
        selectPicPopupWindow.setFocusable(true);
    }

    private void setBackground() {
        // 1 and 2 pick alternate backgrounds; 0 and any other value pick the first one.
        if (1 == currentDrawable) {
            ivLoginBackground.setImageResource(R.drawable.background_transition_login_menu_2);
        } else if (2 == currentDrawable) {
            ivLoginBackground.setImageResource(R.drawable.background_transition_login_menu_3);
        } else {
            ivLoginBackground.setImageResource(R.drawable.background_transition_login_menu_1);
        }
    }

    public void setScreenBackground(float alphaParams) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is fully opaque, while 0.7 dims the whole window behind the popup.
        lp.alpha = alphaParams;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component from the app-level component and a module bound to this activity as
        // the view, then injects registerPresenter.
        DaggerRegisterComponent.builder().
                appComponent(appComponent).
                registerModule(new RegisterModule(this)).
                build().
                inject(this);
    }

    /**
     * 监听输入变化
     */
    TextWatcher textWatcher = new TextWatcher() {
        // Last password text that was accepted, used to roll the field back when input is
        // rejected.
        String tmp = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the text of whichever field changed. Example: typing "a" in the nickname field
            // hides the username and password icons, because those fields are unfocused, and shows
            // the nickname icon.
            if (evRegisterUsername.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearUsername.setVisibility(View.VISIBLE);
            } else {
                ivClearUsername.setVisibility(View.GONE);
            }
            if (evRegisterNickname.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearNickname.setVisibility(View.VISIBLE);
            } else {
                ivClearNickname.setVisibility(View.GONE);
            }
            if (evRegisterPassword.hasFocus() && StringU.isNotEmpty(s)) {
                ivClearPassword.setVisibility(View.VISIBLE);
            } else {
                ivClearPassword.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields are re-read instead of using s, so the cache is correct whichever
            // field fired.
            username = evRegisterUsername.getText().toString();
            nickname = evRegisterNickname.getText().toString();
            password = evRegisterPassword.getText().toString();
            if (!StringU.isNotEmpty(username) || !StringU.isNotEmpty(nickname) || !StringU.isNotEmpty(password)) {
                // INVISIBLE rather than GONE, so the layout keeps the button's space while it is
                // hidden.
                btnRegister.setVisibility(View.INVISIBLE);
            } else {
                btnRegister.setVisibility(View.VISIBLE);
            }

            if (evRegisterPassword.hasFocus()) {
                String temp = s.toString();
                // Rejected text is replaced with tmp. setText re-enters this watcher with the
                // restored text, and the tip explains which characters are allowed. Example: tmp
                // "abc" plus a flagged character resets the field to "abc".
                if (StringU.isChinese(s.toString())) {
                    onTip(getString(R.string.pwd_only_allow));
                    evRegisterPassword.setText(tmp);
                } else {
                    tmp = temp;
                }
                // Keeps the cursor at the end after either accepting or restoring the text; with
                // tmp "abc" it lands at position 3.
                evRegisterPassword.setSelection(tmp.length());

            }

        }
    };

    @Override
    public void registSuccess(String result,String nickName,boolean has_avatar) {
        Intent data = new Intent();
        // Username and password come from the local cache; nickname and has_avatar come from the
        // presenter's arguments.
        data.putExtra("username",username);
        data.putExtra("password",password);
        data.putExtra("nickname",nickName);
        data.putExtra("has_avatar",has_avatar);
        // The caller checks for this result code from LoginMenuLoginActivity before reading the
        // extras.
        setResult(LoginMenuLoginActivity.RESULT_CODE_REGIST_OK,data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A backed-out camera, gallery or crop leaves the avatar state unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 0:
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            // Copies the picked image into the temp file, then crops it from there
                            // into the user image path, the same route the camera branch takes.
                            ImageUtils.saveToFile(getContentResolver().openInputStream(uri));
                            forwardCrop(Uri.fromFile(new File(FilePathU.getTempFilePath())),
                                    Uri.fromFile(new File(FilePathU.getUserImgFilePath())),
                                    1, 1);
                        } catch (FileNotFoundException e) {
                            // An unopenable Uri is only logged; no crop starts and hasAvatar stays
                            // as it was.
                            BaseException.print(e);
                        }
                    }
                    break;

                // 如果是调用相机拍照时
                case 1:
                    forwardCrop(Uri.fromFile(new File(FilePathU.getTempFilePath())),
                            Uri.fromFile(new File(FilePathU.getUserImgFilePath())),
                            1, 1);
                    break;

                // 取得裁剪后的图片
                case 2:
                    // Clearing the image first makes setImageURI reload the file, since a repeated
                    // crop writes to the same path and the Uri would otherwise look unchanged.
                    ivLoginLogo.setImageBitmap(null);
                    // Swaps the placeholder camera button for the circular avatar showing the
                    // cropped image.
                    ibPhotograh.setVisibility(View.GONE);
                    ivLoginLogo.setVisibility(View.VISIBLE);
                    ivLoginLogo.setImageURI(Uri.fromFile(new File(FilePathU.getUserImgFilePath())));
                    hasAvatar = true;
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTip(String tipcentent) {
        // The tip dialog is always shown on the UI thread, whatever thread calls onTip.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTipDialog(tipcentent,false);
            }
        });
        // Makes the register button clickable again after any tip.
        btnRegister.setClickable(true);
    }
}
