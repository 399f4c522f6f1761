/*
 * Connects ChatActivity's fields to its header, input bar, emoticon pager, extra-action panel,
 * message list and recording overlay views. The constructor also sends clicks from eight of these
 * views into the single method target.onClick. It keeps each clickable view in its own field so
 * unbind can remove the listeners later. unbind runs once: it clears every activity field it
 * filled, then detaches and forgets those listeners. After that, neither side holds a reference to
 * the other.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.tools.PasteEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * These eight fields hold the views that received click listeners. unbind needs them because the
   * matching activity fields are nulled first.
   */
  private View ivTitleBtnLeftView;
  private View btnSetModeVoiceView;
  private View btnSetModeKeyboardView;
  private View btnMoreView;
  private View btnSendView;
  private View btnTakePictureView;
  private View btnPictureView;
  private View btnVideoView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same view fills the field and also
    // receives the listener. The description names both uses, for the error thrown if the id is
    // missing. The resource id ib_header_back fills the field ivTitleBtnLeft.
    view = Utils.findRequiredView(source, R.id.ib_header_back, "field 'ivTitleBtnLeft' and method 'onClick'");
    target.ivTitleBtnLeft = Utils.castView(view, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    ivTitleBtnLeftView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances,
    // so a second tap on any of these views is ignored until the main thread re-enables it. Each
    // listener forwards to target.onClick(v), which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header labels are bound as plain fields, with no click handling.
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
    target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    btnSetModeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
    target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    btnSetModeKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The voice button, text input, emoticon icons and edit-text container are looked up without
    // click listeners, so the activity handles any of their events itself.
    target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
    target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendMessage'", PasteEditText.class);
    target.ivEmoticonsNormal = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'ivEmoticonsNormal'", ImageView.class);
    target.ivEmoticonsChecked = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'ivEmoticonsChecked'", ImageView.class);
    target.rlEditText = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'rlEditText'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The emoticon pager and its container are plain fields; the pager content is not set here.
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "field 'btnTakePicture' and method 'onClick'");
    target.btnTakePicture = Utils.castView(view, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
    btnTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = Utils.castView(view, R.id.btn_picture, "field 'btnPicture'", ImageView.class);
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnLocation, like btnFile, btnVoiceCall and btnVideoCall below, gets no listener in this
    // binding, unlike the neighbouring picture and video buttons.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", ImageView.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnFile = Utils.findRequiredViewAsType(source, R.id.btn_file, "field 'btnFile'", ImageView.class);
    target.btnVoiceCall = Utils.findRequiredViewAsType(source, R.id.btn_voice_call, "field 'btnVoiceCall'", ImageView.class);
    target.btnVideoCall = Utils.findRequiredViewAsType(source, R.id.btn_video_call, "field 'btnVideoCall'", ImageView.class);
    // The remaining views are the button row, the more panel, the bottom bar, the load-more
    // progress bar, the chat list and the recording overlay. All are plain typed lookups that
    // throw if missing.
    target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'llMore'", LinearLayout.class);
    target.llBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'llBarBottom'", LinearLayout.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ListView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'ivMic'", ImageView.class);
    target.tvRecordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'tvRecordingHint'", TextView.class);
    target.rlRecordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'rlRecordingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, while the listener views are still held in this binding's
    // own fields. That is why the listeners below can still be removed.
    target.ivTitleBtnLeft = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.btnPressToSpeak = null;
    target.etSendMessage = null;
    target.ivEmoticonsNormal = null;
    target.ivEmoticonsChecked = null;
    target.rlEditText = null;
    target.btnMore = null;
    target.btnSend = null;
    target.vPager = null;
    target.llFaceContainer = null;
    target.btnTakePicture = null;
    target.btnPicture = null;
    target.btnLocation = null;
    target.btnVideo = null;
    target.btnFile = null;
    target.btnVoiceCall = null;
    target.btnVideoCall = null;
    target.llBtnContainer = null;
    target.llMore = null;
    target.llBarBottom = null;
    target.pbLoadMore = null;
    target.lvChat = null;
    target.ivMic = null;
    target.tvRecordingHint = null;
    target.rlRecordingContainer = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to target. Without this, the views could keep the activity alive.
    ivTitleBtnLeftView.setOnClickListener(null);
    ivTitleBtnLeftView = null;
    btnSetModeVoiceView.setOnClickListener(null);
    btnSetModeVoiceView = null;
    btnSetModeKeyboardView.setOnClickListener(null);
    btnSetModeKeyboardView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnTakePictureView.setOnClickListener(null);
    btnTakePictureView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
