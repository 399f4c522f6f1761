/*
 * Shows a play button, a seek bar, and elapsed and remaining time for one audio source given as a
 * path, driving a MediaPlayer behind them. When built in code with a path, it inflates the layout
 * and wraps it in a popup window. When inflated from XML, init must be called afterwards with the
 * path. Button taps and finished seeks are also posted on the Otto bus as play-status and progress
 * events. A Timer ticks every 100 ms into a Handler that refreshes the seek bar and time labels,
 * and release must be called once the player is no longer needed.
 */
package com.alvodex.teacher.views.controller;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.event.AudioPlayStatus;
import com.alvodex.teacher.event.AudioProgress;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioController extends LinearLayout {

    private Context context;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private ImageButton ibPlay;
    private TextView tvCurrentTime;
    private TextView tvRemainTime;
    /**
     * Source handed to setDataSource each time play starts from the beginning.
     */
    private String path = "";
    private PopupWindow popupWindow;
    private View rootView;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * True only after pause(). It makes play() resume rather than re-prepare, and the timer skips
     * its updates while it is set.
     */
    private boolean isPause;
    /**
     * Set only by the XML constructor; it keeps init from wrapping the view in a popup window.
     */
    private boolean fromXML = false;
    /**
     * Track length and position in milliseconds, the same units as the seek bar. A zero duration
     * makes setTime show 00:00 on both labels.
     */
    private int audioDuration;
    private int audioCurrent;
    private final int GET_CURRENT_PROGRESS = 1;

    /**
     * Inflates nothing; init must be called to build the layout and create the player.
     */
    public AudioController(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used when inflated from a layout; marking fromXML makes the later init call skip the popup
     * window.
     */
    public AudioController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        fromXML = true;
        this.context = context;
    }

    /**
     * Meant to be called once after either of the first two constructors. It inflates the layout,
     * wraps it in a popup if needed, binds the child views and prepares the player.
     */
    public void init(Context context, String path) {
        this.context = context;
        this.path = path;
        makeMediaControllerView();
        if (!fromXML) {
            initPopupWindow();
        }
        initMediaControllerView(rootView);
    }

    public AudioController(Context context, String path) {
        super(context);
        this.context = context;
        this.path = path;
        makeMediaControllerView();
        // fromXML is still false at this point, so this constructor always creates the popup
        // window.
        if (!fromXML) {
            initPopupWindow();
        }
        initMediaControllerView(rootView);
    }

    private void makeMediaControllerView() {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to the controller and returns the
        // controller itself, so rootView ends up as this.
        rootView = inflate.inflate(R.layout.audio_controller, this);
    }

    private void initPopupWindow() {
        // The true focusable argument is overridden by setFocusable(false) on the next line. A
        // transparent background is set together with outside touchability.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
    }

    private void initMediaControllerView(View rootView) {
        ibPlay = (ImageButton) rootView.findViewById(R.id.ib_play);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress is in milliseconds, so it goes straight to seekTo. The event
                // then carries the fraction, so 30000 of 120000 gives 0.25.
                mediaPlayer.seekTo(seekBar.getProgress());
                AudioProgress audioProgress = new AudioProgress();
                audioProgress.setProgress((float) seekBar.getProgress() / (float) seekBar.getMax());//转化为百分比
                OttoManager.getInstance().post(audioProgress);
            }
        });

        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views such as scrolling containers from taking over the drag.
                // Returning false still lets the seek bar handle the touch itself.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        ibPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before a player exists. Otherwise it toggles on isPlaying and posts
                // the new state after switching.
                if (mediaPlayer != null) {
                    AudioPlayStatus audioPlayStatus = new AudioPlayStatus();
                    if (mediaPlayer.isPlaying()) {
                        audioPlayStatus.setPlaying(false);
                        pause();
                    } else {
                        audioPlayStatus.setPlaying(true);
                        play();
                    }
                    OttoManager.getInstance().post(audioPlayStatus);
                }
            }
        });
        tvCurrentTime = (TextView) rootView.findViewById(R.id.tv_current_time);
        tvRemainTime = (TextView) rootView.findViewById(R.id.tv_remain_time);
        // Runs before any prepared callback, so audioDuration is still 0 and both labels start at
        // 00:00.
        setTime();
        initMediaPlayer();
    }

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * view. The timer thread only posts here, and the view updates happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CURRENT_PROGRESS:
                    updateSeekBar();
                    setTime();
                    break;
                default:
                    break;
            }
        }
    };

    private void updateSeekBar() {
        audioCurrent = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(audioCurrent);
    }

    /**
     * The first prepare runs before the listeners are attached. A failed setDataSource or prepare
     * is only printed, and play() later resets and prepares again from path.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            BaseException.print(e);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioDuration = mediaPlayer.getDuration();
                // Setting max to the duration keeps seek bar progress and player positions in the
                // same millisecond units.
                seekBar.setMax(audioDuration);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On natural end the timer stops and the controls return to zero. isPause is left
                // false after normal playback, so the next play() starts over from path.
                stopTimerTask();
                resetMediaController();
            }
        });
    }

    private void resetMediaController() {
        changeButtonIcon(false);
        seekBar.setProgress(0);
        audioCurrent = 0;
        setTime();
    }

    private void startTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPause) {
                    handler.sendEmptyMessage(GET_CURRENT_PROGRESS);
                }
            }
        };
        // Runs at once and then every 100 ms. Ticks while paused send nothing, but the timer keeps
        // running.
        timer.schedule(timerTask, 0, 100);
    }

    private void stopTimerTask() {
        // The null checks let this run when no timer exists, as at the first play().
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * A paused player resumes where it stopped. Otherwise the player is reset, prepared again
     * synchronously from path and started, and the timer is restarted after any old one is
     * cancelled. The icon switches to pause before either branch, even if preparing then fails
     * with an IOException.
     */
    public void play() {
        if (mediaPlayer != null) {
            changeButtonIcon(true);
            if (isPause) {
                mediaPlayer.start();
                isPause = false;
            } else {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    //开始计时
                    stopTimerTask();
                    startTimerTask();
                    isPause = false;
                } catch (IOException e) {
                    BaseException.print(e);
                }
            }
        }
    }

    /**
     * Clearing the flag makes the next play() restart from the beginning instead of resuming.
     */
    public void changePauseStatus() {
        isPause = false;
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // The timer keeps running but stops posting updates while this flag is true.
            isPause = true;
            changeButtonIcon(false);
        }
    }

    private void setTime() {
        if (audioDuration == 0) {
            tvCurrentTime.setText("00:00");
            tvRemainTime.setText("00:00");
        } else {
            tvCurrentTime.setText(convertMillToTimeString(audioCurrent));
            // Remaining time carries a leading minus, so a 120000 duration at 30000 shows -01:30.
            tvRemainTime.setText("-" + convertMillToTimeString(audioDuration - audioCurrent));
        }
    }

    /**
     * Counts whole seconds only, and minutes wrap at 60. So 125400 ms gives 125 s, second 5 and
     * minute 2, shown as 02:05, and 3725000 ms also gives 02:05 because hours are dropped.
     */
    private String convertMillToTimeString(int mill) {
        int seconds = mill / 1000;
        int second = seconds % 60;
        int minute = (seconds - second) / 60;
        minute = minute % 60;
        String stringSecond;
        String stringMinute;
        if (second < 10) {
            stringSecond = "0" + second;
        } else {
            stringSecond = Long.toString(second);
        }
        if (minute < 10) {
            stringMinute = "0" + minute;
        } else {
            stringMinute = Long.toString(minute);
        }
        return stringMinute + ":" + stringSecond;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * media播放器若不需播放， 必须调用释放的操作
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            stopTimerTask();
            // Pending tick messages are removed so updateSeekBar does not run against the released
            // player.
            if (handler != null) {
                handler.removeMessages(GET_CURRENT_PROGRESS);
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Clearing isPause sends the next play() down the re-prepare path, which a stopped
            // MediaPlayer needs before it can start again.
            isPause = false;
            mediaPlayer.stop();
            stopTimerTask();
            resetMediaController();
            if (handler != null) {
                handler.removeMessages(GET_CURRENT_PROGRESS);
            }
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            // Resets only the player; the timer, labels and button icon are left unchanged.
            mediaPlayer.reset();
        }
    }

    private void changeButtonIcon(boolean isPlay) {
        if (ibPlay != null) {
            if (isPlay) {
                ibPlay.setImageResource(R.drawable.mediacontroller_pause);
            } else {
                ibPlay.setImageResource(R.drawable.mediacontroller_play);
            }
        }
    }
}
