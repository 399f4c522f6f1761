/*
 * Runs the sign-up screen: three boxes for username, nickname and password, an optional avatar
 * taken by camera or picked from the gallery and cropped square, and a register button. A shared
 * text watcher and focus listeners keep the cached username, nickname and password fields in step
 * with the boxes and show the register button only when all three are filled. The avatar goes from
 * camera or gallery to crop to the logo view, which sets hasAvatar. Registration goes to the
 * injected presenter with the upload binder, which exists only once OSSUploadService connects, and
 * finishWithResult hands the details back to the login screen.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.injection.component.RegisterComponentImpl;
import cn.alvodex.teacher.remote.SignupService;
import cn.alvodex.teacher.di.RegisterViewPresenterModule;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.view.DialogView;
import cn.alvodex.teacher.ui.contract.RegisterPresenter;
import cn.alvodex.teacher.ui.commons.BaseOssActivity;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.FileStorage;
import com.alvodex.teacher.views.imageview.CircleImageView;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 注册页
 */
public class BReginsterActivity extends BaseOssActivity implements DialogView {
    /**
     * Bottom popup offering camera or gallery; it is built in bindViews with photoPickListener as
     * its click handler.
     */
    SelectPhotoPopup photoPopup;

    //上传的回调
    private cn.alvodex.teacher.ui.presenter.RegisterPresenter.AvatarUploadListener uploadCallback;

    /**
     * Request codes matched in onActivityResult: the gallery uses 0, the camera 1, and the crop
     * result is expected under 2.
     */
    private static final int REQUEST_FROM_CAMERA = 1;
    private static final int REQUEST_FROM_MEDIA = 0;

    private static final int REQUEST_CROP_PHOTO = 2;
    @Inject
    RegisterPresenter presenter;

    /**
     * Full-size image, written by the camera or copied from the gallery, and the input of the
     * crop.
     */
    private File cameraFile;

    /**
     * Square crop output; it is what the logo view shows once the crop result arrives.
     */
    private File cropFile;

    /**
     * Cached text of the username box, refreshed on every text change and on focus change; it is
     * what submitRegistration and finishWithResult send.
     */
    private String username;

    @BindView(ResourceIds.Id.iv_clear_username)
    ImageView ivClearUsername;

    @BindView(ResourceIds.Id.iv_clear_nickname)
    ImageView ivClearNickname;

    @BindView(ResourceIds.Id.iv_clear_password)
    ImageView ivClearPassword;

    private String nickname;

    private String password;

    @BindView(ResourceIds.Id.ev_register_username)
    EditText evRegisterUsername;

    @BindView(ResourceIds.Id.ev_register_nickname)
    EditText evRegisterNickname;

    @BindView(ResourceIds.Id.ev_register_password)
    EditText evRegisterPassword;

    @BindView(ResourceIds.Id.iv_login_background)
    ImageView ivLoginBackground;

    /**
     * Background choice read in onPreCreate: 1 and 2 pick the second and third backgrounds, and
     * any other value, including 0 when nothing was saved, picks the first.
     */
    private int menuImageType;

    @BindView(ResourceIds.Id.ib_photograh)
    ImageButton ibPhotograh;

    @BindView(ResourceIds.Id.btn_register)
    Button btnRegister;

    @BindView(ResourceIds.Id.ib_register_return)
    ImageButton ibRegisterReturn;

    @BindView(ResourceIds.Id.iv_login_logo)
    CircleImageView ivLoginLogo;

    @BindView(ResourceIds.Id.fl_photograh)
    RelativeLayout flPhotograh;

    @BindView(ResourceIds.Id.v_one)
    View vOne;

    @BindView(ResourceIds.Id.v_two)
    View vTwo;

    @BindView(ResourceIds.Id.v_there)
    View vThere;

    /**
     * Null until OSSUploadService connects, so a register click before that passes null to the
     * presenter.
     */
    private OSSUploadService.UploadBinder uploadBinder;

