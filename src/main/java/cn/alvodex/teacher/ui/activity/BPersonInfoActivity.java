/*
 * Shows the signed-in user's profile: avatar, nickname and account. It also opens the screens for
 * the nickname, password, avatar preview, authentication and phone binding, plus the logout and
 * account write-off dialogs. An avatar change runs from the photo popup to the camera or gallery,
 * into cameraFile, through a 1:1 crop into cropFile, and then to the presenter. The presenter
 * uploads the file through the binder of the bound upload service. When the upload finishes,
 * onAvatarUploaded posts an UpdateProfile event on the bus. Subclasses bind the upload service,
 * which must use uploadConnection, and supply the phone-binding behaviour; user data is reloaded
 * on every onResume.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.constants.ExtraKeys;
import cn.alvodex.teacher.event.UpdateProfile;
import cn.alvodex.teacher.injection.component.PersonInfoComponentImpl;
import cn.alvodex.teacher.di.DialogModule;
import cn.alvodex.teacher.remote.UserProfileService;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.PermissionUtil2;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.view.ScanView;
import cn.alvodex.teacher.ui.presenter.AvatarPresenter;
import cn.alvodex.teacher.ui.commons.BaseOssActivity;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the ScanView for AvatarPresenter, receiving its upload-finished and message callbacks.
 */
