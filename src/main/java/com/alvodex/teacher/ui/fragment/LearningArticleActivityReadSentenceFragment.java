/*
 * Shows one sentence for the student to read aloud and drives a record button through
 * RecordPresenter. currentRecorderStatus ties the parts together: button taps choose the presenter
 * call from it, and the listener callbacks (onStartRecord, onStopRecord, onEndOfPlayRecord and
 * others) set it and swap the button and voice-line views. Otto delivers page changes, which
 * cancel any recording or playback, and remote "reportReadingScore" messages, which show a retry
 * tip or a coin animation. Lifting the second finger of a two-finger touch on the text, the scroll
 * view or the bottom area posts CallStudents.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRecordComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.ParameterInfo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;
import com.alvodex.teacher.ui.widgets.AddRecordCoinView;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.L;
import cn.alvodex.teacher.util.RegexHelper;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 阅读课 文章模块 跟读句子fragment
 */
public class LearningArticleActivityReadSentenceFragment extends BaseWordActivityFragment implements IRecorderListenerView {

    @BindView(R.id.tv_read_sentence)
    TextView tvReadSentence;
    @BindView(R.id.ib_read_sentence)
    ImageButton ibReadSentence;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @Inject
    RecordPresenter recordPresenter;
    //0未录制，1正在录制，2正在播放
    private int currentRecorderStatus = 0;
    /**
     * The cleaned sentence text shown in tvReadSentence; it is assigned only in initView.
     */
    private String original;
    AddRecordCoinView addRecordCoinView;
    @BindView(R.id.read_vlv)
    VoiceLineView readVlv;
    @BindView(R.id.sv_read_sentence)
    ScrollView svReadSentence;
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;
    /**
     * Set in initView once a non-empty sentence is set up and cleared in onPause; score messages
     * and hiding the voice tip both require it.
     */
    private boolean isPrepare;


    /**
     * Stores the sentence under "sentence_info", the same key getArgs reads back into the
     * inherited wordInfo.
     */
    public static LearningArticleActivityReadSentenceFragment newInstance(String word) {
        LearningArticleActivityReadSentenceFragment learningArticleActivityReadSentenceFragment = new LearningArticleActivityReadSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sentence_info", word);
        learningArticleActivityReadSentenceFragment.setArguments(bundle);
        return learningArticleActivityReadSentenceFragment;
    }

    @Override
    protected void getArgs(Bundle arg) {
        if (arg != null) {
            wordInfo = arg.getString("sentence_info");
        }
    }


