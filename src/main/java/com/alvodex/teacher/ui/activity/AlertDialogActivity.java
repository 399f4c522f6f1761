/*
 * Acts as a configurable dialog screen driven entirely by intent extras. onPreCreate reads the
 * message, title, list position, flags for hiding the title, showing two buttons and showing an
 * input box, an image path and preset input text; bindViews applies them. ok returns RESULT_OK
 * with the position and the input text and, for a real position, stores it in
 * ChatActivity.pendingMessagePosition. cancel and any touch that reaches the activity just finish.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.easemob.EasemobCache;
import com.alvodex.teacher.image.ImageFiles;
import com.easemob.util.ImageUtils;

import java.io.File;

public class AlertDialogActivity extends BaseActivity {
    /**
     * 根据布尔值决定是否显示输入框
     */
    private boolean isEditTextShow;
    /**
     * 根据布尔值决定是否显示取消title
     */
    private boolean hasCancelTitle;
    /**
     * 根据布尔值决定是否显示取消按钮
     */
    private boolean hasCancelButton;
    private String activityName;
    private String forwardImage;
    private String editText;
    @BindView(R.id.ll_double_btn)
    LinearLayout llDoubleBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_alert_message)
    TextView tvAlertMessage;
    private String message;
    private String title;
    private int position;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // getExtras returns null when the intent has no extras, so callers must always pass at
        // least one for the reads below to work.
        Bundle extras = getIntent().getExtras();
        message = extras.getString("msg");
        activityName = extras.getString("activity_name", "");
        title = extras.getString("title");
        // -1 means no position; ok uses it to decide whether to set ChatActivity's pending
        // position.
        position = extras.getInt("position", -1);
        hasCancelTitle = extras.getBoolean("hasCancelTitle",false);
        hasCancelButton = extras.getBoolean("hasCancelButton",false);
        isEditTextShow = extras.getBoolean("isEditTextShow",false);
        forwardImage = extras.getString("forwardImage");
        editText = extras.getString("edit_text");
    }

    @Override
    protected void bindViews() {
        if (message != null) tvAlertMessage.setText(message);
        if (title != null) tvTitle.setText(title);
        // Hides the title even when a title extra was supplied.
        if(hasCancelTitle){
            tvTitle.setVisibility(View.GONE);
        }
        // Exactly one of the single OK button and the two-button row is visible.
        if (hasCancelButton) {
            llDoubleBtn.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);
        } else {
            llDoubleBtn.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
        }
        // An image replaces the text message. A path that is not an existing file is first
        // resolved through ImageFiles, and the bitmap is cached under that resolved path so a
        // later dialog for the same image skips decoding.
        if(forwardImage!=null){
            if(!new File(forwardImage).exists()){
                forwardImage = ImageFiles.resolvePath(forwardImage);
            }
            ivIcon.setVisibility(View.VISIBLE);
            tvAlertMessage.setVisibility(View.GONE);
            if(EasemobCache.getInstance().getBitmap(forwardImage) == null){
                // Decoded scaled to about 150 by 150 rather than at full size, which keeps the
                // cached bitmap small.
                Bitmap bitmap = ImageUtils.decodeScaleImage(forwardImage, 150, 150);
                ivIcon.setImageBitmap(bitmap);
                EasemobCache.getInstance().putBitmap(forwardImage,bitmap);
            }else{
                ivIcon.setImageBitmap(EasemobCache.getInstance().getBitmap(forwardImage));
            }
        }
        // When the box stays hidden, ok still reads etMessage, so "edittext" in the result is
        // whatever the hidden field holds.
        if(isEditTextShow){
            etMessage.setVisibility(View.VISIBLE);
            etMessage.setText(editText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_dialog_alert;
    }

    @Override
    public void bindEvents() {

    }

    public void ok(View view) {
        setResult(RESULT_OK, new Intent().putExtra("position", position).
                putExtra("edittext", etMessage.getText().toString()));
        // With the default -1 nothing is written, so an earlier pending position is left as it
        // was.
        if (position != -1) {
            ChatActivity.pendingMessagePosition = position;
        }
        switch (activityName) {
            case "ScheduleActivity":

                break;
            default:
                break;
        }
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * Called for touches that no child view consumes, so tapping outside the widgets closes the
     * dialog without setting a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initComponents() {
    }
}
