/*
 * Shows one word's image and English text, parsed from a JSON argument, and lets the user record
 * themselves reading it through an injected RecordPresenter. The IRecorderListenerView callbacks
 * move currentRecorderStatus between idle, recording and playback, and swap the record button with
 * the voice-line view. In a remote course, taps on the record controls do nothing, and a reading
 * score posted on the event bus shows a coin animation. Pausing or a page change cancels any
 * recording or playback in progress.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRecordComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.ParameterInfo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.model.WordBean;
import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;
import com.alvodex.teacher.ui.widgets.AddRecordCoinView;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 学习单词拼读界面
 */
public class LearningWordActivityReadFragment extends BaseWordActivityFragment implements IRecorderListenerView {

    @BindView(R.id.ib_record)
    ImageButton ibRecord;
    @BindView(R.id.read_vlv)
    VoiceLineView readVlv;
    @BindView(R.id.iv_frg_spell)
    SimpleDraweeView ivFrgSpell;
    @BindView(R.id.tv_frg_spell)
    TextView tvFrgSpell;
    @BindView(R.id.rl_frg_spell)
    RelativeLayout rlFrgSpell;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    /**
     * Filled in by setupComponent. The click handlers in setListener call it directly.
     */
    @Inject
    RecordPresenter recordPresenter;
    /**
     * 录音状态：0 空闲，1 录音中，2 播放录音中
     */
    private int currentRecorderStatus = 0;

    /**
     * Holds the English word from the parsed bean, which is the text shown in tvFrgSpell.
     */
    private String original;
    private String transcription;
    /**
     * Set only when initView parsed a bean, and cleared in onPause. It gates remote score
     * commands, hiding the hint, and the automatic sentence playback.
     */
    private boolean isPrepare;
    /**
     * Set when playback is stopped from here rather than ending by itself, so onEndOfPlayRecord
     * skips the sentence voice. onBeginOfPlayRecord clears it again.
     */
    private boolean isClickStopPlayRecorder;
    AddRecordCoinView addRecordCoinView;

    /**
     * Stores the JSON string under "word_info", the key that getArgs reads back.
     */
    public static LearningWordActivityReadFragment newInstance(String arguments) {
        LearningWordActivityReadFragment spellFragment = new LearningWordActivityReadFragment();
        Bundle args = new Bundle();
        args.putString("word_info", arguments);
        spellFragment.setArguments(args);
        return spellFragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (args != null) {
            wordInfo = args.getString("word_info");
        }
    }

    @Override
    public void initView() {
        // If conversion yields null, no view is filled, isPrepare stays false and
        // addRecordCoinView stays null.
        wordBean = GsonU.convert(wordInfo, WordBean.class);
        if (wordBean != null) {
            original = wordBean.getEnglish();
            String imgPath = wordBean.getImage();
            ivFrgSpell.setImageURI(FrescoFactory.file(ResourceU.getResourcePath(imgPath)));
            tvFrgSpell.setText(original);
            // The coin view overlays the word area. Score commands in excuteStudentCommand draw
            // into it.
            addRecordCoinView = new AddRecordCoinView(context);
            rlFrgSpell.addView(addRecordCoinView);
            isPrepare = true;
            remoteDeviceAndroidToHide();
        }
    }