    @Override
    public void initView() {
        // With an empty sentence nothing is set up: addRecordCoinView stays null and isPrepare
        // stays false, so excuteStudentCommand ignores every message.
        if (!StringU.isEmpty(wordInfo)) {
            // Strips special symbols while keeping underscores, then removes the underscores; the
            // next line turns newlines into spaces so the sentence reads as one line.
            String originalWithNoImg = cn.selvonia.commons.tools.StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(wordInfo), "_", "");
            original = RegexHelper.newlinesToSpaces(originalWithNoImg);
            tvReadSentence.setText(original);
            addRecordCoinView = new AddRecordCoinView(context);
            rlBottomView.addView(addRecordCoinView);
            isPrepare = true;
            remoteDeviceAndroidToHide();

        }
    }

    /**
     * android 远程设备 隐藏RL_bottom_touch隐藏
     */
    private void remoteDeviceAndroidToHide() {
        // In a remote course whose remote device is not iOS, the record area is hidden and a
        // no-record tip is shown at the 12 size; in every other case the normal voice tip is set
        // at the 10 size, visibility unchanged.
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
        return R.layout.frg_read_sentence;
    }

    /**
     * throttleFirst keeps only the first click in each 500 ms window, so a double tap cannot start
     * and then stop a recording.
     */
    @Override
    public void setListener() {
        //录音
        RxView.clicks(ibReadSentence).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // In remote courses local recording is disabled, so the click is ignored.
            if (TeacherApplication.isRemoteCourse()) return;
            if (currentRecorderStatus == 0) {
                recordPresenter.startRecorder();
            } else if (currentRecorderStatus == 1) {
                recordPresenter.stopRecord();
            } else if (currentRecorderStatus == 2) {
                recordPresenter.stopPlayRecord();
                // After stopping playback, waits 300 ms before starting the recorder again instead
                // of starting it at once.
                Observable.timer(300, TimeUnit.MILLISECONDS).compose(timer()).subscribe(aLong -> {
                    recordPresenter.startRecorder();
                }, throwable -> BaseException.print(throwable));
            }
        }, throwable -> BaseException.print(throwable));

        // Swaps the views back right away, before onStopRecord arrives, so the button reappears as
        // soon as the tap is handled.
        RxView.clicks(readVlv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (TeacherApplication.isRemoteCourse()) return;
            ibReadSentence.setVisibility(View.VISIBLE);
            readVlv.setVisibility(View.GONE);
            recordPresenter.stopRecord();
        }, throwable -> BaseException.print(throwable));

        // The predicate returning true consumes every touch on this view; the event is posted only
        // when a finger lifts while two pointers are down (pointerCount 2, ACTION_POINTER_UP).
        RxView.touches(tvVoiceRemind, motionEvent -> true).subscribe(motionEvent -> {
            //两个手指离开屏幕
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        },throwable -> BaseException.print(throwable));

        // Here only the two-finger release is consumed, so ordinary touches still reach the
        // ScrollView and it keeps scrolling.
        RxView.touches(svReadSentence, motionEvent -> motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP).subscribe(motionEvent -> {
            //两个手指离开屏幕
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        },throwable -> BaseException.print(throwable));

        RxView.touches(rlBottomView, motionEvent -> true).subscribe(motionEvent -> {
            //两个手指离开屏幕
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        },throwable -> BaseException.print(throwable));

    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Passes this fragment as the listener view into RecordModule; recordPresenter is null
        // until this injection runs.
        DaggerRecordComponent.builder().appComponent(appComponent).recordModule(new RecordModule(this)).build().inject(this);
    }

    @Override
    public void onStartRecord() {
        // Hides the button and shows the voice line; status 1 makes the next button tap stop the
        // recording.
        ibReadSentence.setVisibility(View.GONE);
        readVlv.setVisibility(View.VISIBLE);

        tvVoiceRemind.setVisibility(View.VISIBLE);
        playRecorderStartSound();
        currentRecorderStatus = 1;
    }

    @Override
    public void onStopRecord() {
        playRecorderEndSound();
        // Status 0 lets setBtnRecordImage restore the button and makes the next tap start a new
        // recording.
        currentRecorderStatus = 0;
        setBtnRecordImage();
        onEndOfRecord();
        refreshViewAfterEndOfRecorder();
    }

    @Override
    public void onCancelRecord() {
        // Same reset as onStopRecord, but without the end sound or the icon refresh.
        currentRecorderStatus = 0;
        setBtnRecordImage();
        onEndOfRecord();
    }

    @Override
    public void onBeginOfPlayRecord() {
        // Status 2 means playback is running; setBtnRecordImage handles only 0, so this call
        // leaves the views as they are.
        currentRecorderStatus = 2;
        setBtnRecordImage();
    }

    @Override
    public void onEndOfPlayRecord() {
        currentRecorderStatus = 0;
        setBtnRecordImage();
        refreshViewAfterEndOfRecorder();
    }

    @Override
    public void onError(String msg) {
        // Logs and shows the message, then resets to status 0 through onCancelRecord.
        L.line(msg);
        refreshViewAfterEndOfRecorder();
        onTip(msg);
        onCancelRecord();
        onEndOfRecord();
    }

    @Override
    public String getCoursePageResource() {
        // This page supplies no course page resource.
        return null;
    }

    private void setBtnRecordImage() {
        if (ibReadSentence != null) {
            // Only status 0 changes the views: button shown, voice line hidden, recorder icon set.
            switch (currentRecorderStatus) {
                case 0:
                    ibReadSentence.setVisibility(View.VISIBLE);
                    readVlv.setVisibility(View.GONE);
                    ibReadSentence.setImageResource(R.drawable.ib_recorder);
                    break;
            }
        }
    }

    /**
     * 录音结束后，隐藏语音提示
     */
    private void onEndOfRecord() {
        // Runs on the UI thread because recorder callbacks may arrive off it; skipped after
        // onPause clears isPrepare.
        if (isPrepare && tvVoiceRemind != null) {
            activity.runOnUiThread(() -> {
                tvVoiceRemind.setVisibility(View.INVISIBLE);

            });
        }
    }

    /**
     * 录音完成后，页面恢复原始状态
     */
    private void refreshViewAfterEndOfRecorder() {
        if (ibReadSentence != null) {
            ibReadSentence.setImageResource(R.drawable.ib_recorder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isPrepare first makes later score messages and tip updates no-ops while the
        // page is paused.
        isPrepare = false;
        cancelRecord();
    }

    /**
     * 停止当前的录制或播放
     */
    private void cancelRecord() {
        // Status 0 needs nothing; the status field itself is left for the resulting callbacks to
        // reset.
        if (currentRecorderStatus == 1) {
            recordPresenter.cancelRecord();
        } else if (currentRecorderStatus == 2) {
            recordPresenter.stopPlayRecord();
        }

    }


    @Subscribe
    public void onPageChangeEvent(PageChangeEvent event) {
        // Leaving the page stops any recording or playback, just as pausing does.
        cancelRecord();
    }

    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg remoteActionMsg) {
        // Ignores messages while the page is hidden or not set up, so a score cannot land on the
        // wrong page.
        if (remoteActionMsg == null || !isViewShown || !isPrepare)
            return;
        switch (remoteActionMsg.getCommand()) {
            case "reportReadingScore":
                Object resultObject = remoteActionMsg.getParameter();
                if (resultObject != null && resultObject instanceof ParameterInfo) {
                    // Score 0 means speech was not recognised and -1 means invalid parameters; any
                    // other score earns half its value in coins, at least 1. Example: 85 gives 42
                    // coins, 1 gives 0 raised to 1.
                    int score = ((ParameterInfo) resultObject).getScore();

                    if (score == 0) { // 语音未识别
                        sayItAgain();
                        return;
                    }
                    if (score == -1) {

                        //参数不合法不显示评分
                    } else {
                        long coin = score / 2 < 1 ? 1 : score / 2;
                        showCoinView(coin, score);
                    }
                }
                break;
        }
    }

    /**
     * 语音未识别
     */
    private void sayItAgain() {
        activity.runOnUiThread(() -> onTip(getResources().getString(R.string.say_it_again)));
    }

    /**
     * 显示获得金币的动画
     */
    private void showCoinView(long coins, long creditInit) {
        // Posted to the UI thread because Otto may deliver the score message on another thread.
        activity.runOnUiThread(() -> addRecordCoinView.showRecordCoin(coins, creditInit));
    }

}
