/*
 * Base for course-page fragments that turns gestures into subclass hooks, plays audio and mirrors
 * teacher actions to student devices. onCreateView builds a GestureDetector whose listener
 * forwards double taps, confirmed single taps and flings to the hook methods. Media requests are
 * wrapped in MediaOttoPlay events and posted on the OttoManager bus, while short cue sounds are
 * played straight from assets through one MediaPlayer that release() frees. Commands to students
 * go out through the course presenter of CourseFragmentActivity, stamped with a static counter
 * shared by all instances. Visibility changes clear the inherited propertiesMap and then call
 * visibleToUser or inVisibleToUser.
 */
package com.alvodex.teacher.ui.commons;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.callback.MediaCompletedCallBack;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.model.Sentence;
import com.alvodex.teacher.model.WordPopup;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import java.util.List;

public abstract class BaseCourseFragment extends BaseFragment {
    public boolean isShowSeekbar = false;
    public GestureDetector gestureDetector;
    private MediaPlayer myMediaPlayer;
    /**
     * Timestamp in milliseconds of the last click doubleClick accepted; starting at 0 lets the
     * first call pass.
     */
    public long lastClickBackTime = 0;
    protected List<Questions> questions;
    protected List<Sentence> sentences;
    /**
     * Set by setUserVisibleHint before the visibility hooks run, so the hooks can read it.
     */
    public boolean isViewShown = false;//当前Fragment是否可见
    protected int screenHeight;
    protected int screenWidth;
    protected List<WordPopup> popup;
    protected String contrastJson;
    /**
     * Holds the most recent popup from showPopup so PopListener can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Screen size is read once when the fragment object is built and is not refreshed later by
     * this class.
     */
    public BaseCourseFragment() {
        screenHeight = TeacherApplication.getScreenHeight();
        screenWidth = TeacherApplication.getScreenWidth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.i("当前Fragment：" + getClass().getCanonicalName());
        // A new detector is built on each view creation; subclasses feed it touch events and its
        // listener calls the hooks below.
        gestureDetector = new GestureDetector(context, new MyGestureListener());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTapView();
            // Returning true consumes the double tap, while the other two gestures return the
            // default result.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleTapConfirmedView();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            onFlingView(e1, e2, velocityX, velocityY);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * 防止多次事件到来
     *
     * @return 是否为重复点击
     */
    protected boolean doubleClick() {
        // Example: an accepted click at 1000 ms stores 1000; a call at 1400 ms differs by 400, not
        // over 600, so it returns true without moving the timestamp, and the window keeps counting
        // from the last accepted click; a gap of exactly 600 also counts as a repeat.
        if ((System.currentTimeMillis() - lastClickBackTime) > 600) {
            lastClickBackTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 双击事件
     */
    protected abstract void onDoubleTapView();

    /**
     * 点击事件
     */
    protected abstract void onSingleTapConfirmedView();

    /**
     * 滑动事件
     */
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    /**
     * Passes a null callback, so the completion presenter installed by the two-argument overload
     * does nothing.
     */
    public void play(MediaOttoPlay mediaOttoPlay) {
        play(mediaOttoPlay, null);
    }

    public void play(String audio, final MediaCompletedCallBack mediaCompleted) {
        MediaOttoPlay mediaOttoPlay = new MediaOttoPlay();
        mediaOttoPlay.setMediaPath(audio);
        // Type 0 is used for caller-supplied paths, while the right/wrong cue overload below uses
        // type 1.
        mediaOttoPlay.setType(0);
        play(mediaOttoPlay, mediaCompleted);

    }

    public void play(MediaOttoPlay mediaOttoPlay, final MediaCompletedCallBack mediaCompleted) {
        if (mediaOttoPlay != null) {
            // The completion presenter replaces any earlier one on the event and ignores its
            // argument, calling endOfPlay only when a callback was given.
            mediaOttoPlay.setOnCompletionPresenter(during -> {
                if (mediaCompleted != null) {
                    mediaCompleted.endOfPlay();
                }
            });
            // Posting hands the event to OttoManager subscribers; nothing is played in this class.
            ottoToPlay(mediaOttoPlay);
        } else {
            // A null event is only logged and the callback never fires.
            L.i("音频资源为空");
        }
    }

    public void ottoToPlay(MediaOttoPlay mediaOttoPlay) {
        OttoManager.getInstance().post(mediaOttoPlay);
    }

    public void setContrastJson(String contrastJson) {
        this.contrastJson = contrastJson;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void play(boolean isRight) {

        MediaOttoPlay mediaOttoPlay = new MediaOttoPlay();
        if (isRight) {
            // The cue is an asset name chosen by isRight and is sent with type 1 and no completion
            // callback.
            mediaOttoPlay.setMediaPath("wordtestright.mp3");
        } else {
            mediaOttoPlay.setMediaPath("wordtestwrong.mp3");
        }
        mediaOttoPlay.setType(1);
        play(mediaOttoPlay);
    }

    public void sendBasicCommandToStudent(String command, String controlId) {
        // The wrapper overloads fix subType to "basic", "activity", "player" or "selectAnswer" and
        // pass null for an omitted controlId or parameter.
        sendCommandToStudent("basic", command, controlId, null);
    }

    public void sendBasicCommandToStudent(String command, String controlId, Object parameter) {
        sendCommandToStudent("basic", command, controlId, parameter);
    }

    public void sendActivityCommandToStudent(String command, String controlId) {
        sendCommandToStudent("activity", command, controlId, null);
    }

    public void sendActivityCommandToStudent(String command, Object parameter) {
        sendCommandToStudent("activity", command, null, parameter);
    }

    public void sendActivityCommandToStudent(String command, String controlId, Object parameter) {
        sendCommandToStudent("activity", command, controlId, parameter);
    }

    public void sendMediaCommandToStudent(String command) {
        sendCommandToStudent("player", command, null, null);
    }

    public void sendMediaCommandToStudent(String command, Object parameter) {
        sendCommandToStudent("player", command, null, parameter);
    }

    public void sendSelectAnswerCommandToStudent(String command, Object parameter) {
        sendCommandToStudent("selectAnswer", command, null, parameter);
    }

    public void sendCommandToStudent(String subType, String command, String controlId, Object parameter) {
        FragmentActivity activity = getActivity();
        // Outside CourseFragmentActivity the call is silently dropped and no index is consumed.
        if (activity instanceof CourseFragmentActivity) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg();
            remoteActionMsg.setType("templateAction");
            // Every sent message takes the next value of the shared static counter, e.g. 0, 1, 2
            // after resetIndex.
            remoteActionMsg.setIndex(getIndex());
            // Null or empty strings and a null parameter leave the matching field unset rather
            // than sending empty values.
            if (StringU.isNotEmpty(subType))
                remoteActionMsg.setSubType(subType);
            if (StringU.isNotEmpty(command))
                remoteActionMsg.setCommand(command);
            if (StringU.isNotEmpty(controlId))
                remoteActionMsg.setControlId(controlId);
            if (parameter != null)
                remoteActionMsg.setParameter(parameter);
            CourseFragmentActivity.getCoursePresenter().sendCustomPageIndexMessage(remoteActionMsg);
        }
    }

    /**
     * Fragment实现切换回调的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 可见的
            isViewShown = true;
            // propertiesMap is created in BaseFragment.setting, which may not have run yet when
            // the hint arrives, hence the null check; clearing it gives visibleToUser an empty map
            // on each show.
            if (propertiesMap != null) {
                propertiesMap.clear();
            }
            visibleToUser();
        } else {// 不可见的
            isViewShown = false;
            inVisibleToUser();
        }
    }

    /**
     * Fragment可见时调用的方法
     */
    public abstract void visibleToUser();

    /**
     * Fragment不可见时调用的方法
     */
    public abstract void inVisibleToUser();

    /**
     * 获取每页的资源名
     */
    public abstract String getCoursePageResource();

    /**
     * Asset names that playRecorderStartSound and playRecorderEndSound pass to playSound.
     */
    public final String SPEAKING_SOUND_START = "speaking_start.mp3";
    public final String SPEAKING_SOUND_END = "speaking_end.mp3";

    public void playRecorderStartSound() {
        playSound(SPEAKING_SOUND_START);
    }

    public void playRecorderEndSound() {
        playSound(SPEAKING_SOUND_END);
    }

    public void playSound(String path) {
        try {
            AssetManager assetMg = TeacherApplication.getInstance().getAssets();
            // The previous player is released first, so at most one asset sound plays at a time
            // and a new call cuts off the old one.
            release();
            AssetFileDescriptor fileDescriptor = assetMg.openFd(path);
            myMediaPlayer = new MediaPlayer();
            // An asset descriptor can point into a larger file, so the offset and length limit
            // playback to this asset's bytes.
            myMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // prepare is synchronous, so the asset is loaded on the calling thread before start.
            myMediaPlayer.prepare();
            myMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (myMediaPlayer != null) {
            // reset comes before release, and nulling the field makes later calls skip this block;
            // audio focus is abandoned with a null listener through the fragment context.
            myMediaPlayer.reset();
            myMediaPlayer.release();
            myMediaPlayer = null;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Static, so the counter is shared by all course fragments and keeps running across pages
     * until resetIndex.
     */
    private static int index = 0;

    public static int getIndex() {
        // Returns the value before the bump, so after resetIndex the first call returns 0 and the
        // next 1.
        index += 1;
        return index - 1;
    }

    public static void resetIndex() {
        index = 0;
    }

    protected void showPopup(List<WordPopup> popup) {
        // A null or empty list does nothing; otherwise only the first entry's title and text are
        // shown.
        if (!ListU.isEmpty(popup)) {
            int index = 0;
            // The student side is told to show the remark before the popup opens locally.
            sendBasicCommandToStudent("tap", "ShowPageRemarkButton");

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_expandation, null);
            LinearLayout llExpandation = (LinearLayout) view.findViewById(R.id.ll_popwindow_expadandation);
            TextView tvPopupText = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
            TextView tvName = (TextView) view.findViewById(R.id.tv_expandation_name);
            tvName.setText(popup.get(index).getTitle());
            tvPopupText.setText(popup.get(index).getText());
            // Sized from the screen dimensions cached in the constructor.
            popupWindow = new PopupWindow(view, screenHeight + 20, screenWidth);

            // Outside-touchable plus focusable lets an outside tap or the back key dismiss the
            // window without PopListener, so no DismissPopView is sent in that case.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            AnimatorU.setPubbleAnimator(llExpandation);
            // Clicks on both the inner layout and the root view go through PopListener.
            llExpandation.setOnClickListener(new PopListener());
            view.setOnClickListener(new PopListener());
        }
    }

    /**
     * Sends DismissPopView and dismisses only while the window is showing, so clicks after
     * dismissal do nothing.
     */
    class PopListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    sendBasicCommandToStudent("tap", "DismissPopView");
                    popupWindow.dismiss();
                }

            }
        }
    }


}
