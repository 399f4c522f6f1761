/*
 * Runs one chat screen, single or group, on top of the EMChatManager SDK. bindViews calls
 * setupConversation, which reads the chat target from the intent, loads the conversation, fills
 * the ListView through ChatAdapter and registers a connection listener. Outgoing text, voice,
 * image and video messages are each built as an EMMessage, added to the shared conversation and
 * shown by refreshing the adapter. Camera, gallery and video picks come back through
 * onActivityResult under fixed request codes. SDK events reach onEvent and are pushed onto the UI
 * thread with runOnUiThread, while VoiceTouchListener drives hold-to-talk recording together with
 * the wake lock and micHandler.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.utils.tools.EnvironmentU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.ChatAdapter;
import com.alvodex.teacher.adapter.VoicePlayer;
import com.alvodex.teacher.utils.tools.ChatHelper;
import com.alvodex.teacher.event.ConversationUpdateEvent;
import com.alvodex.teacher.event.UnreadCountResetEvent;
import com.alvodex.teacher.tools.ContactUtil;
import com.alvodex.teacher.tools.PasteEditText;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatActivity extends BaseActivity
        implements View.OnClickListener, EMEventListener{

    @BindView(R.id.btn_more)
    Button btnMore;

    @BindView(R.id.et_sendmessage)
    PasteEditText etSendMessage;

    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;

    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;

    @BindView(R.id.edittext_layout)
    RelativeLayout rlEditText;

    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;

    @BindView(R.id.more)
    LinearLayout llMore;

    @BindView(R.id.btn_voice_call)
    ImageView btnVoiceCall;

    @BindView(R.id.btn_video_call)
    ImageView btnVideoCall;

    @BindView(R.id.btn_take_picture)
    ImageView btnTakePicture;

    @BindView(R.id.btn_picture)
    ImageView btnPicture;

    @BindView(R.id.btn_location)
    ImageView btnLocation;

    @BindView(R.id.btn_file)
    ImageView btnFile;

    @BindView(R.id.lv_chat)
    ListView lvChat;

    @BindView(R.id.pb_load_more)
    ProgressBar pbLoadMore;

    @BindView(R.id.mic_image)
    ImageView ivMic;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @BindView(R.id.btn_video)
    ImageView btnVideo;

    @BindView(R.id.bar_bottom)
    LinearLayout llBarBottom;

    @BindView(R.id.vPager)
    ViewPager vPager;

    @BindView(R.id.ll_face_container)
    LinearLayout llFaceContainer;

    @BindView(R.id.iv_emoticons_checked)
    ImageView ivEmoticonsChecked;

    @BindView(R.id.iv_emoticons_normal)
    ImageView ivEmoticonsNormal;

    @BindView(R.id.recording_container)
    RelativeLayout rlRecordingContainer;

    @BindView(R.id.recording_hint)
    TextView tvRecordingHint;

    /**
     * 1 for a single chat, 2 for a group chat. Every send method checks for 2 to mark the message
     * GroupChat, and setupConversation checks for 1 to pick which database load call to use.
     */
    private int chatType;
    private ChatAdapter chatAdapter;
    /**
     * The SDK conversation for userId. Send methods add to it and ChatAdapter draws from it, so
     * every change here is followed by an adapter refresh.
     */
    private EMConversation conversation;
    public String chatTarget;
    /**
     * Set in setupConversation. hideKeyboardIfShown uses it, so it must not run before bindViews
     * has finished.
     */
    private InputMethodManager inputMethodManager2;
    /**
     * Screen-dim wake lock held only while a hold-to-talk recording is in progress. Every path
     * that ends a recording releases it after checking isHeld.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Target file handed to the camera app by openCamera. onActivityResult reads it back under
     * request code 18, so it is kept as a field between the two calls.
     */
    private File cameraImageFile;
    /**
     * Static, so one value is shared by every ChatActivity. resendPendingMessage uses it both as
     * the conversation index and as the adapter position.
     */
    static int pendingMessagePosition;
    /**
     * Obtained in setupConversation. It is written when a copy-message result arrives under
     * request code 3.
     */
    private ClipboardManager clipboardManager;
    @BindView(R.id.btn_back)
    ImageButton ivTitleBtnLeft;

    /**
     * Fourteen microphone frames, indexed directly by the what value of each message sent to
     * micHandler.
     */
    private Drawable[] recordAnimations;
    //按住说话录制控件
    private VoiceRecorder voiceRecorder;
    /**
     * Used as the conversation key, as the receipt of every sent message, and to name recorded
     * voice files.
     */
    private String userId;
    /**
     * Kept so that onDestroy can remove the same instance that setupConversation added.
     */
    private EMConnectionListener connectionListener;
    // 本地消息不足时从数据库加载的条数
    private final int maxLoadCount = 20;

    @Override
    public int getLayoutId() {
        return R.layout.aty_chat;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initComponents(){


    }

    /**
     * The order matters. recordAnimations is filled before the recorder can post frames to
     * micHandler. setupConversation runs last because it needs the bound views and creates the
     * adapter the rest of the screen uses.
     */
    @Override
    protected void bindViews() {
        rlEditText.setBackgroundResource(R.drawable.input_bar_bg_normal);
        wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        //录制动画文件
        recordAnimations = loadRecordAnimations();
        List<String> emotionMaps = new ArrayList<>();

        rlEditText.requestFocus();
        // micHandler is handed to the recorder. Each message it receives selects a frame by
        // msg.what, so those values must stay within 0..13.
        voiceRecorder = new VoiceRecorder(micHandler);
        setupConversation();
    }

    /**
     * 点击edittext获取焦点，之后的事件
     *
     * @param view v
     */
    public void editClick(View view) {
        // Jumps the list to its last row (getCount() - 1). If the more panel is open, it is closed
        // together with both emoticon icons.
        lvChat.setSelection(lvChat.getCount() - 1);
        if (llMore.getVisibility() == View.VISIBLE) {
            llMore.setVisibility(View.GONE);
            ivEmoticonsNormal.setVisibility(View.GONE);
            ivEmoticonsChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        // Hold-to-talk is handled entirely by VoiceTouchListener, not by a click binding.
        btnPressToSpeak.setOnTouchListener(new VoiceTouchListener());

        //监听输入框点击事件
        RxView.focusChanges(etSendMessage).subscribe(hasFocus -> setInputBarActive(hasFocus),ErrorLogger::reportError);
        // RxBinding's focusChanges emits the current focus state on subscribe as well as each
        // change, so the bar background is correct right away. throttleFirst keeps only the first
        // tap in any 300 ms window, so a double tap runs onInputClicked once. Errors from either
        // stream go to ErrorLogger.
        RxView.clicks(etSendMessage).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(v -> onInputClicked(v),ErrorLogger::reportError);

        // The send button stays visible and the more button hidden, whatever the input contains.
        btnMore.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
    }


    /**
     * Mirrors input focus in the bar background: active drawable while focused, normal drawable
     * otherwise.
     */
    private void setInputBarActive(Boolean active) {
        if (active) {
            rlEditText.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            rlEditText.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }

    /**
     * Each throttled click marks the bar active, even if focus was already held, and closes the
     * more panel.
     */
    private void onInputClicked(Void v) {
        rlEditText.setBackgroundResource(R.drawable.input_bar_bg_active);
        llMore.setVisibility(View.GONE);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to new-message, delivery-ack and read-ack events. onPause does not
        // unregister, so the listener stays active until onDestroy.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
        // Turns on sound and vibration in the SDK's chat options each time the screen resumes.
        EMChatManager.getInstance().getChatOptions().setNotifyBySoundAndVibrate(true);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Undoes setupConversation's side effects. ChatHelper is told no chat is open, the event
        // and connection listeners are removed, and a ConversationUpdateEvent is posted for bus
        // subscribers.
        super.onDestroy();
        ChatHelper.setIsOpen(false);
        ChatHelper.setUserid("");
        EMChatManager.getInstance().unregisterEventListener(this);
        if (connectionListener != null)
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        BusHelper.getBus().post(new ConversationUpdateEvent());
    }


    /**
     * 处理各页面返回的结果
     *
     * @param requestCode ret
     * @param resultCode ret
     * @param data ret
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 7 is checked before any request code. Whatever request produced it, this
        // screen finishes with RESULT_OK.
        if (resultCode == 7) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Request 3 results carry a message's list position in the "position" extra. resultCode 2
        // removes that message and resultCode 1 copies its text.
        if (requestCode == 3) {
            if (resultCode == 2) { // 删除消息
                int position = data.getIntExtra("position", -1);
                EMMessage tobeDeleteMsg = chatAdapter.getMessage(position);
                conversation.removeMessage(tobeDeleteMsg.getMsgId());
                // The refresh is aimed one row before the removed message: removing position 5
                // refreshes at 4. Without the extra, the default becomes getCount() - 1.
                chatAdapter.refresh(data.getIntExtra("position", chatAdapter.getCount()) - 1);
            } else if (resultCode == 1) { // 复制消息
                int position = data.getIntExtra("position", -1);
                EMMessage msg = chatAdapter.getMessage(position);
                // Only text messages can be copied this way, because the body is cast to
                // TextMessageBody.
                clipboardManager.setText(((TextMessageBody) msg.getBody()).getMessage());
            }
        }
        // Everything below runs only for RESULT_OK and is chosen by request code. For request 18,
        // the camera wrote into cameraImageFile through EXTRA_OUTPUT, so the file's existence, not
        // data, shows that a photo was taken.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) { // 清空消息
                // Clears the stored conversation for userId and redraws the now empty list.
                EMChatManager.getInstance().clearConversation(userId);
                chatAdapter.refresh();
            } else if (requestCode == 18) {
                // 发送原始图片
                if (cameraImageFile != null && cameraImageFile.exists())
                    sendImageMessage(cameraImageFile.getAbsolutePath());
            } else if (requestCode == 19) { // 发送本地图片
                // The picker returns the chosen image as data.getData(). A missing intent or Uri
                // sends nothing.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageFromUri(selectedImage);
                    }
                }
            } else if (requestCode == 23) { // 发送录制视频
                // Video results carry the duration in milliseconds under "dur" and the file path
                // under "path". At the send, the duration is divided by 1000 with integer
                // division: 12500 ms becomes 12 s.
                int duration = data.getIntExtra("dur", 0);
                String videoPath = data.getStringExtra("path");
                // The thumbnail goes into the SDK image directory, named "thvideo" plus the
                // current time in ms, so each recording gets its own file.
                File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                Bitmap bitmap = null;
                FileOutputStream fos = null;
                try {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                    // If no frame can be extracted from the video, the app's video panel icon is
                    // used so the message still gets a thumbnail.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_panel_video_icon);
                    }
                    fos = new FileOutputStream(file);
                    // Written as a JPEG at quality 100. The finally block closes the stream and
                    // recycles the bitmap once it is on disk.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    ErrorLogger.reportError(e);
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        ErrorLogger.reportError(e);
                    }
                    if (bitmap != null)
                        bitmap.recycle();
                }

                // Runs even when writing the thumbnail failed, since the catch only logs.
                // sendVideoMessage returns early when the video file does not exist.
                sendVideoMessage(videoPath, file.getAbsolutePath(), duration / 1000);

            } else if (requestCode == 24) {
                if (data != null) {
                    Uri uri = data.getData();
                }
            } else if (requestCode == 4) {
                // Coordinates default to 0 when absent. A null or empty address shows the
                // unable-to-get-location error.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress == null || locationAddress.equals("")) {
                    showError(getResources().getString(R.string.unable_to_get_loaction));
                }
                // 重发消息
            } else if (requestCode == 5 || requestCode == 6 || requestCode == 7 || requestCode == 8 || requestCode == 14 || requestCode == 10) {
                // Request codes 5, 6, 7, 8, 10 and 14 all resend the message at
                // pendingMessagePosition.
                resendPendingMessage();
            } else if (requestCode == 11) {
                if (!TextUtils.isEmpty(clipboardManager.getText())) {
                    clipboardManager.getText().toString().startsWith("EASEMOBIMG");
                }
            } else if (requestCode == 25) {
                chatAdapter.getMessage(data.getIntExtra("position", -1));
            } else if (conversation.getMsgCount() > 0) {
                chatAdapter.refresh();
                setResult(RESULT_OK);
            } else if (requestCode == 21) {
                chatAdapter.refresh();
            }
        }
    }

    /**
     * Implements hold-to-talk. A press starts recording, dragging above the button switches the
     * hint to release-to-cancel, and a release sends or discards the clip. Any other action, such
     * as a cancel, discards it.
     */
    class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording needs external storage. Returning false from ACTION_DOWN leaves
                    // the touch unconsumed, so the rest of this gesture is not delivered here.
                    if (!EnvironmentU.isExitsSdcard()) {
                        String st4 = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        showError(st4);
                        return false;
                    }

                    try {
                        v.setPressed(true);
                        // Keeps the screen awake during the recording. Any voice message that is
                        // playing is stopped before the overlay appears and recording starts.
                        wakeLock.acquire();
                        if (VoicePlayer.playing) {
                            VoicePlayer.current.stop();
                        }
                        rlRecordingContainer.setVisibility(View.VISIBLE);
                        tvRecordingHint.setText(getString(R.string.move_up_to_cancel));
                        tvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceRecorder.startRecording(null, userId, getApplicationContext());
                    } catch (Exception e) {
                        ErrorLogger.reportError(e);
                        v.setPressed(false);
                        if (wakeLock.isHeld()) wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        rlRecordingContainer.setVisibility(View.INVISIBLE);
                        showError(getString(R.string.recording_fail));
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // The y coordinate is relative to the button, so a negative value means the
                    // finger is above its top edge.
                    if (event.getY() < 0) {
                        tvRecordingHint.setText(getString(R.string.release_to_cancel));
                        tvRecordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        tvRecordingHint.setText(getString(R.string.move_up_to_cancel));
                        tvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    rlRecordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    // The same negative-y test as ACTION_MOVE decides the outcome. Released above
                    // the button discards the clip; otherwise it is stopped and sent.
                    if (event.getY() < 0) {
                        // 放弃录音
                        voiceRecorder.discardRecording();
                    } else {
                        // send voice file
                        String st2 = getResources().getString(R.string.Recording_without_permission);
                        String st3 = getResources().getString(R.string.The_recording_time_is_too_short);
                        String st4 = getResources().getString(R.string.send_failure_please);
                        try {
                            // stopRecoding returns the length. A positive length is passed as a
                            // string and parsed back in sendVoiceMessage. -1011 shows st2, while
                            // zero and any other value show the too-short message st3.
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                sendVoiceMessage(voiceRecorder.getVoiceFilePath(),
                                        voiceRecorder.getVoiceFileName(userId),
                                        Integer.toString(length), false);
                            } else if (length == -1011) {
                                showError(st2);
                            } else {
                                showError(st3);
                            }
                        } catch (Exception e) {
                            ErrorLogger.reportError(e);
                        }
                    }

                    return true;
                default:
                    // Any other action, including cancel, tears down the recording just as the
                    // failure path does. It returns false.
                    v.setPressed(false);
                    rlRecordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboardIfShown() {
        // Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view
        // has focus, because the window token comes from the focused view. HIDE_NOT_ALWAYS does
        // not close a keyboard that was forced open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null)
            inputMethodManager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 点击按钮出现 语音、文件选择框
     */
    private void toggleMorePanel() {
        // Opening the panel hides the keyboard first. In both directions the emoji container is
        // closed.
        if (llMore.getVisibility() == View.GONE) {
            hideKeyboardIfShown();
            llMore.setVisibility(View.VISIBLE);
            llBtnContainer.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }
        llFaceContainer.setVisibility(View.GONE);
    }

    /**
     * 点击照相图标
     */
    public void openCamera() {

        if (!EnvironmentU.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            showError(st);
            return;
        }
        // The file name is the application's file-name prefix, the current time in ms and ".jpg",
        // placed in the SDK image directory. Its parent directory is created if needed.
        cameraImageFile = new File(PathUtil.getInstance().getImagePath(), ChineseApplication.getFileNamePrefix()
                + System.currentTimeMillis() + ".jpg");
        if (!cameraImageFile.getParentFile().exists())
            cameraImageFile.getParentFile().mkdirs();
        try {
            // EXTRA_OUTPUT makes the camera write the full image to cameraImageFile, which is sent
            // when request code 18 returns. If no camera activity can be started, the exception is
            // only logged.
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile)),
                    18);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    /**
     * 重发消息
     */
    private void resendPendingMessage() {
        // Resets the message at pendingMessagePosition to CREATE and redraws only that row. The
        // same index is used for the conversation and the adapter, so both must list messages in
        // the same order.
        conversation.getMessage(pendingMessagePosition).status = EMMessage.Status.CREATE;
        chatAdapter.refresh(pendingMessagePosition);
    }

    public ListView getListView() {
        return lvChat;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Butter Knife routes these eight views here, and the override also satisfies
     * View.OnClickListener. Send only builds a message when the text is not empty.
     */
    @OnClick({R.id.btn_back, R.id.btn_send, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard
            , R.id.btn_more, R.id.btn_picture, R.id.btn_take_picture, R.id.btn_video})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideKeyboardIfShown();
                finish();
                break;
            case R.id.btn_send:
                String content = etSendMessage.getText().toString();
                if (StringU.isNotEmpty(content)) sendTextMessage(content);
                break;
            case R.id.btn_set_mode_keyboard:
                // Keyboard mode is the mirror of voice mode below. Each hides its own button,
                // shows the other, and swaps the text bar with the hold-to-talk bar.
                rlEditText.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                btnSetModeVoice.setVisibility(View.VISIBLE);
                etSendMessage.requestFocus();
                btnPressToSpeak.setVisibility(View.GONE);
                break;
            case R.id.btn_set_mode_voice:
                hideKeyboardIfShown();
                rlEditText.setVisibility(View.GONE);
                llMore.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                ivEmoticonsNormal.setVisibility(View.GONE);
                ivEmoticonsChecked.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_more:
                toggleMorePanel();
                break;
            case R.id.btn_take_picture:
                openCamera();
                break;
            case R.id.btn_picture:
                openGallery();
                break;

            case R.id.btn_video:
                // The video button opens ImageGridActivity, and the result comes back under
                // request code 23.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 23);
                break;
            default:
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * frame changes run on the UI thread. msg.what must lie within 0..13.
     */
    private Handler micHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 切换msg切换图片
            ivMic.setImageDrawable(recordAnimations[msg.what]);
        }
    };

    /**
     * Fills the fourteen frames in order, each at its frame number minus one: record_animate_05
     * sits at index 4.
     */
    private Drawable[] loadRecordAnimations() {
        Drawable[] animations = new Drawable[14];
        animations[0] = getResources().getDrawable(R.drawable.record_animate_01);
        animations[1] = getResources().getDrawable(R.drawable.record_animate_02);
        animations[2] = getResources().getDrawable(R.drawable.record_animate_03);
        animations[3] = getResources().getDrawable(R.drawable.record_animate_04);
        animations[4] = getResources().getDrawable(R.drawable.record_animate_05);
        animations[5] = getResources().getDrawable(R.drawable.record_animate_06);
        animations[6] = getResources().getDrawable(R.drawable.record_animate_07);
        animations[7] = getResources().getDrawable(R.drawable.record_animate_08);
        animations[8] = getResources().getDrawable(R.drawable.record_animate_09);
        animations[9] = getResources().getDrawable(R.drawable.record_animate_10);
        animations[10] = getResources().getDrawable(R.drawable.record_animate_11);
        animations[11] = getResources().getDrawable(R.drawable.record_animate_12);
        animations[12] = getResources().getDrawable(R.drawable.record_animate_13);
        animations[13] = getResources().getDrawable(R.drawable.record_animate_14);

        return animations;
    }

    public void openGallery() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 19);
    }

    /**
     * Builds a TXT message addressed to userId in both chat types and adds it to the conversation.
     * setResult(RESULT_OK) tells the caller that a message was added.
     */
    private void sendTextMessage(String content) {
        if (StringU.isNotEmpty(content)) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == 2)
                message.setChatType(EMMessage.ChatType.GroupChat);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(userId);
            conversation.addMessage(message);
            chatAdapter.refreshAndScrollToEnd();
            // The input is cleared only after the message is in the conversation.
            etSendMessage.setText("");
            setResult(RESULT_OK);
        }
    }

    private void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
        // A voice clip whose file does not exist is dropped without any message to the user.
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            if (chatType == 2)
                message.setChatType(EMMessage.ChatType.GroupChat);
            message.setReceipt(userId);
            // length arrives as text from VoiceTouchListener, so "7" becomes 7. A parse failure is
            // caught and only logged.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);
            conversation.addMessage(message);
            chatAdapter.refreshAndScrollToEnd();
            setResult(RESULT_OK);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }

    }

    private void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (chatType == 2)
            message.setChatType(EMMessage.ChatType.GroupChat);
        ImageMessageBody body = new ImageMessageBody(new File(imagePath));
        message.setReceipt(userId);
        message.addBody(body);
        conversation.addMessage(message);

        // The adapter is set on the list again before the refresh. toggleMorePanel then closes the
        // panel if it is visible, or opens it if it is gone.
        lvChat.setAdapter(chatAdapter);
        chatAdapter.refreshAndScrollToEnd();
        setResult(RESULT_OK);
        toggleMorePanel();
    }

    /**
     * 发送本地图片
     *
     * @param selectedImage 图片的uri
     */
    private void sendImageFromUri(Uri selectedImage) {
        // Resolves the Uri to a file path. A content query reads the MediaStore DATA column of the
        // first row. If the query returns no cursor, the Uri's own path is checked as a file.
        String picturePath;
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        String st8 = getResources().getString(R.string.cant_find_pictures);
        if (cursor != null) {
            picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            // The cursor is already closed at this point. A null path, or the literal text "null",
            // counts as "picture not found".
            if (picturePath == null || picturePath.equals("null")) {
                showError(st8);
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                showError(st8);
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 发送视频消息
     *
     * @param videoPath 视频文件路径
     * @param thumbPath 缩略图路径
     * @param length    视频时长(秒)
     */
    private void sendVideoMessage(String videoPath, String thumbPath, int length) {
        // length is in seconds. The file size is read from the video file when the message is
        // built.
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return;
        }
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
            if (chatType == 2)
                message.setChatType(EMMessage.ChatType.GroupChat);
            message.setReceipt(userId);
            VideoMessageBody body = new VideoMessageBody(videoFile, thumbPath, length, videoFile.length());
            message.addBody(body);
            conversation.addMessage(message);
            lvChat.setAdapter(chatAdapter);
            chatAdapter.refreshAndScrollToEnd();
            setResult(RESULT_OK);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                // In a group chat the conversation key is the recipient (the group), otherwise the
                // sender. Only messages for this screen's user refresh and scroll the list; others
                // are announced by the new-message notifier.
                EMMessage message = (EMMessage) event.getData();

                // 判断消息是否是当前会话消息
                String username = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo()
                        : message.getFrom();
                // getUserId is this screen's userId. A group message to group g1 refreshes only a
                // screen opened for g1.
                if (username.equals(getUserId())) {
                    refreshMessagesAndScrollToEnd();
                } else {
                    ChineseApplication.getTools().notifyNewMessage(message);
                }
                break;
            }

            case EventDeliveryAck: {
                EMMessage message = (EMMessage) event.getData();
                // Acknowledgements only redraw message status and do not scroll the list.
                refreshMessages();
                break;
            }

            case EventReadAck: {
                EMMessage message = (EMMessage) event.getData();
                refreshMessages();
                break;
            }
            case EventOfflineMessage:
                refreshMessages();
                break;

            default:
                break;
        }
    }

    /**
     * SDK callbacks touch the adapter only through runOnUiThread.
     */
    private void refreshMessages() {
        runOnUiThread(new Runnable() {
            public void run() {
                chatAdapter.refresh();
            }
        });
    }

    private void refreshMessagesAndScrollToEnd() {
        runOnUiThread(new Runnable() {
            public void run() {
                chatAdapter.refreshAndScrollToEnd();
            }
        });
    }




    /**
     * 初始化会话：读取聊天对象、加载消息并设置列表
     */
    private void setupConversation() {
        // Must run after view binding. It reads the intent, fills the header and creates
        // chatAdapter, which onActivityResult, onEvent and the send methods all use.
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Keeps the keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // A missing extra means a single chat. userId holds the other user, or the group in a group chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        userId = getIntent().getStringExtra("userId");
        // Only single chats set the header title, from the contact's display name.
        if (chatType == 1) { // 单聊
            tvHeaderTitle.setText(ContactUtil.getDisplayNameById(userId));
            tvHeaderLeft.setVisibility(View.INVISIBLE);
            tvHeaderTitle.setVisibility(View.VISIBLE);
        }
        conversation = EMChatManager.getInstance().getConversation(userId);
        // Opening the screen marks the conversation read. The two bus events let subscribers
        // update unread counts and the conversation list.
        conversation.resetUnreadMsgCount();

        BusHelper.getBus().post(new UnreadCountResetEvent());
        BusHelper.getBus().post(new ConversationUpdateEvent());
        List<EMMessage> messages = conversation.getAllMessages();
        int messageCount = 0;
        if (messages != null) {
            messageCount = messages.size();
        }

        // 已加载的消息不足时，从数据库再加载一页
        if (messageCount < conversation.getAllMsgCount() && messageCount < maxLoadCount) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            if (chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, maxLoadCount);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, maxLoadCount);
            }
        }

        chatAdapter = new ChatAdapter(this,  userId, chatType);
        // 显示消息
        lvChat.setAdapter(chatAdapter);
        // The first refresh scrolls to the newest message.
        chatAdapter.refreshAndScrollToEnd();

        lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the keyboard and every panel. Returning false lets the
                // ListView still scroll and handle its own touches.
                hideKeyboardIfShown();
                llMore.setVisibility(View.GONE);
                ivEmoticonsNormal.setVisibility(View.GONE);
                ivEmoticonsChecked.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                return false;
            }
        });

        String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        // ChatHelper records that a chat with userId is open until onDestroy resets it.
        ChatHelper.setIsOpen(true);
        ChatHelper.setUserid(userId);

        connectionListener = new EMConnectionListener() {

            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(final int error) {
                // A disconnect with error -1014 finishes the screen. Other error codes are
                // ignored.
                if (error == -1014) {
                    finish();
                }
            }
        };
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    protected void loadData() {

    }


}
