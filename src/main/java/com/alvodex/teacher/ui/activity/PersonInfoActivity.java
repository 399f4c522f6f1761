/*
 * Shows the signed-in teacher's profile and lets them change the avatar or go to the nickname,
 * password, phone-binding, authentication and exit flows. Each onResume rereads the teacher record
 * from UsermeU and refills the avatar, nickname and account views. To change the avatar, the
 * picker popup starts either the camera (request 1) or the gallery (request 0). onActivityResult
 * then stages the image in tempFile, crops it into file, and on request 2 hands file's path to the
 * presenter. When onChangeAvatar is called with the uploaded URL, the new image is shown, an
 * UpdateProfile event is posted, and the new and old URLs go back to the presenter.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerPersonInfoComponent;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.event.UpdateProfile;
import com.alvodex.teacher.modules.PersonInfoModule;
import com.alvodex.teacher.ui.commons.BaseOssActivity;
import com.alvodex.teacher.ui.features.IPersonInfoView;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;
import com.alvodex.teacher.utils.tools.FileU;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;
import com.alvodex.teacher.views.imageview.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PersonInfoActivity extends BaseOssActivity implements IPersonInfoView {

    @Inject
    PersonInfoPresenter personInfoPresenter;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.tv_change_nickname)
    TextView tvChangeNickname;
    @BindView(R.id.tv_person_account)
    TextView tvPersonAccount;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    /**
     * Created in initView, so onClick and itemsOnClick rely on initView having run; its dismiss
     * listener restores full window opacity, undoing the 0.7 dimming applied when rl_avatar opens
     * it.
     */
    private SelectPhotoPopup selectPicPopupWindow;
    // 裁剪原图的存放位置
    private File tempFile;
    // 裁剪后图片的位置
    private File file;
    /**
     * This screen's window decor view, used only as the anchor that showAtLocation needs for the
     * picker popup.
     */
    private View parent;
    /**
     * Avatar URL captured by the last setAvatar call; onChangeAvatar passes it as the previous
     * value to saveChangeAvatarEvent.
     */
    private String oldAvator;
    /**
     * Null until the first onResume, and stays null if UsermeU returns null; setAvatar,
     * setPersonInfo and the bind-phone branch all skip their work in that case.
     */
    private TeacherInfo teacherInfo;

    @Override
    public void getArgs(Bundle bundle) {
    }

    @Override
    public int setView() {
        return R.layout.aty_person_info;
    }

    @Override
    public void initView() {
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.person_info));
        selectPicPopupWindow = new SelectPhotoPopup(this, itemsOnClick, true);
        selectPicPopupWindow.setOnDismissListener(() -> setScreenBackground(1f));
        parent = getWindow().getDecorView();
        tempFile = FileU.getTempAvatarFile();
        file = FileU.getAvatarFile();
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerPersonInfoComponent.builder()
                .appComponent(appComponent)
                .personInfoModule(new PersonInfoModule(this))
                .build()
                .inject(this);
    }

    /**
     * One handler for eight ids: the avatar row opens the photo picker, while tapping the avatar
     * image itself opens the full-size viewer.
     */
    @OnClick({R.id.rl_avatar, R.id.iv_person_avatar, R.id.rl_change_nickname, R.id.rl_change_password, R.id.rl_bind_phone, R.id.rl_authentication, R.id.rl_exit, R.id.ib_header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                selectPicPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setScreenBackground(0.7f);
                break;
            case R.id.iv_person_avatar:
                openActivity(PersonInfoAvatarActivity.class, false);
                break;
            case R.id.rl_change_nickname:
                openActivity(ChangeNicknameActivity.class, false);
                break;
            case R.id.rl_change_password:
                openActivity(ChangePasswordActivity.class, false);
                break;
            case R.id.rl_bind_phone:
                // Before a record is loaded the tap does nothing, since the phone state is
                // unknown.
                if (teacherInfo == null) {
                    break;
                }
                String mobile = teacherInfo.getMobile();
                // An empty mobile leads to the bind screen; any stored number opens the
                // already-bound screen instead.
                if (StringU.isEmpty(mobile)) {
                    openActivity(BindPhoneActivity.class);
                } else {
                    openActivity(HaveBindPhoneActivity.class);
                }
                break;
            case R.id.rl_authentication:
                // Only triggers the presenter; this class reacts in noAuthentication by opening
                // AuthenticationActivity and in haveAuthentication by showing the message.
                personInfoPresenter.getAuthenticationResult();
                break;
            case R.id.rl_exit:
                showExitAlvodexDialog(getString(R.string.sure_to_exit));
                break;
            case R.id.ib_header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume makes the views show whatever UsermeU holds after returning
        // from the screens opened here.
        getTeacherInfo();
    }

    private void getTeacherInfo() {
        teacherInfo = UsermeU.getTeacherInto();
        setAvatar();
        setPersonInfo();
    }

    private void setAvatar() {
        // Unbound views or a missing record leave the current image and oldAvator untouched.
        if (ivPersonAvatar == null || teacherInfo == null) {
            return;
        }
        oldAvator = teacherInfo.getFigure_url();
        // An empty figure URL shows the bundled default; otherwise the remote image loads with the
        // default as placeholder, both resized to 73 by 73 pixels.
        if (teacherInfo == null || StringU.isEmpty(oldAvator)) {
            Picasso.with(TeacherApplication.context())
                    .load(R.drawable.default_avator)
                    .resize(73, 73)
                    .into(ivPersonAvatar);
        } else {
            Picasso.with(TeacherApplication.context())
                    .load(oldAvator)
                    .placeholder(R.drawable.default_avator)
                    .resize(73, 73)
                    .into(ivPersonAvatar);
        }
    }

    private void setPersonInfo() {
        if (tvChangeNickname == null ||
                tvPersonAccount == null ||
                teacherInfo == null) {
            return;
        }
        tvChangeNickname.setText(teacherInfo.getNickname());
        tvPersonAccount.setText(teacherInfo.getUsername());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop leaves the files and avatar alone;
        // super.onActivityResult still runs for every result.
        if (resultCode != RESULT_CANCELED) { //是否选择，没选择就不会继续
            switch (requestCode) {
                case 0: //从图库
                    Uri originalUri = data.getData();
                    if (originalUri != null) {
                        try {
                            // Copies the picked content into tempFile as a JPEG so gallery and
                            // camera images are cropped from the same local file; on IOException
                            // the error is printed and no crop starts.
                            BitmapUtil.saveToJpeg(tempFile, this.getContentResolver().openInputStream(originalUri));
                            forwardCrop(Uri.fromFile(tempFile), Uri.fromFile(file), 1, 1);
                        } catch (IOException e) {
                            BaseException.print(e);
                        }
                    }
                    break;
                case 1: //相机
                    // The camera was told through EXTRA_OUTPUT to write into tempFile, so the crop
                    // reads it with no copy.
                    forwardCrop(Uri.fromFile(tempFile), Uri.fromFile(file), 1, 1);  //照相
                    break;
                case 2: //裁剪完成，上传图片
                    // Uploads whatever file holds, the crop target passed to forwardCrop in the
                    // earlier steps.
                    personInfoPresenter.sendImageFile(file.getPath());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onChangeAvatar(String result, String figureUrl) {
        Picasso.with(TeacherApplication.context())
                .load(figureUrl)
                .into(ivPersonAvatar);
        // Any Otto subscriber for UpdateProfile receives the new URL under the key user_avatar.
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("user_avatar", figureUrl);
        UpdateProfile updateProfile = new UpdateProfile();
        updateProfile.setPropertiesMap(propertiesMap);
        OttoManager.getInstance().post(updateProfile);
        // Sends the new URL together with oldAvator, which still holds the address shown before
        // this upload.
        personInfoPresenter.saveChangeAvatarEvent(figureUrl, oldAvator);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setScreenBackground(float alphaParams) {
        //获取窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置透明度  0.0-1.0  完全透明-完全不透明
        params.alpha = alphaParams;
        //设置(添加)窗体的属性
        getWindow().setAttributes(params);
    }

    // 为弹出窗口实现监听类
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismissing first fires the dismiss listener, so opacity is restored before the
            // camera or gallery starts.
            selectPicPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_camera:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    // Request code 1 routes the result to the camera branch of onActivityResult.
                    activity.startActivityForResult(intentFromCapture, 1);
                    break;
                case R.id.ll_local_pic:
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*");
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 0 routes to the gallery branch, which reads the chosen Uri from
                    // the result intent.
                    activity.startActivityForResult(intentFromGallery, 0);
                    break;
                case R.id.ll_exit:
                    selectPicPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void noAuthentication() {
        openActivity(AuthenticationActivity.class, false);
    }

    @Override
    public void haveAuthentication(String message) {
        onTip(message);
    }

}