    private void remoteDeviceAndroidToHide() {
        // The bottom record bar is hidden only for a remote course whose remote device is not iOS.
        // Every other case keeps it and shows the normal hint at the smaller size. getDimension
        // returns pixels, hence COMPLEX_UNIT_PX.
        if (!TeacherApplication.getInstance().isRemoteIosDevice() && TeacherApplication.isRemoteCourse()) {
            rlReadSenterceBottom.setVisibility(View.GONE);
            tvVoiceRemind.setVisibility(View.VISIBLE);
            tvVoiceRemind.setText(getResources().getString(R.string.android_no_record_tip));
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
        } else {
            tvVoiceRemind.setText(getResources().getString(R.string.voice_remind));
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_10));
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_read;
    }

    @Override
    public void setListener() {
        // throttleFirst drops taps within 500 ms of an accepted one. Idle (0) starts recording,
        // recording (1) stops it, and playback (2) stops playback and then starts a new recording.
        RxView.clicks(ibRecord).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (TeacherApplication.isRemoteCourse()) {
                //远程课程不能开启录音
                return;
            }
            if (currentRecorderStatus == 0) {
                recordPresenter.startRecorder();
            } else if (currentRecorderStatus == 1) {
                recordPresenter.stopRecord();
            } else if (currentRecorderStatus == 2) {
                // Set before stopping, so the end-of-playback callback does not auto-play the
                // sentence voice.
                isClickStopPlayRecorder = true;
                recordPresenter.stopPlayRecord();
                // The 300 ms delay separates stopping playback from starting the new recording.
                Observable.timer(300, TimeUnit.MILLISECONDS).compose(timer()).subscribe(aLong -> {
                    recordPresenter.startRecorder();
                }, throwable -> BaseException.print(throwable));
            }
        }, throwable -> BaseException.print(throwable));
        //停止录音
        RxView.clicks(readVlv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (TeacherApplication.isRemoteCourse()) {

                return;
            }
            // Swaps the button back at once instead of waiting for onStopRecord.
            ibRecord.setVisibility(View.VISIBLE);
            readVlv.setVisibility(View.GONE);
            recordPresenter.stopRecord();
        }, throwable -> BaseException.print(throwable));
        // 双指抬起时呼叫学生
        RxView.touches(llImg, event -> true).subscribe(motionEvent -> {
            // The masked action matches when either pointer lifts while exactly two are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
        // Same two-finger lift gesture on the word text. The predicate returning true consumes
        // every touch on this view.
        RxView.touches(tvFrgSpell,event -> true).subscribe(motionEvent -> {
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    @Override
    protected void onDoubleTapView() {
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // RecordModule receives this fragment as the listener view for the presenter graph.
        DaggerRecordComponent.builder().appComponent(appComponent).recordModule(new RecordModule(this)).build().inject(this);
    }

    @Override
    public void onStartRecord() {
        // Entering the recording state: the voice-line view replaces the button and the hint is
        // shown.
        ibRecord.setVisibility(View.GONE);
        readVlv.setVisibility(View.VISIBLE);
        tvVoiceRemind.setVisibility(View.VISIBLE);
        playRecorderStartSound();
        currentRecorderStatus = 1;
    }

    @Override
    public void onStopRecord() {
        // The status must be 0 before setBtnRecordImage, because only the idle case restores the
        // button.
        playRecorderEndSound();
        onEndOfRecord();
        currentRecorderStatus = 0;
        setBtnRecordImage();
        refreshViewAfterEndOfRecorder();
    }

    @Override
    public void onCancelRecord() {
        currentRecorderStatus = 0;
        setBtnRecordImage();
        onEndOfRecord();
    }

    @Override
    public void onBeginOfPlayRecord() {
        // A new playback clears the flag, so a natural end of it may trigger the sentence voice.
        isClickStopPlayRecorder = false;
        currentRecorderStatus = 2;
        setBtnRecordImage();
    }

    @Override
    public void onEndOfPlayRecord() {
        currentRecorderStatus = 0;
        setBtnRecordImage();
        refreshViewAfterEndOfRecorder();
        // Auto-plays the sentence only when playback ended by itself and the fragment is still
        // prepared.
        if (isPrepare && !isClickStopPlayRecorder && wordBean != null) {
            play(wordBean.getSentenceVoice(), null);
        }
    }

    @Override
    public void onError(String error) {
        L.line(error);
        refreshViewAfterEndOfRecorder();
        onTip(error);
        // onCancelRecord resets the status to idle and restores the record button after the error
        // tip.
        onCancelRecord();
        onEndOfRecord();
    }

    /**
     * 录音结束后隐藏提示
     */
    private void onEndOfRecord() {
        if (isPrepare) {
            if (tvVoiceRemind != null) {
                // Posted to the UI thread so the view change works whichever thread calls this.
                activity.runOnUiThread(() -> tvVoiceRemind.setVisibility(View.INVISIBLE));
            }
        }
    }

    private void setBtnRecordImage() {
        if (ibRecord != null) {
            // Only the idle state changes the views. Any other status leaves the button and voice
            // line as they are.
            switch (currentRecorderStatus) {
                case 0:
                    ibRecord.setVisibility(View.VISIBLE);
                    readVlv.setVisibility(View.GONE);
                    ibRecord.setImageResource(R.drawable.ib_recorder);
                    break;
            }
        }
    }

    private void refreshViewAfterEndOfRecorder() {
        if (ibRecord != null) {
            ibRecord.setImageResource(R.drawable.ib_recorder);
        }
    }

    /**
     * 处理学生端发来的指令
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        // Commands are ignored unless the page is shown and initView prepared it.
        if (info != null && isViewShown && isPrepare) {
            switch (info.getCommand()) {
                case "reportReadingScore":
                    Object o = info.getParameter();
                    if (o == null || !(o instanceof ParameterInfo)) {
                        return;
                    }
                    int score = ((ParameterInfo) o).getScore();
                    // Score 0 asks the user to say it again, -1 is ignored, and any other score is
                    // turned into coins.
                    if (score == 0) {
                        activity.runOnUiThread(() -> {
                            onTip(getResources().getString(R.string.say_it_again));
                        });
                    } else if (score != -1) {
                        // Integer halving with a floor of 1, e.g. score 7 gives 3 coins, while
                        // score 1 gives 0 and so 1. The raw score is passed as the credit.
                        long coins = score / 2 < 1 ? 1 : score / 2;
                        long creditInit = score;
                        activity.runOnUiThread(() -> addRecordCoinView.showRecordCoin(coins, creditInit));
                    }
                    break;

            }
        }
    }


    @Override
    public String getCoursePageResource() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isPrepare before cancelling stops the end-of-playback callback from
        // auto-playing and from hiding the hint.
        isPrepare = false;
        cancelRecord();
    }

    private void cancelRecord() {
        // Recording is cancelled, and playback is stopped with the flag set so no sentence voice
        // follows. In the idle state nothing happens.
        if (currentRecorderStatus == 1) {
            recordPresenter.cancelRecord();
        } else if (currentRecorderStatus == 2) {
            isClickStopPlayRecorder = true;
            recordPresenter.stopPlayRecord();
        }
    }

    @Subscribe
    public void onPageChangeEvent(PageChangeEvent e) {
        // A page change cancels exactly as onPause does, but leaves isPrepare set.
        cancelRecord();
    }
}
