/*
 * Shows one actor's line from a two-actor dialogue so the user can read it aloud and record it.
 * The role code picks which line is shown: the first actor's on the right, or the second actor's
 * on the left. The field currentRecorderStatus holds 0 (idle), 1 (recording) or 2 (playing back).
 * Taps on the record button act on that value through the presenter. The listener callbacks then
 * change the value and swap the record button and the voice line. Pausing and page-change events
 * cancel any recording or playback in progress.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.callback.MediaCompletedCallBack;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRecordComponent;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;
import com.alvodex.teacher.ui.widgets.AddRecordCoinView;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LearningVideoDialogCosplayReadFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LearningVideoDialogCosplayReadFragment extends BaseWordActivityFragment implements IRecorderListenerView, MediaCompletedCallBack {

    /**
     * Filled by setupComponent, where RecordModule is given this fragment as its view.
     */
    @Inject
    RecordPresenter recordPresenter;

    @BindView(R.id.ib_cosplay_record)
    ImageButton ibCosplayRecord;
    @BindView(R.id.read_vlv_record)
    VoiceLineView readVlvRecord;

    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.tv_content_right)
    TextView tvContentRight;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @BindView(R.id.iv_avatar_right)
    SimpleDraweeView ivAvatarRight;
    @BindView(R.id.tv_content_left)
    TextView tvContentLeft;
    @BindView(R.id.iv_avatar_left)
    SimpleDraweeView ivAvatarLeft;
    @BindView(R.id.rl_root_left)
    RelativeLayout rlRootLeft;
    @BindView(R.id.rl_root_right)
    RelativeLayout rlRootRight;
    @BindView(R.id.rl_dialog_bottom)
    RelativeLayout rlDialogBottom;
    /**
     * Created in initView and added to the bottom layout at run time, not bound from the layout.
     */
    AddRecordCoinView addRecordCoinView;

    /**
     * 当前录音状态
     */
    private int currentRecorderStatus = 0;

    /**
     * Set to true whenever playback of the recording is stopped by the record button or by
     * cancelRecord. While it is true, onEndOfPlayRecord leaves mediaOttoPlay unchanged.
     */
    private boolean isClickStopPlayRecorder;

    private MediaOttoPlay mediaOttoPlay;
    /**
     * True from the end of initView until onPause. It gates onEndOfRecord and the media path
     * update in onEndOfPlayRecord.
     */
    private boolean isPrepare;
    /**
     * Script text of the chosen actor's line.
     */
    private String original;
    /**
     * Role code: "A" selects the first actor, and any other value, including null, selects the
     * second.
     */
    private String cosplay;
    /**
     * Parsed from JSON in getArgs. Role A needs at least one entry and any other role needs two,
     * or get throws in initView.
     */
    private List<DialogActorBean> dialogActorBeans;

    public LearningVideoDialogCosplayReadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment LearningVideoDialogCosplayReadFragment.
     */
    public static LearningVideoDialogCosplayReadFragment newInstance(String content, String cosplay) {
        LearningVideoDialogCosplayReadFragment learningVideoDialogCosplayReadFragment = new LearningVideoDialogCosplayReadFragment();
        Bundle args = new Bundle();
        // The keys "cosplay_info" and "cosplay" are the ones getArgs reads back.
        args.putString("cosplay_info", content);
        args.putString("cosplay",cosplay);
        learningVideoDialogCosplayReadFragment.setArguments(args);
        return learningVideoDialogCosplayReadFragment;
    }


    /**
     * 获取参数
     *
     * @param savedInstanceState
     */
    @Override
    protected void getArgs(Bundle savedInstanceState) {
        // Only the saved-state bundle is read. With a null bundle, wordInfo, cosplay and
        // dialogActorBeans keep whatever values they already hold.
        if (savedInstanceState != null) {
            wordInfo = savedInstanceState.getString("cosplay_info");
            cosplay = savedInstanceState.getString("cosplay");
            // The TypeToken keeps the generic element type, so Gson builds DialogActorBean objects
            // rather than generic maps.
            Type listType = new TypeToken<List<DialogActorBean>>() {
            }.getType();
            dialogActorBeans = (List<DialogActorBean>) GsonU.convert(wordInfo, listType);
            if (ListU.isEmpty(dialogActorBeans)) {
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_video_cosplay;
    }

    @Override
    public void initView() {
        addRecordCoinView = new AddRecordCoinView(context);
        rlBottomView.addView(addRecordCoinView);
        // For example, cosplay "A" shows the right bubble with entry 0, while "B" or null shows
        // the left bubble with entry 1.
        if (StringU.equals(cosplay,"A")){
            cosplayA();
            rlRootLeft.setVisibility(View.GONE);
            rlRootRight.setVisibility(View.VISIBLE);
        }else{
            rlRootRight.setVisibility(View.GONE);
            rlRootLeft.setVisibility(View.VISIBLE);
            cosplayB();
        }
        // One MediaOttoPlay is reused for every avatar tap; onMediaOttoPlay overwrites its path
        // and type each time.
        mediaOttoPlay = new MediaOttoPlay();
        isPrepare = true;
    }

    private void cosplayA() {
        final DialogActorBean dialogActorBean = dialogActorBeans.get(0);
        original = dialogActorBean.getScript();
        tvContentRight.setText(original);
        setImage(ivAvatarRight, ResourceU.getActorNameByPathF(null, dialogActorBean.getActor(), ResourceU.getDefaultActor()));
        ivAvatarRight.setOnClickListener(v -> {
            // The actor's audio plays only while the voice line is hidden, that is, while no
            // recording is shown as in progress.
            if (readVlvRecord.getVisibility() != View.VISIBLE) {
                onMediaOttoPlay(dialogActorBean.getAudio());
            }
        });
    }

    private void cosplayB() {
        final DialogActorBean dialogActorBean = dialogActorBeans.get(1);
        original = dialogActorBean.getScript();
        tvContentLeft.setText(original);
        // The fallback avatar for the second actor differs from the one used for role A.
        setImage(ivAvatarLeft, ResourceU.getActorNameByPathF(null, dialogActorBean.getActor(), ResourceU.getDefaultActor1()));
        ivAvatarLeft.setOnClickListener(v -> {
            if (readVlvRecord.getVisibility() != View.VISIBLE) {
                onMediaOttoPlay(dialogActorBean.getAudio());
            }
        });
    }

    @Override
    public void setListener() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap cannot start and then stop a recording.
        RxView.clicks(ibCosplayRecord).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // During a remote course, the button taps are ignored.
                    if (!TeacherApplication.isRemoteCourse()) {
                        // A fresh MediaOttoPlay is posted on the Otto bus before each record
                        // action.
                        OttoManager.getInstance().post(new MediaOttoPlay());
                        if (currentRecorderStatus == 0) {
                            recordPresenter.startRecorder();
                        } else if (currentRecorderStatus == 1) {
                            recordPresenter.stopRecord();
                        } else if (currentRecorderStatus == 2) {
                            // Marks the stop as user-driven, so onEndOfPlayRecord does not store
                            // the script as the media path.
                            isClickStopPlayRecorder = true;
                            recordPresenter.stopPlayRecord();
                            // Recording starts 300 ms after playback is stopped, using the
                            // scheduling applied by timer().
                            Observable.timer(300, TimeUnit.MILLISECONDS)
                                    .compose(timer())
                                    .subscribe(aLong -> {
                                        recordPresenter.startRecorder();
                                    }, throwable -> BaseException.print(throwable));
                        }
                    }
                }, throwable -> BaseException.print(throwable));
        RxView.clicks(readVlvRecord).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (!TeacherApplication.isRemoteCourse()) {
                        OttoManager.getInstance().post(new MediaOttoPlay());
                        // The record button comes back at once instead of waiting for
                        // onStopRecord.
                        readVlvRecord.setVisibility(View.GONE);
                        ibCosplayRecord.setVisibility(View.VISIBLE);
                        recordPresenter.stopRecord();
                    }
                }, throwable -> BaseException.print(throwable));
    }

    private void setImage(SimpleDraweeView draweeView, String path) {
        // The image is loaded through a Fresco controller resized to 28 by 28.
        draweeView.setController(FrescoFactory.resize(path, 28, 28));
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

    @Subscribe
    public void getCommand(RemoteActionMsg info) {
        // Bus messages are ignored while the page is not shown.
        if (info != null && isViewShown) {
            L.line(info);
            String command = info.getCommand();
            // A switch on a String throws NullPointerException if the command is null.
            switch (command) {
                case "reportReadingScore":
                    Object o = info.getParameter();
                    if (o != null) {
                        try {
                            // A parameter that is not an Integer raises ClassCastException, which
                            // is caught and printed.
                            Integer i = (Integer) o;
                            L.line(i);
                        } catch (Exception e) {
                            BaseException.print(e);
                        }
                    }
                    break;
                default:
                    L.line();
                    break;
            }
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the record component from the app component and injects recordPresenter into this
        // fragment.
        DaggerRecordComponent.builder().appComponent(appComponent)
                .recordModule(new RecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onStartRecord() {
        ibCosplayRecord.setVisibility(View.GONE);
        readVlvRecord.setVisibility(View.VISIBLE);
        playRecorderStartSound();
        // State 1 makes the next button tap stop the recording.
        currentRecorderStatus = 1;
    }

    @Override
    public void onStopRecord() {
        playRecorderEndSound();
        // Back to idle, so the next tap starts a new recording.
        currentRecorderStatus = 0;
        setBtnRecordImage();
        refreshViewAfterEndOfRecorder();
        onEndOfRecord();
    }

    @Override
    public void onCancelRecord() {
        currentRecorderStatus = 0;
        setBtnRecordImage();
        onEndOfRecord();
    }

    @Override
    public void onBeginOfPlayRecord() {
        // State 2 makes the next button tap stop playback and record again.
        currentRecorderStatus = 2;
        setBtnRecordImage();
    }

    @Override
    public void onEndOfPlayRecord() {
        currentRecorderStatus = 0;
        setBtnRecordImage();

        refreshViewAfterEndOfRecorder();
        // original becomes the shared media path only when the fragment is still prepared and
        // playback ended without a user stop.
        if (isPrepare && !isClickStopPlayRecorder) {
            mediaOttoPlay.setMediaPath(original);
        }
    }

    @Override
    public void endOfPlay() {

    }

    private void onEndOfRecord() {
        if (isPrepare && tvVoiceRemind != null) {
            // The change is posted with runOnUiThread, so this method may be called from any
            // thread.
            activity.runOnUiThread(() -> tvVoiceRemind.setVisibility(View.INVISIBLE));
        }
    }


    @Override
    public void onError(String error) {
        // Resets the button, shows the message, then runs the same reset as a cancel.
        // onEndOfRecord therefore runs twice, once inside onCancelRecord.
        L.line(error);
        refreshViewAfterEndOfRecorder();
        onTip(error);
        onCancelRecord();
        onEndOfRecord();
    }

    private void onMediaOttoPlay(String audio) {
        mediaOttoPlay.setMediaPath(audio);
        // Type 0 is set before each avatar playback.
        mediaOttoPlay.setType(0);
        play(mediaOttoPlay, this);
    }


    /**
     * Only state 0 changes the views: it shows the button with the recorder image and hides the
     * voice line. States 1 and 2 leave the views as they are.
     */
    private void setBtnRecordImage() {
        if (ibCosplayRecord != null) {
            switch (currentRecorderStatus) {
                case 0:
                    ibCosplayRecord.setVisibility(View.VISIBLE);
                    readVlvRecord.setVisibility(View.GONE);
                    ibCosplayRecord.setImageResource(R.drawable.ib_recorder);
                    break;
            }
        }
    }

    private void refreshViewAfterEndOfRecorder() {
        if (ibCosplayRecord != null) {
            ibCosplayRecord.setImageResource(R.drawable.ib_recorder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isPrepare before cancelling keeps the callbacks that follow from updating the
        // remind text or the media path.
        isPrepare = false;
        cancelRecord();
        OttoManager.getInstance().post(new MediaOttoPlay());
    }

    /**
     * State 1 cancels the recording, and state 2 stops playback and marks it as user-stopped;
     * state 0 does nothing. The state itself is reset only when the matching callback arrives.
     */
    private void cancelRecord() {
        if (currentRecorderStatus == 1) {
            recordPresenter.cancelRecord();
        } else if (currentRecorderStatus == 2) {
            isClickStopPlayRecorder = true;
            recordPresenter.stopPlayRecord();
        }
    }

    @Subscribe
    public void onPageChangeEvent(PageChangeEvent pageChangeEvent) {
        cancelRecord();
    }

    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg remoteActionMsg) {
        // Uses the same filter as getCommand. The cast checks only that the parameter is a
        // HashMap, because generic types are erased.
        if (remoteActionMsg != null && isViewShown) {
            if (StringU.equals(remoteActionMsg.getCommand(), "reportReadingScore")) {
                Object o = remoteActionMsg.getParameter();
                if (o != null) {
                    try {
                        HashMap<String, Long> map = (HashMap<String, Long>) o;
                        for (Map.Entry<String, Long> entry : map.entrySet()) {
                            Object key = entry.getKey();
                            if (key != null && key instanceof String) {

                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading the map is printed and then ignored.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