    /**
     * Becomes true only after a crop result arrives, and is passed to submitRegistration.
     */
    private boolean hasAvatar = false;

    /**
     * onServiceConnected runs some time after bindService returns, by which point bindViews has
     * already set uploadCallback, so the binder always receives a non-null listener.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (OSSUploadService.UploadBinder) service;
            uploadBinder.setProgressListener(uploadCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onPreCreate(Bundle bundle) {
        // With no saved bundle menuImageType keeps 0, and a bundle without the key also yields 0;
        // both select the default background.
        if (bundle != null) {
            menuImageType = bundle.getInt("LOGIN_MENU_IMAGE");
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.aty_register;
    }

    @Override
    public void bindViews() {
        // Reads menuImageType, so onPreCreate has to have run before this for a saved choice to
        // apply.
        setBackground();
        photoPopup = new SelectPhotoPopup(this, photoPickListener, true);
        photoPopup.setOnDismissListener(this::restoreWindowAlpha);
        cameraFile = FileStorage.getTempAvatarFile();
        cropFile = FileStorage.getAvatarFile();

        // One watcher serves all three boxes; it tells them apart by which box has focus.
        evRegisterUsername.addTextChangedListener(textWatcher);
        evRegisterNickname.addTextChangedListener(textWatcher);
        evRegisterPassword.addTextChangedListener(textWatcher);
        // The upload listener belongs to a new RegisterPresenter, not to the injected
        // presenter.
        uploadCallback = new cn.alvodex.teacher.ui.presenter.RegisterPresenter(this, new SignupService()).new AvatarUploadListener();
        // BIND_AUTO_CREATE starts the service if needed; the matching unbindService is in
        // onDestroy.
        bindService(new Intent(this, OSSUploadService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    @Override
    protected void initComponents() {
        RegisterComponentImpl.builder()
                .initialize(new RegisterViewPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * 绑定事件
     */
    @Override
    public void bindClicks() {
        // throttleFirst lets the first click through and drops further clicks for 800 ms here and
        // 500 ms on the other buttons, so a quick double tap does not submit twice.
        RxView.clicks(btnRegister)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onRegister, ErrorLogger::reportError);
        RxView.clicks(ivLoginLogo)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onLogoClick, ErrorLogger::reportError);
        RxView.clicks(ibPhotograh)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPhotoClick, ErrorLogger::reportError);
        RxView.clicks(ibRegisterReturn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick, ErrorLogger::reportError);
        RxView.clicks(ivClearUsername)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::clearUsername, ErrorLogger::reportError);
        RxView.clicks(ivClearNickname)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::clearNickname, ErrorLogger::reportError);
        RxView.clicks(ivClearPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::clearPassword, ErrorLogger::reportError);
        // The predicate answers false for every event, so each touch on the background reaches
        // onBackgroundTouch, which hides the keyboard, while the touch is not reported as
        // consumed.
        RxView.touches(ivLoginBackground, BReginsterActivity::shouldIgnoreTouch)
                .subscribe(this::onBackgroundTouch, ErrorLogger::reportError);
        RxView.focusChanges(evRegisterUsername)
                .subscribe(this::onUsernameFocusChanged, ErrorLogger::reportError);
        RxView.focusChanges(evRegisterNickname)
                .subscribe(this::onNicknameFocusChanged, ErrorLogger::reportError);
        RxView.focusChanges(evRegisterPassword)
                .subscribe(this::onPasswordFocusChanged, ErrorLogger::reportError);
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Runs on every layout pass of the content view, which includes the keyboard opening or
        // closing, so the dividers follow the keyboard.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateDividers(rootView);
        });
    }

    private void onRegister(Void v) {
        // Hides all clear icons before submitting; the presenter receives the cached field values,
        // not fresh reads of the boxes.
        ivClearUsername.setVisibility(View.GONE);
        ivClearNickname.setVisibility(View.GONE);
        ivClearPassword.setVisibility(View.GONE);
        presenter.submitRegistration(uploadBinder, username, nickname, password, hasAvatar);
    }

    private void onLogoClick(Void v) {
        showPhotoPopup();
    }

    private void onPhotoClick(Void v) {
        showPhotoPopup();
    }

    private void onBackClick(Void v) {
        finish();
    }

    private void clearUsername(Void v) {
        evRegisterUsername.setText("");
    }

    private void clearNickname(Void v) {
        evRegisterNickname.setText("");
    }

    private void clearPassword(Void v) {
        evRegisterPassword.setText("");
    }

    private static Boolean shouldIgnoreTouch(MotionEvent event) {
        return false;
    }

    private void onBackgroundTouch(MotionEvent event) {
        hideKeyboard();
    }

    private void onUsernameFocusChanged(Boolean b) {
        // Rereads the box on focus change as well, so the cached username is current even without
        // a text change.
        username = evRegisterUsername.getText().toString();
        if (evRegisterUsername.hasFocus() && StringU.isNotEmpty(username)) {
            ivClearUsername.setVisibility(View.VISIBLE);
        } else {
            ivClearUsername.setVisibility(View.GONE);
        }
    }

    private void onNicknameFocusChanged(Boolean b) {
        // Rereads the nickname box on focus change too, before deciding whether its clear icon
        // shows.
        nickname = evRegisterNickname.getText().toString();
        if (evRegisterNickname.hasFocus() && StringU.isNotEmpty(nickname)) {
            ivClearNickname.setVisibility(View.VISIBLE);
        } else {
            ivClearNickname.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the two handlers above, this one does not reread the box; it checks the password
     * field last written by afterTextChanged.
     */
    private void onPasswordFocusChanged(Boolean b) {
        //密码的变化监听
        if (evRegisterPassword.hasFocus() && StringU.isNotEmpty(password)) {
            ivClearPassword.setVisibility(View.VISIBLE);
        } else {
            ivClearPassword.setVisibility(View.GONE);
        }
    }

    private void updateDividers(View rootView) {
        // With the keyboard up, hides dividers from the top down to the focused box: username
        // hides one, nickname two, and the password box or no focused box hides all three.
        // Dividers come back only when the keyboard closes, so moving focus upward with the
        // keyboard open leaves the lower ones hidden.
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

    private boolean isKeyboardShown(View rootView) {
        // Threshold in dp, converted to pixels below by multiplying with the screen density.
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // Height of the root view hidden below the visible frame. Example: root bottom 2000 px and
        // visible bottom 1200 px give 800; with density 3 the limit is 300 px, so the keyboard
        // counts as shown.
        int heightDiff = rootView.getBottom() - rect.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        return isKeyboardShown;
    }

    /**
     * 显示头像编辑对话框
     */
    public void showPhotoPopup() {
        // Dims the window to 0.7 while the popup is open; restoreWindowAlpha, set as its dismiss
        // listener, brings it back to 1.
        hideKeyboard();
        photoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.7f);
        photoPopup.setFocusable(true);
    }

    private void setBackground() {
        if (1 == menuImageType) {
            ivLoginBackground.setImageResource(ResourceIds.Drawable.background_transition_login_menu_2);
        } else if (2 == menuImageType) {
            ivLoginBackground.setImageResource(ResourceIds.Drawable.background_transition_login_menu_3);
        } else {
            ivLoginBackground.setImageResource(ResourceIds.Drawable.background_transition_login_menu_1);
        }
    }

    /**
     * 监听用户名，密码输入框的变化 并且自动调整按钮的状态/显示
     */
    TextWatcher textWatcher = new TextWatcher() {
        // Last password text without Chinese characters; it starts empty and is what the box
        // reverts to.
        String lastPassword = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 改变之后的操作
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
            //用户名
            username = evRegisterUsername.getText().toString();
            //昵称
            nickname = evRegisterNickname.getText().toString();
            //密码
            password = evRegisterPassword.getText().toString();

            // INVISIBLE keeps the button's space in the layout while it is hidden, so the screen
            // does not shift as fields fill.
            if (StringU.isNotEmpty(username) && StringU.isNotEmpty(nickname) && StringU.isNotEmpty(password)) {
                btnRegister.setVisibility(View.VISIBLE);
            } else {
                btnRegister.setVisibility(View.INVISIBLE);
            }
            // The Chinese check runs only while the password box has focus. Reverting with setText
            // calls this watcher again with the old text, which passes and sets lastPassword to
            // itself. Example: lastPassword "ab", typing gives "ab中", an error shows, the box
            // returns to "ab" and the cursor moves to position 2.
            if (evRegisterPassword.hasFocus()) {
                String cloneCharSequence = s.toString();
                if (StringU.containChinese(s.toString())) {
                    showError(getString(ResourceIds.StringRes.pwd_only_allow));
                    evRegisterPassword.setText(lastPassword);
                } else {
                    lastPassword = cloneCharSequence;
                }
                evRegisterPassword.setSelection(lastPassword.length());
            }
        }
    };

    /**
     * 设置屏幕的透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changing the LayoutParams object alone has no visible effect; setAttributes applies it
        // to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 拍照或从相册选取
     */
    View.OnClickListener photoPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            photoPopup.dismiss();
            // The tag has to hold an Integer; values other than 1 and 2 only close the popup,
            // which also restores the window alpha.
            int requestType = (int) v.getTag();
            // 弹窗按钮的 tag：1 拍照，2 从相册选取
            switch (requestType) {
                case 1:
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to cameraFile, so its result needs no data;
                    // onActivityResult then crops that file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    try {
                        activity.startActivityForResult(intent, REQUEST_FROM_CAMERA);
                    } catch (Exception e) {
                        // A failure to start the camera is reported and the screen stays as it
                        // was.
                        ErrorLogger.reportError(e);
                    }
                    break;
                case 2:
                    // The gallery returns the chosen image as a content URI in the result data.
                    intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(intent, REQUEST_FROM_MEDIA);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 把注册信息返回给登录页
     */
    @Override
    public void finishWithResult(String message, String nickname, boolean hasAvatar) {
        // nickname and hasAvatar here are the parameters, which shadow the fields, while username
        // and password come from the cached fields.
        Intent data = new Intent();
        data.putExtra("username", username);
        data.putExtra("password", password);
        data.putExtra("nickname", nickname);
        data.putExtra("has_avatar", hasAvatar);
        setResult(BLoginActivity.RESULT_REGISTERED, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request of any kind skips all handling; super still runs for every result.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_FROM_MEDIA:
                    // The gallery image is copied into cameraFile as JPEG first, so both sources
                    // reach the crop the same way: cameraFile in, cropFile out, aspect 1:1.
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            InputStream is = getContentResolver().openInputStream(uri);
                            BitmapLoader.saveToJpeg(cameraFile, is);
                            cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile), 1, 1);
                        } catch (FileNotFoundException e) {
                            ErrorLogger.reportError(e);
                        }
                    }
                    break;
                case REQUEST_FROM_CAMERA:
                    cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile), 1, 1);
                    break;
                case REQUEST_CROP_PHOTO:
                    // Clearing the image first makes the logo reload even when the crop URI equals
                    // the one already shown, since ImageView skips setImageURI for an equal URI.
                    ivLoginLogo.setImageBitmap(null);
                    ibPhotograh.setVisibility(View.GONE);
                    ivLoginLogo.setVisibility(View.VISIBLE);
                    ivLoginLogo.setImageURI(Uri.fromFile(new File(cropFile.getPath())));
                    hasAvatar = true;
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFinishableDialog(message, false);
            }
        });
        // Makes the register button clickable again so another attempt can follow the dialog.
        btnRegister.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in bindViews; the connection is released when the screen is
        // destroyed.
        unbindService(serviceConnection);
    }
}
