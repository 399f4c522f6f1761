/*
 * A video control bar that drives a MediaPlayerControl through a play/pause button, a seek bar
 * scaled to 0..1000, an elapsed/total time label and a button that switches between two bar
 * heights. A Handler serves two messages. SHOW_PROGRESS repaints progress and reschedules itself
 * about once a second while the bar is visible and playing; FADE_OUT hides the bar after a timeout
 * that each nonzero show call restarts. User actions go out on the shared bus: ProgressEvent after
 * a seek, RememberMe after a full-screen change and EnabledFlag after play or pause.
 * setMediaPlayer has to come before show, because show calls the player without a null check. The
 * bar only becomes visible once setAnchorView has been given a view.
 */
package cn.alvodex.teacher.ijkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.event.EnabledFlag;
import cn.alvodex.teacher.event.ProgressEvent;
import cn.alvodex.teacher.event.RememberMe;

import java.util.Formatter;
import java.util.Locale;

public class IjkMediaController extends LinearLayout implements VideoControllerView {
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int DEFAULT_TIMEOUT = 3000;

    @BindView(R.id.rl_ijk)
    RelativeLayout rlIjk;

    @BindView(R.id.mediacontroller_play_pause)
    ImageButton mPauseButton;

    @BindView(R.id.mediacontroller_time_total)
    TextView mEndTime;

    @BindView(R.id.mediacontroller_seekbar)
    SeekBar mProgress;

    @BindView(R.id.ib_full)
    ImageButton ibFull;