public abstract class BPersonInfoActivity extends BaseOssActivity implements ScanView {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.iv_person_avatar)
    SimpleDraweeView ivPersonAvatar;
    @BindView(R.id.tv_change_nickname)
    TextView tvChangeNickname;
    @BindView(R.id.tv_person_account)
    TextView tvPersonAccount;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @BindView(R.id.tv_bing_phone)
    TextView tvBingPhone;
    @BindView(R.id.tv_person_info_authentication)
    TextView tvInfoAuthentication;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.rl_change_nickname)
    RelativeLayout rlChangeNickName;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_written_off)
    TextView tvWrittenOff;
    /**
     * Assigned in bindViews rather than injected, so the click handlers, result handling and
     * upload callback all depend on bindViews having run first.
     */
    AvatarPresenter presenter;
    private SelectPhotoPopup popupWindow;
    /**
     * Reloaded from UserHelper on every resume; while it is null the avatar, text and bind-phone
     * click are left untouched.
     */
    private UserInfo user;
    private View rootView;
    /**
     * Holds the raw image from either source: the camera writes into it directly, and a gallery
     * pick is copied into it as JPEG, so both paths crop from this file.
     */
    private File cameraFile;
    /**
     * Target of the 1:1 crop and the file handed to the presenter for upload when request code 2
     * returns.
     */
    private File cropFile;
    /**
     * Last remote avatar URL read from the user; it feeds the preview screen and serves as the
     * previous URL when an avatar change is tracked.
     */
    private String avatarUrl;
    /**
     * Inner listener of the presenter; the service connection attaches it to the upload binder
     * once the service connects.
     */
    private AvatarPresenter.AvatarUploadListener uploadCallback;
    /**
     * Built lazily on the first write-off click, then reused and reconfigured on each later
     * showing.
     */
    public MessageDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.aty_person_info;
    }

    @Override
    protected void initComponents() {
        PersonInfoComponentImpl.builder().initialize(new DialogModule(this)).build().inject(this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void bindViews() {
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.person_info));
        // Dismissing the popup restores full window alpha, undoing the 0.7 dim applied in
        // showPopup.
        popupWindow = new SelectPhotoPopup(this, pickerClickListener, true);
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        rootView = getWindow().getDecorView();
        cameraFile = FileStorage.getTempAvatarFile();
        cropFile = FileStorage.getAvatarFile();
        // These rows are switched to visible only when isBindPhoneEnabled() returns true. Otherwise they
        // keep their layout visibility.
        if (isBindPhoneEnabled()) {
            rlBindPhone.setVisibility(View.VISIBLE);
            rlAuthentication.setVisibility(View.VISIBLE);
            tvBingPhone.setText(getBindPhoneText());
            tvInfoAuthentication.setText(getAuthenticationText());
            rlExit.setVisibility(View.VISIBLE);
            tvWrittenOff.setVisibility(View.VISIBLE);
        }
        // Order matters here: the presenter must exist before its inner listener can be built. The
        // listener must be set before binding, because onServiceConnected reads uploadCallback.
        presenter = new AvatarPresenter(this, new UserProfileService());
        uploadCallback = presenter.new AvatarUploadListener();
        bindUploadService();
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    @Override
    public void bindClicks() {
        // Each row uses throttleFirst, so only the first click in any 500 ms window gets through.
        // For example, taps at 0 ms and 300 ms open the popup once, and a tap at 600 ms opens it
        // again; stream errors go to ErrorLogger.
        RxView.clicks(rlAvatar).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::showPopup, ErrorLogger::reportError
        );
        RxView.clicks(ivPersonAvatar).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::openAvatarPreview, ErrorLogger::reportError
        );
        RxView.clicks(rlChangeNickName).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::openChangeNickName, ErrorLogger::reportError
        );
        RxView.clicks(rlChangePassword).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::openChangePassword, ErrorLogger::reportError
        );
        RxView.clicks(rlAuthentication).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::startAuthentication, ErrorLogger::reportError
        );
        RxView.clicks(rlExit).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::confirmExit, ErrorLogger::reportError
        );
        RxView.clicks(ibHeaderBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::onBackClicked, ErrorLogger::reportError
        );
        RxView.clicks(rlBindPhone).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::onBindPhoneClicked, ErrorLogger::reportError
        );
        RxView.clicks(tvWrittenOff).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                this::showWrittenOffDialog, ErrorLogger::reportError
        );
    }

    private void showPopup(Void unused) {
        // Anchored to the bottom centre of the decor view, while the whole window is dimmed to 0.7
        // alpha behind it.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.7f);
        playSound(16);
    }

    private void openAvatarPreview(Void avoid){
        Bundle bundle = new Bundle();
        // avatarUrl stays null until a resume has loaded a user, in which case the preview gets a
        // null URL.
        bundle.putString(ExtraKeys.AVATAR_URL,avatarUrl);
        openActivity(BPersonAvatarActivity.class,bundle);
    }
    private void openChangeNickName(Void avoid) {
        openActivity(BChangeNickNameActivity.class, false);
    }

    private void openChangePassword(Void unused) {
        openActivity(BChangePasswordActivity.class, false);
    }

    private void startAuthentication(Void unused) {
        presenter.checkAuthentication();
    }


    /**
     * 点击退出
     */
    private void confirmExit(Void unused) {
        showLogoutDialog(getString(R.string.sure_to_exit));
    }

    /**
     * 点击关闭
     */
    private void onBackClicked(Void unused) {
        finish();
    }

    private void onBindPhoneClicked(Void unused) {
        // Does nothing until a user is loaded; an empty mobile per StringU.isEmpty leads to
        // binding, otherwise to changing the existing number.
        if (user == null)
            return;
        if (StringU.isEmpty(user.getMobile())) {
            toBindPhone();
        } else {
            toHaveBindPhone();
        }
    }

    /**
     * 显示注销帐号的弹框
     */
    private void showWrittenOffDialog(Void unused) {
        if (confirmDialog == null) {
            confirmDialog = new MessageDialog(activity, R.style.alert_dialog);
        }
        // The dialog can't be dismissed by touching outside it and slides in from the top over 700
        // ms. The left button has no listener, and the right button runs confirmWrittenOff.
        confirmDialog.setOutsideDismissible(false).setMessageRes(R.string.confirm_written_off).setCancelableOnTouchOutside(false)
                .setAnimDuration(700).setAnimType(AnimationType.Slidetop)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setLeftListener(null).setRightListener(this::confirmWrittenOff);
        confirmDialog.show();
    }

    private void confirmWrittenOff(View view) {
        presenter.logout();
        confirmDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes the screen reflect whatever UserHelper holds each time the activity
        // returns to the foreground.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        user = UserHelper.getCurrentUser();
        loadAvatar();
        loadUserText();
    }

    private void loadAvatar() {
        // The bound views are null after unbinding, so both they and the user are checked before
        // use; an empty URL keeps the current image.
        if (ivPersonAvatar == null)
            return;
        if (user == null)
            return;
        avatarUrl = user.getFigure_url();

        if (user != null && !StringU.isEmpty(avatarUrl)) {
            ivPersonAvatar.setImageURI(Uri.parse(avatarUrl));
        }
    }

    private void loadUserText() {
        if (tvChangeNickname == null)
            return;
        if (tvPersonAccount == null)
            return;
        if (user == null)
            return;
        tvChangeNickname.setText(user.getNickname());
        tvPersonAccount.setText(user.getUsername());
    }

    /**
     * Implementations are expected to bind with uploadConnection, since onDestroy unbinds exactly
     * that connection.
     */
    protected abstract void bindUploadService();

    /**
     * Null until the service connects; it is passed as is to presenter.uploadAvatar.
     */
    private OSSUploadService.UploadBinder uploadBinder;

    protected ServiceConnection uploadConnection = new ServiceConnection() {
        // Casts the binder to the upload service's type and routes its progress to the presenter's
        // listener. A disconnect only logs and leaves the old binder in place.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (OSSUploadService.UploadBinder) service;
            uploadBinder.setProgressListener(uploadCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("onServiceDisconnected", "ServiceDisconnected " + name);
        }
    };

    @Override
    public void onAvatarUploaded(String localPath, String remoteUrl) {
        ivPersonAvatar.setImageURI(Uri.parse(remoteUrl));
        Map<String, Object> properties = new HashMap<>();
        properties.put("user_avatar", remoteUrl);
        final UpdateProfile updateProfile = new UpdateProfile();
        updateProfile.setPropertiesMap(properties);
        BusHelper.getBus().post(updateProfile);
        presenter.trackAvatarChange(remoteUrl, avatarUrl);
    }

    @Override
    public void showToast(String text) {
        // Presenter messages are shown through the base class error display.
        showError(text);
    }


    View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first, which also restores window alpha. Each option view
            // must carry an Integer tag: 1 captures, 2 picks from the gallery, and any other tag
            // does nothing more.
            popupWindow.dismiss();
            int resId = (Integer) v.getTag();
            switch (resId) {
                //照相
                case 1:
                    // Without camera permission, an explanation dialog is shown instead of
                    // launching capture.
                    if (!PermissionUtil2.hasCameraPermission(BPersonInfoActivity.this)) {
                        showFinishableDialogWithContent(getString(R.string.cameranopermission), getString(R.string.camerapermission), false);
                    } else {
                        try {
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri path;

                            // EXTRA_OUTPUT makes the camera write the full image into cameraFile,
                            // so the result for request 1 carries no data and is read from that
                            // file.
                            path = Uri.fromFile(cameraFile);

                            i.putExtra(MediaStore.EXTRA_OUTPUT, path);
                            activity.startActivityForResult(i, 1);
                        } catch (Exception e) {
                            ErrorLogger.reportError(e);
                        }
                    }


                    break;
                //相册
                case 2:
                    // Requests any image type from a content picker, returning under request code
                    // 0.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(intent, 0);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-cancelled results are handled. Request 0 copies the picked content into
        // cameraFile and then crops it, request 1 crops the camera photo, and request 2 uploads
        // cropFile; other codes fall through to super.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(uri);
                            BitmapLoader.saveToJpeg(cameraFile, inputStream);
                            cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile), 1, 1);
                        } catch (IOException e) {
                            ErrorLogger.reportError(e);
                        }
                    }
                    break;

                case 1:
                    cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile), 1, 1);
                    break;
                case 2:
                    presenter.uploadAvatar(uploadBinder, cropFile.getPath());
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Read once in bindViews to decide whether the phone, authentication, exit and write-off rows
     * become visible.
     */
    protected abstract boolean isBindPhoneEnabled();

    protected abstract String getBindPhoneText();

    protected abstract String getAuthenticationText();

    /**
     * 绑定手机号
     */
    protected abstract void toBindPhone();

    /**
     * 修改手机号
     */
    protected abstract void toHaveBindPhone();


    /**
     * 设置窗口的背景
     */

    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. showPopup sets 0.7 and dismissing the
        // popup sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection that the subclass bound in bindUploadService.
        unbindService(uploadConnection);
    }

}
