/*
 * Runs one page of a word-reading exercise: it shows a word's picture, keeps its English text
 * hidden, and lets the user record and play back their reading through an injected
 * RecordPresenter. Taps on the record button choose a presenter call from currentRecorderStatus,
 * but only the presenter's IRecorderListenerView callbacks change that status and the views. Once
 * a user-started playback ends by itself, the word's sentence voice plays. Otto events deliver
 * remote reading scores and page changes, and pausing or changing page cancels any recording or
 * playback in progress.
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
 * 朗读单词
 */

public class LearningWordActivityReciteFragment extends BaseWordActivityFragment implements IRecorderListenerView {

    @BindView(R.id.iv_frg_spell)
    SimpleDraweeView ivFrgSpell;
    @BindView(R.id.tv_frg_spell)
    TextView tvFrgSpell;
    @BindView(R.id.ib_record)
    ImageButton ibRecord;
    @BindView(R.id.read_vlv)
    VoiceLineView readVlv;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.rl_frg_spell)
    RelativeLayout rlFrgSpell;

    /**
     * Injected in setupComponent with a RecordModule built on this fragment, so the presenter's
     * recorder callbacks come back to the IRecorderListenerView methods below.
     */
    @Inject
    RecordPresenter recordPresenter;
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;

    /**
     * One of STATUS_STOP_RECORD, STATUS_START_RECORD and STATUS_PLAY_RECORD.
     */
    private int currentRecorderStatus = STATUS_STOP_RECORD;//当前的录音状态;0:初始；1：正在录音；2：正在播放录音
    /**
     * Set to true by a user stop or cancelRecord. Cleared when a new playback begins.
     */
    private boolean isClickStopPlayRecorder; //是否点击结束播放录音;点击结束播放录音也将会调用 IRecorderListenerView.onEndOfPlayRecord()

    /**
     * True only after initView has parsed a WordBean. onPause sets it back to false. It gates the
     * remote score handling, the automatic sentence replay and the hiding of the voice tip.
     */
    private boolean isPrepare; //是否加载完毕


    /**
     * Created and added to rlFrgSpell in initView only when the word parses. showCoinView runs
     * only while isPrepare is true, which implies this view exists.
     */
    AddRecordCoinView addRecordCoinView;

    /**
     * Stores the raw word string under "word_info". getArgs reads it back, and initView converts
     * it to a WordBean with GsonU.
     */
    public static LearningWordActivityReciteFragment newInstance(String args) {
        LearningWordActivityReciteFragment spellFragment = new LearningWordActivityReciteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("word_info", args);
        spellFragment.setArguments(bundle);
        return spellFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            wordInfo = bundle.getString("word_info");
        }
    }

    @Override
    public void initView() {
        // If the conversion yields null, nothing is bound and isPrepare stays false, so the page
        // ignores remote commands and never replays a sentence.
        wordBean = GsonU.convert(wordInfo, WordBean.class);
        if (wordBean != null) {
            ivFrgSpell.setImageURI(FrescoFactory.file(ResourceU.getResourcePath(wordBean.getImage())));
            addRecordCoinView = new AddRecordCoinView(context);
            rlFrgSpell.addView(addRecordCoinView);
            tvFrgSpell.setText(wordBean.getEnglish());
            // The English stays hidden until a recording stops or a remote score of -1 or above 0
            // arrives.
            tvFrgSpell.setVisibility(View.INVISIBLE);
            isPrepare = true;
            remoteDeviceAndroidToHide();
        }
    }

    private void remoteDeviceAndroidToHide() {
        // Applies only when a course is remote and the remote device is not iOS. In that case the
        // bottom record bar is hidden and a permanent no-record tip is shown at the 12 size.
        // Otherwise the usual voice reminder text is set at the 10 size, and its visibility is
        // left to the recorder callbacks.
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
        return R.layout.frg_recite;
    }

    @Override
    public void setListener() {
        // throttleFirst keeps the first tap in each 500 ms window and drops the rest. In a remote
        // course, taps do nothing. The status is only read here; it changes later, when the
        // presenter calls back.
        RxView.clicks(ibRecord).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!TeacherApplication.isRemoteCourse()) {
                if (currentRecorderStatus == STATUS_STOP_RECORD) {
                    recordPresenter.startRecorder();
                } else if (currentRecorderStatus == STATUS_START_RECORD) {
                    recordPresenter.stopRecord();
                } else if (currentRecorderStatus == STATUS_PLAY_RECORD) {
                    isClickStopPlayRecorder = true;
                    recordPresenter.stopPlayRecord();
                    // Tapping during playback stops it and restarts recording 300 ms later.
                    // isClickStopPlayRecorder is set first, so the resulting onEndOfPlayRecord
                    // does not replay the sentence.
                    Observable.timer(300, TimeUnit.MILLISECONDS).compose(timer()).subscribe(l -> {
                        recordPresenter.startRecorder();
                    }, throwable -> BaseException.print(throwable));
                }
            }
        }, throwable -> BaseException.print(throwable));
        // Tapping the voice line while recording stops it and swaps straight back to the record
        // button, without waiting for onStopRecord.
        RxView.clicks(readVlv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!TeacherApplication.isRemoteCourse()) {
                recordPresenter.stopRecord();
                ibRecord.setVisibility(View.VISIBLE);
                readVlv.setVisibility(View.GONE);
            }
        }, throwable -> BaseException.print(throwable));
        // The predicate returns true, so every touch on the image is reported as handled.
        RxView.touches(llImg, motionEvent -> true).subscribe(motionEvent -> {
            // getActionMasked() drops the pointer index bits, so this matches ACTION_POINTER_UP
            // whichever finger lifts while two fingers are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
        // The same two-finger gesture on the word text posts CallStudents too.
        RxView.touches(tvFrgSpell, motionEvent -> true).subscribe(motionEvent -> {
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerRecordComponent.builder().appComponent(appComponent).recordModule(new RecordModule(this)).build().inject(this);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    @Override
    public String getCoursePageResource() {
        return null;
    }

    private static final int STATUS_START_RECORD = 1;
    private static final int STATUS_STOP_RECORD = 0;
    private static final int STATUS_PLAY_RECORD = 2;

    /**
     * Swaps the button for the live voice line, hides the word and shows the reminder before
     * marking the status as recording.
     */
    @Override
    public void onStartRecord() {
        ibRecord.setVisibility(View.GONE);
        readVlv.setVisibility(View.VISIBLE);
        tvFrgSpell.setVisibility(View.INVISIBLE);
        tvVoiceRemind.setVisibility(View.VISIBLE);
        playRecorderStartSound();
        currentRecorderStatus = STATUS_START_RECORD;
    }

    /**
     * The status is reset before setBtnRecordImage, so its switch takes the stop branch and
     * restores the button. Unlike a cancel, a normal stop plays the end sound and reveals the
     * word.
     */
    @Override
    public void onStopRecord() {
        playRecorderEndSound(); //播放录音结束音效
        currentRecorderStatus = STATUS_STOP_RECORD;
        setBtnRecordImage();
        onEndOfRecord();
        refreshViewAfterEndOfRecorder();
        if (tvFrgSpell != null) {
            tvFrgSpell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the button and hides the tip, but leaves the word hidden and plays no sound.
     */
    @Override
    public void onCancelRecord() {
        currentRecorderStatus = STATUS_STOP_RECORD;
        setBtnRecordImage();
        onEndOfRecord();
    }

    /**
     * Clearing the flag here means that a playback ending by itself will trigger the sentence
     * replay in onEndOfPlayRecord.
     */
    @Override
    public void onBeginOfPlayRecord() {
        isClickStopPlayRecorder = false;
        currentRecorderStatus = STATUS_PLAY_RECORD;
        setBtnRecordImage();
    }


    /**
     * The sentence voice plays only when the page is prepared, the user did not stop playback, and
     * a word exists.
     */
    @Override
    public void onEndOfPlayRecord() {
        currentRecorderStatus = STATUS_STOP_RECORD;
        setBtnRecordImage();
        refreshViewAfterEndOfRecorder();
        if (isPrepare && !isClickStopPlayRecorder && wordBean != null) //如果不是点击中断播放的录音
            play(wordBean.getSentenceVoice(), null);
    }

    /**
     * Logs the error, shows it as a tip, then goes through onCancelRecord so the status returns to
     * stopped and the reminder is hidden.
     */
    @Override
    public void onError(String error) {
        L.line(error);
        refreshViewAfterEndOfRecorder();
        onTip(error);
        onCancelRecord();
        onEndOfRecord();
    }

    /**
     * 录音结束、取消或出错时隐藏录音提示
     */
    private void onEndOfRecord() {
        // Posted with runOnUiThread, so the visibility change runs on the main thread whichever
        // thread invokes it.
        if (isPrepare && tvVoiceRemind != null) {
            activity.runOnUiThread(() -> tvVoiceRemind.setVisibility(View.INVISIBLE));
        }
    }

    private void setBtnRecordImage() {
        if (ibRecord != null) {
            // Only the stop status changes views here. The recording views are set in
            // onStartRecord, and during playback the views are left as they are.
            switch (currentRecorderStatus) {
                case STATUS_START_RECORD:
                    break;
                case STATUS_STOP_RECORD:
                    ibRecord.setVisibility(View.VISIBLE);
                    readVlv.setVisibility(View.GONE);
                    ibRecord.setImageResource(R.drawable.ib_recorder);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 录音结束、播放完毕或出错时刷新录音按钮
     */
    private void refreshViewAfterEndOfRecorder() {
        if (ibRecord != null) {
            ibRecord.setImageResource(R.drawable.ib_recorder);
        }
    }


    /**
     * Otto subscriber that acts only when the message is non-null, the view is shown and the page
     * is prepared. For reportReadingScore, a score of 0 shows a "say it again" tip and -1 just
     * reveals the word. Any other score, for example 3, calls showCoinView(3, 6), since the second
     * argument is twice the score.
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (info != null && isViewShown && isPrepare)
            switch (info.getCommand()) {
                case "reportReadingScore":
                    Object o = info.getParameter();
                    if (o != null && o instanceof ParameterInfo) {
                        int score = ((ParameterInfo) o).getScore();
                        if (score == 0) {
                            sayItAgain();
                        } else if (score == -1) {
                            tvFrgSpell.setVisibility(View.VISIBLE);
                        } else {
                            showCoinView(score, score * 2);
                        }
                    }
                    break;
            }
    }

    private void sayItAgain() {
        activity.runOnUiThread(() -> onTip(getResources().getString(R.string.say_it_again)));
    }


    /**
     * Reveals the word, then asks the coin view, on the UI thread, to show the given coins and
     * doubled credit.
     */
    private void showCoinView(long coins, long creditInit) {
        tvFrgSpell.setVisibility(View.VISIBLE);
        activity.runOnUiThread(() -> addRecordCoinView.showRecordCoin(coins, creditInit));
    }


    /**
     * isPrepare is cleared before cancelRecord. As a result, a playback stopped here cannot replay
     * the sentence, and onEndOfRecord skips hiding the tip.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPrepare = false;
        cancelRecord();
    }

    /**
     * Always hides the word. A recording in progress is cancelled through the presenter. A
     * playback is stopped with isClickStopPlayRecorder set, so no sentence replay follows. When
     * the status is already stopped, no presenter call is made.
     */
    private void cancelRecord() {
        if (tvFrgSpell != null) {
            tvFrgSpell.setVisibility(View.INVISIBLE);
        }
        if (currentRecorderStatus == STATUS_START_RECORD) {
            recordPresenter.cancelRecord();
        } else if (currentRecorderStatus == STATUS_PLAY_RECORD) {
            isClickStopPlayRecorder = true;
            recordPresenter.stopPlayRecord();
        }
    }

    /**
     * Any page change cancels this page's recording or playback, whichever page is involved.
     */
    @Subscribe
    public void onPageChangeEvent(PageChangeEvent event) {
        cancelRecord();
    }
}