    Formatter formatter;
    StringBuilder formatBuilder;
    /**
     * Toggles playback, then re-shows the bar with the default 3 s fade, which also refreshes the
     * pause icon and restarts progress updates.
     */
    private final View.OnClickListener pauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayPause();
            // show controller will show pause button
            show(DEFAULT_TIMEOUT);
        }
    };
    /**
     * The last duration read by updateProgress, in milliseconds. The seek handler uses it to turn
     * the bar position back into a time.
     */
    private long duration;
    /**
     * True while the user drags the seek bar. It makes updateProgress return without touching the
     * views, and it stops the SHOW_PROGRESS loop.
     */
    boolean seeking;
    private MediaController.MediaPlayerControl player;
    private Context context;
    View controllerView;
    boolean showing;
    View anchorView;
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // An hour-long timeout keeps the bar up for the whole drag; the stop handler replaces
            // it with the default timeout.
            show(3600000);
            seeking = true;
            messageHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programatically generated changes to
                // the progress bar's position.
                return;
            }
            long newposition = ((long) player.getDuration() * progress) / 1000L;

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Maps the bar's 0..1000 range back to milliseconds: with duration 200000 and progress
            // 250 the player seeks to 200000 * 250 / 1000 = 50000. Because duration is a long, the
            // product cannot overflow int before the division.
            player.seekTo((int) (duration * bar.getProgress() / 1000));
            seeking = false;
            // seeking is cleared first; otherwise updateProgress would return early and leave the
            // views stale.
            updateProgress();
            updatePauseButton();
            show(DEFAULT_TIMEOUT);
            int progress = mProgress.getProgress();

            ProgressEvent progressEvent = new ProgressEvent();
            // The event carries the position both as a fraction (progress 250 becomes 0.25) and as
            // whole seconds read back from the player.
            progressEvent.setProgress(progress / 1000F);
            long position = player.getCurrentPosition();
            progressEvent.setPosition(roundToSecond(position));
            BusHelper.getBus().post(progressEvent);

        }
    };

    /**
     * 将毫秒位置换算为秒
     *
     * @param position
     * @return
     */
    private long roundToSecond(long position) {
        // Adds 20 minus the remainder of position mod 20, then divides by 1000 with truncation.
        // 12345 has remainder 5, becomes 12360 and yields 12; 12340 has remainder 0, also becomes
        // 12360 and also yields 12.
        return (position + (20 - (position % 20))) / 1000;
    }

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = updateProgress();
                    // The refresh loop continues only while not dragging, visible and playing.
                    // Once any of these fails, no further message is queued until show or
                    // setAnchorView sends one.
                    if (!seeking && showing && player.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Delays to the next whole second of playback: at position 12345 the next
                        // refresh comes after 1000 - 345 = 655 ms, so the time label changes close
                        // to when the second does.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };
    /**
     * 是否全屏显示
     * true，全屏显示
     * false，窗口显示
     */
    private boolean fullScreen = true;

    public IjkMediaController(Context con) {
        super(con);
        init(con);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        controllerView = inflateView();
        controllerView.setVisibility(View.GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(controllerView, layoutParams);
    }

    private View inflateView() {
        View v = LayoutInflater.from(context).inflate(R.layout.videoview_controller, null);
        // Binding must come before the listeners below are set, because it fills in ibFull,
        // mProgress and mPauseButton from the inflated view.
        ButterKnife.bind(this, v);
        ibFull.setImageResource(R.drawable.video_scale_small);
        // 监听进度和存储进度状态点
        mProgress.setOnSeekBarChangeListener(seekBarListener);
        // 播放事件
        mPauseButton.setOnClickListener(pauseClickListener);

        //全屏显示
        ibFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips fullScreen and shows the icon for that mode: the small-scale icon while
                // full screen, the big-scale one otherwise.
                if (fullScreen) {

                    fullScreen = false;

                    if (ibFull != null) {
                        ibFull.setImageResource(R.drawable.video_scale_big);
                    }

                } else {

                    fullScreen = true;

                    if (ibFull != null) {
                        ibFull.setImageResource(R.drawable.video_scale_small);
                    }

                }

                // 设置全屏和非全屏尺寸
                setRlIjkLayoutParam(fullScreen);

                RememberMe rememberMe = new RememberMe();
                rememberMe.setRememberMe(fullScreen);
                BusHelper.getBus().post(rememberMe);
            }
        });

        return v;
    }

    private void setRlIjkLayoutParam(boolean fullScreen) {
        int normalHeight = getResources().getDimensionPixelSize(R.dimen.d38);
        int fullScreenHeight = getResources().getDimensionPixelSize(R.dimen.d48);

        // Full-screen mode uses the d48 dimension for the bar height, windowed mode uses d38.
        int height = fullScreen ? fullScreenHeight : normalHeight;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        rlIjk.setLayoutParams(params);

    }

    /**
     * 设置全屏还是窗口显示
     *
     * @param bFull
     */
    public void setIbFullSrc(boolean bFull) {
        // Sets the mode and icon and resizes the bar the same way the button does, but posts no
        // RememberMe event.
        fullScreen = bFull;
        if (bFull) {
            if (ibFull != null) {
                ibFull.setImageResource(R.drawable.video_scale_small);
            }
        } else {
            if (ibFull != null) {
                ibFull.setImageResource(R.drawable.video_scale_big);
            }
        }

        setRlIjkLayoutParam(bFull);

    }

    /**
     * 恢复默认
     */
    @Override
    public void reset() {
        // Always returns the player to position 0. Full screen is switched off only when it was
        // on, and RememberMe is posted only when ibFull is also bound.
        player.seekTo(0);
        if (fullScreen) {
            fullScreen = false;
            if (ibFull != null) {
                ibFull.setImageResource(R.drawable.video_scale_big);

                RememberMe rememberMe = new RememberMe();
                rememberMe.setRememberMe(fullScreen);
                BusHelper.getBus().post(rememberMe);
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * 设置显示区域
     *
     * @param view
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        // Fixes the seek bar at 0..1000, the scale that updateProgress and the seek handler share,
        // and starts a progress refresh.
        mProgress.setMax(1000);
        messageHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    /**
     * 设置视频播放器
     *
     * @param player
     */
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * 展示控制条
     * timeout==0;不隐藏
     *
     * @param timeout
     */
    @Override
    public void show(int timeout) {
        // Only a hidden bar with an anchor is made visible here. On later calls the steps below
        // still update the icon, restart the refresh and restart the fade.
        if (!showing && anchorView != null) {
            updateProgress();
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            controllerView.setVisibility(View.VISIBLE);
            showing = true;
        }
        updatePauseButton();
        messageHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            // An earlier FADE_OUT is removed so the countdown restarts from this call; a timeout
            // of 0 schedules no fade.
            messageHandler.removeMessages(FADE_OUT);
            Message msg = messageHandler.obtainMessage(FADE_OUT);
            messageHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * 播放暂停图标显示
     */
    private void updatePauseButton() {

        // 如果播放器窗口不为空
        if (controllerView != null && mPauseButton != null) {
            // 如果播放器在播放
            if (player.isPlaying()) {
                // 显示暂停图标
                mPauseButton.setImageResource(R.drawable.icon_video_pause);

            } else { // 没有播放
                // 显示播放图标
                mPauseButton.setImageResource(R.drawable.icon_video_play);

            }
        }

    }

    /**
     * 展示控制条，3秒后自动隐藏
     */
    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * 隐藏控制条
     */
    @Override
    public void hide() {
        if (anchorView == null) {
            return;
        }
        if (showing) {
            try {
                // Removing SHOW_PROGRESS ends the refresh loop while the bar is hidden.
                messageHandler.removeMessages(SHOW_PROGRESS);
                controllerView.setVisibility(View.GONE);
            } catch (IllegalArgumentException ex) {
                AlvodexLog.logInfo("already removed");
            }
            showing = false;
        }
    }

    /**
     * 更新进度条
     *
     * @return
     */
    private int updateProgress() {
        // Returns 0 without touching the views when there is no player or a drag is in progress.
        if (player == null || seeking) {
            return 0;
        }

        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        int remain = duration - position;
        this.duration = duration;

        if (mProgress != null) {
            if (duration > 0) {
                // Computed in long so 1000 * position cannot overflow int, and forced to 1000 in
                // the last second. For example, duration 60000 and position 59500 leave remain
                // 500, so the bar reads 1000 and the label reads 01:00 / 01:00.
                long pos = 1000L * position / duration;
                if (remain < 1000) {

                    mProgress.setProgress(1000);
                } else {
                    mProgress.setProgress((int) pos);
                }
            }
            int percent = player.getBufferPercentage();
            // Buffer percentage 0..100 is scaled by 10 to match the bar's 0..1000 range.
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mEndTime != null) {
            if (remain < 1000) {
                mEndTime.setText(formatTime(duration) + " / " + formatTime(duration));
            } else {
                mEndTime.setText(formatTime(position) + " / " + formatTime(duration));
            }
        }
        return position;
    }

    /**
     * 暂停播放
     */
    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();

            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.icon_video_play);
            }
        } else {
            player.start();
            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.icon_video_pause);
            }
        }

        // 状态发生changed事件

        EnabledFlag enabledFlag = new EnabledFlag();
        // Reports the state after the toggle, so true means playback has just started.
        enabledFlag.setEnabled(player.isPlaying());
        BusHelper.getBus().post(enabledFlag);

        updatePauseButton();
    }

    /**
     * 格式化播放时间
     *
     * @param timeMs
     * @return
     */
    private String formatTime(int timeMs) {
        // Truncates to whole seconds: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05. Hours
        // appear only when nonzero.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Clears the shared builder, because formatter appends to it and would otherwise return
        // every earlier string as well.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * 设置FULL 隐藏还是显示
     *
     * @param bVisible
     */
    public void setIvFullVisible(boolean bVisible) {
        if (bVisible) {
            ibFull.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
            ibFull.setVisibility(View.INVISIBLE);
        }
    }


}
