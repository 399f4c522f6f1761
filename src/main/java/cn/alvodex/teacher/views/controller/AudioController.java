/*
 * Media controls for one audio source: a play/pause button, a seek bar and elapsed and remaining
 * time labels, inflated into this LinearLayout and, unless built from XML, also wrapped in a
 * PopupWindow. Either the String constructor or setup() inflates the layout, binds the views and
 * prepares a MediaPlayer for the data source, so the other two constructors need setup() before
 * any control works. While playing, a Timer ticks every 100 ms and sends a message to
 * progressHandler, which moves the seek bar and refreshes the labels on the handler's thread.
 * Play/pause clicks and finished seeks are also posted on the event bus as ToggleState and
 * FloatValue events.
 */
package cn.alvodex.teacher.views.controller;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.event.FloatValue;
import cn.alvodex.teacher.event.ToggleState;
import cn.alvodex.teacher.error.ErrorLogger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioController extends LinearLayout {
    private Context context;
    private View rootView;
    private PopupWindow popup;


    /**
     * Playback position and track length in milliseconds, as MediaPlayer reports them; duration
     * stays 0 until the prepared callback sets it, and while it is 0 the labels show 00:00.
     */
    private int position;
    private int duration;
    /**
     * Path or URI handed to MediaPlayer, set again by play() each time it restarts from the
     * beginning.
     */
    private String dataSource = "";

    private MediaPlayer player;
    private SeekBar seekBar;
    private ImageButton playButton;

    private TextView currentTimeView;
    private TextView remainTimeView;

    /**
     * Set by pause() and cleared by play() or clearPause(); play() resumes when it is set and
     * restarts from the start otherwise, and the timer task skips its ticks while it is set.
     */
    private boolean paused;

    /**
     * Set only by the AttributeSet constructor; setup() then leaves popup unset instead of
     * wrapping the view in a PopupWindow.
     */
    private boolean inflatedFromXml = false;


    private Timer timer;
    private TimerTask timerTask;

    private final int updateMessage = 1;

    /**
     * Created on the thread that builds the view, so messages sent from the timer thread are
     * handled there and the seek bar and labels are changed on that thread, not on the timer's.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == updateMessage){
                syncProgress();
                updateTimeLabels();
            }
        }
    };


    /**
     * Sets only the context; setup() must be called before the player, seek bar or labels exist.
     */
    public AudioController(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used when the view comes from XML; rootView starts as this view and inflatedFromXml makes
     * setup() skip the popup.
     */
    public AudioController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        inflatedFromXml = true;
        this.context = context;
    }

    public AudioController(Context context, String dataSource) {
        super(context);
        this.context = context;
        this.dataSource = dataSource;
        initView();
        // inflatedFromXml is still false in this constructor, so a popup is always created here.
        if (!inflatedFromXml){
            createPopup();
        }
        bindViews(rootView);
    }

    public void setup(Context context, String dataSource){
        this.context = context;
        this.dataSource = dataSource;
        initView();
        if (!inflatedFromXml){
            createPopup();
        }
        bindViews(rootView);
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the layout to this view, and inflate then returns
        // this view, so rootView becomes this layout.
        rootView = inflater.inflate(ResourceIds.Layout.audio_controller, this);
    }

    private void createPopup(){
        // Full width, content height; it is made non-focusable and takes outside touches, with a
        // transparent background so only the inflated controls show.
        popup = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(false);
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(ResourceIds.Color.transparent));
        popup.setBackgroundDrawable(drawable);
        popup.setOutsideTouchable(true);
    }

    private void bindViews(View rootView){
        playButton = (ImageButton) rootView.findViewById(ResourceIds.Id.ib_play);
        seekBar = (SeekBar) rootView.findViewById(ResourceIds.Id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Once the max equals the duration, progress is in milliseconds and goes to seekTo
                // as is; the posted value is the fraction, e.g. progress 45000 of max 90000 gives
                // 0.5.
                player.seekTo(seekBar.getProgress());
                FloatValue state = new FloatValue();
                state.setValue((float) seekBar.getProgress() / seekBar.getMax());
                BusHelper.getBus().post(state);
            }
        });
        seekBar.setOnTouchListener((v, event) -> onSeekTouch(v, event));
        playButton.setOnClickListener(v -> onPlayClick(v));

        currentTimeView = (TextView) rootView.findViewById(ResourceIds.Id.tv_current_time);
        remainTimeView = (TextView) rootView.findViewById(ResourceIds.Id.tv_remain_time);
        // Runs before the media is prepared, so the labels start at 00:00.
        updateTimeLabels();

        // Preparing the player is the last binding step, so each setup() or String constructor
        // call loads the data source.
        prepareMedia();
    }

    private boolean onSeekTouch(View view, MotionEvent event) {
        // Keeps a scrolling parent from taking over the drag; returning false lets the SeekBar
        // still handle the event itself.
        seekBar.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private void onPlayClick(View v) {
        if(player != null){
            // The event carries the new state, true when playback starts and false when it pauses;
            // nothing is posted while the player is null.
            ToggleState state = new ToggleState();
            if(player.isPlaying()){
                state.setEnabled(false);
                pause();
            }else{
                state.setEnabled(true);
                play();
            }
            BusHelper.getBus().post(state);
        }
    }

    private void syncProgress(){
        position = player.getCurrentPosition();
        seekBar.setProgress(position);
    }

    private void prepareMedia(){
        player = new MediaPlayer();

        try {
            player.setDataSource(dataSource);
            // prepare() blocks until the source is ready; a failure is only reported and the
            // player object is kept, so later calls still reach it.
            player.prepare();
        } catch (Exception exception) {
            ErrorLogger.reportError(exception);
        }

        player.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
        player.setOnCompletionListener(mediaPlayer -> onCompletion(mediaPlayer));
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        duration = player.getDuration();
        // The seek bar range is the track length in milliseconds, so its progress maps one to one
        // onto player positions.
        seekBar.setMax(duration);
    }

    private void onCompletion(MediaPlayer mediaPlayer) {
        // Stops new ticks, then returns the icon, seek bar and labels to the start.
        cancelTimer();
        resetPlayback();
    }

    private void resetPlayback() {
        updatePlayIcon(false);
        seekBar.setProgress(0);
        position = 0;
        updateTimeLabels();
    }

    private void startProgressTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(paused)
                    return;
                // Sends updateMessage (1) to the handler rather than touching views from the timer
                // thread.
                progressHandler.sendEmptyMessage(1);
            }
        };
        // First tick at once, then one every 100 ms.
        timer.schedule(timerTask, 0, 100);
    }

    private void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            // Nulling both makes a repeat call a no-op and lets startProgressTimer build fresh
            // ones, since a cancelled Timer cannot be scheduled again.
            timer=null;
        }

        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void play() {
        if(player == null){
            return;
        }

        updatePlayIcon(true);

        // Resuming keeps the current position and the running timer; no new timer is started.
        if (paused) {
            player.start();
            paused = false;
        } else {
            // A fresh start reloads the source, so playback begins at 0; the timer is restarted
            // only after start() returns, and an IOException leaves paused as it was.
            player.reset();
            try {
                player.setDataSource(dataSource);
                player.prepare();
                player.start();
                cancelTimer();
                startProgressTimer();
                paused = false;
            } catch (IOException e) {
                ErrorLogger.reportError(e);
            }
        }
    }

    public void clearPause(){
        // Makes the next play() restart from the beginning instead of resuming.
        paused = false;
    }

    public void pause() {
        if(player != null) {
            player.pause();
            paused = true;
            updatePlayIcon(false);
        }
    }

    private void updateTimeLabels(){
        // Both labels read 00:00 until the duration is known; otherwise, e.g. position 30000 and
        // duration 90000 give 00:30 and -01:00.
        if(duration == 0){
            currentTimeView.setText("00:00");
            remainTimeView.setText("00:00");
        }else{
            currentTimeView.setText(formatTime(position));
            remainTimeView.setText("-"+formatTime(duration - position));
        }
    }

    private String formatTime(int value) {
        // Milliseconds to whole seconds, truncated; e.g. 125000 gives 125 s, so second is 5 and
        // minute 2, formatted as 02:05, and since minutes wrap at 60 hours never appear.
        value = value / 1000;
        int second = value % 60;
        int minute = (value - second) / 60 % 60;

        StringBuffer result = new StringBuffer();
        String secondStr = "";
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = Long.toString(second);
        }
        String minuteStr = "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = Long.toString(minute);
        }
        result.append(minuteStr);
        result.append(":");
        result.append(secondStr);
        return result.toString();
    }

    public boolean isPlaying() {
        // Reports false while no player has been created.
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    public void release(){
        if(player != null){
            try {
                // stop() throws IllegalStateException in some player states; it is reported and
                // release() still runs.
                player.stop();
            } catch (IllegalStateException e) {
                ErrorLogger.reportError(e);
            }
            player.release();
            cancelTimer();
            if(progressHandler != null){
                // Drops queued ticks so the handler does not call syncProgress on the released
                // player.
                progressHandler.removeMessages(updateMessage);
            }
        }
    }

    private void updatePlayIcon(boolean isPlaying){
        // playButton is null until bindViews runs, so calls before setup() change nothing.
        if(playButton != null){
            if(isPlaying){
                playButton.setImageResource(ResourceIds.Drawable.mediacontroller_pause);
            }else{
                playButton.setImageResource(ResourceIds.Drawable.mediacontroller_play);
            }
        }
    }


}
