/*
 * Runs a two-role dialogue exercise. A JSON list of actor entries from the fragment arguments
 * fills a right-hand row from the first entry and a left-hand row from the second, and the user
 * picks which role to voice. The record button cycles RecordPresenter according to
 * currentRecorderStatus. The presenter's IRecorderListenerView callbacks update that status and,
 * after playback or a no-words error, either advance the dialogue or schedule a delayed reset to
 * the role buttons. Remote score reports arrive as Otto RemoteActionMsg events, award coins and
 * advance the same way. isPrepare, set in initView and cleared in onPause, gates the delayed and
 * event-driven steps.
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
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRecordComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.model.ParameterInfo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.ui.activity.LearningPicDialogModelActivity;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;
import com.alvodex.teacher.ui.widgets.AddRecordCoinView;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 图文情景里面的模式。
 */
public class LearningPicDialogActivityCosplayFragment extends BaseWordActivityFragment implements IRecorderListenerView {

    /**
     * Values stored in CURRENT_ACTOR; because they are compile-time constants, cosplay() can use
     * them as switch case labels.
     */
    private static final class COSPLAY {
        private static final String A = "a";
        private static final String B = "b";
    }

    @BindView(R.id.iv_avatar_right)
    SimpleDraweeView ivAvatarRight;
    @BindView(R.id.iv_avatar_left)
    SimpleDraweeView ivAvatarLeft;
    @BindView(R.id.tv_content_right)
    TextView tvContentRight;
    @BindView(R.id.ib_cosplay_a)
    ImageButton ibCosplayA;
    @BindView(R.id.ib_cosplay_b)
    ImageButton ibCosplayB;
    @BindView(R.id.ib_cosplay_record)
    ImageButton ibCosplayRecord;
    @BindView(R.id.ll_cosplay_dialog)
    LinearLayout llCosplayDialog;
    @BindView(R.id.ll_cosplay_ib)
    LinearLayout llCosplayIb;
    @BindView(R.id.tv_content_left)
    TextView tvContentLeft;
    @BindView(R.id.rl_root_right)
    RelativeLayout rlRootRight;
    @BindView(R.id.rl_root_left)
    RelativeLayout rlRootLeft;
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;

    @BindView(R.id.read_vlv_record)
    VoiceLineView readVlvRecord;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    /**
     * True from initView until onPause. cosplay, playB, onEndOfRecord and excuteStudentCommand do
     * nothing while it is false, and resetView still schedules its timer but the callback then
     * does nothing.
     */
    private boolean isPrepare;

    @Inject
    RecordPresenter recordPresenter;

    /**
     * Recorder state: 0 idle, 1 recording (set in onStartRecord), 2 playing back the take (set in
     * onBeginOfPlayRecord). The record button and cancelRecord branch on it, and stop, cancel and
     * end of playback all set it back to 0.
     */
    private int currentRecorderStatus = 0;

    /**
     * Script text of the row shown last; showA and showB each overwrite it.
     */
    private String original;

    /**
     * Role chosen by the user, A or B. It is null until a role button is clicked and must be set
     * before cosplay() switches on it, since a switch on a null string throws.
     */
    private String CURRENT_ACTOR;

    /**
     * Parsed actor entries. Index 0 feeds the right-hand row as A and index 1 the left-hand row as
     * B, so showA needs at least one entry and showB at least two.
     */
    private List<DialogActorBean> dialogActorBeans;
    private DialogActorBean dialogActorBeanA, dialogActorBeanB;
    AddRecordCoinView addRecordCoinView;

    /**
     * The string stored under cosplay_info is read back in getArgs, which parses it as a JSON list
     * of DialogActorBean.
     */
    public static LearningPicDialogActivityCosplayFragment newInstance(String url) {
        LearningPicDialogActivityCosplayFragment fragmentFragment = new LearningPicDialogActivityCosplayFragment();
        Bundle args = new Bundle();
        args.putString("cosplay_info", url);
        fragmentFragment.setArguments(args);
        return fragmentFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            wordInfo = bundle.getString("cosplay_info");
            // The anonymous TypeToken subclass captures the full List<DialogActorBean> type, which
            // erasure would otherwise drop, so the converter knows the element type.
            dialogActorBeans = GsonU.convert(wordInfo, new TypeToken<List<DialogActorBean>>() {
            }.getType());
            if (ListU.isEmpty(dialogActorBeans)) {
                return;
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_cosplay;
    }

    @Override
    public void initView() {
        // The coin view is added in code to the bottom area; showCoinView later displays awarded
        // coins through it.
        addRecordCoinView = new AddRecordCoinView(context);
        rlBottomView.addView(addRecordCoinView);
        // Marks the views as bound; from here the delayed and event-driven steps are allowed to
        // touch them.
        isPrepare = true;
        remoteDeviceAndroidToHide();
    }

    /**
     * In a remote course whose remote device is not iOS, the bottom reading area is hidden and an
     * Android-specific tip replaces the voice hint; otherwise the usual hint is shown at the
     * smaller size. getDimension already returns pixels, so the size is applied with
     * COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    private void remoteDeviceAndroidToHide() {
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
    public void setListener() {
        // throttleFirst drops further clicks within 500 ms of the first, so a double tap does not
        // run cosplay() twice. In a remote course the chosen role is also sent on as a command
        // through the host activity.
        RxView.clicks(ibCosplayA).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                (aVoid) -> {
                    if (TeacherApplication.isRemoteCourse()) {
                        sendmMessage("ShowRolePlayButtonA");
                    }
                    CURRENT_ACTOR = COSPLAY.A;
                    cosplay();
                }, BaseException::print
        );
        RxView.clicks(ibCosplayB).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                (aVoid) -> {
                    if (TeacherApplication.isRemoteCourse()) {
                        sendmMessage("ShowRolePlayButtonB");
                    }
                    CURRENT_ACTOR = COSPLAY.B;
                    cosplay();
                }, BaseException::print
        );
        RxView.clicks(ibCosplayRecord).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                (aVoid) -> {
                    // Recording runs only outside a remote course; there this button does nothing.
                    // Example: a tap while the status is 2 stops playback of the take, then starts
                    // a new recording 300 ms later rather than at once.
                    if (!TeacherApplication.isRemoteCourse()) {
                        OttoManager.getInstance().post(new MediaOttoPlay());
                        tvContentRight.clearAnimation();
                        tvContentLeft.clearAnimation();
                        if (currentRecorderStatus == 0) {
                            recordPresenter.startRecorder();
                        } else if (currentRecorderStatus == 1) {
                            recordPresenter.stopRecord();
                        } else if (currentRecorderStatus == 2) {
                            recordPresenter.stopPlayRecord();
                            Observable.timer(300, TimeUnit.MILLISECONDS).compose(timer()).subscribe(
                                    (aLong) -> recordPresenter.startRecorder(), BaseException::print
                            );
                        }
                    }
                }, BaseException::print
        );
        // Tapping the waveform while recording ends the take early and hides both the waveform and
        // the record button.
        RxView.clicks(readVlvRecord).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                (aVoid) -> {
                    if (!TeacherApplication.isRemoteCourse()) {
                        OttoManager.getInstance().post(new MediaOttoPlay());
                        readVlvRecord.setVisibility(View.GONE);
                        ibCosplayRecord.setVisibility(View.GONE);
                        recordPresenter.stopRecord();
                    }

                }, BaseException::print
        );
        // The predicate returning true consumes every touch on this view. Lifting one finger while
        // two are down counts as a two-finger tap and posts CallStudents. The same handler is
        // attached to the bottom area, the dialogue panel and the role-button row.
        RxView.touches(tvVoiceRemind, (v) -> true).subscribe(
                (a) -> {
                    if (a.getPointerCount() == 2 && a.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, BaseException::print
        );

        RxView.touches(rlBottomView, (v) -> true).subscribe(
                (a) -> {
                    if (a.getPointerCount() == 2 && a.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, BaseException::print
        );

        RxView.touches(llCosplayDialog, (v) -> true).subscribe(
                (a) -> {
                    if (a.getPointerCount() == 2 && a.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, BaseException::print
        );
        RxView.touches(llCosplayIb, (v) -> true).subscribe(
                (a) -> {
                    if (a.getPointerCount() == 2 && a.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, BaseException::print
        );
    }

    /**
     * Forwards the control id only when the host is a LearningPicDialogModelActivity; under any
     * other host the call is ignored.
     */
    private void sendmMessage(String controlID) {
        if (getActivity() instanceof LearningPicDialogModelActivity) {
            ((LearningPicDialogModelActivity) getActivity()).setCommandTOStudent(controlID);
        }
    }

    /**
     * Swaps the role buttons for the dialogue panel and hides both recording controls until the
     * chosen role's line is ready.
     */
    private void showCosplayDialog() {
        llCosplayIb.setVisibility(View.GONE);
        llCosplayDialog.setVisibility(View.VISIBLE);
        ibCosplayRecord.setVisibility(View.GONE);
        readVlvRecord.setVisibility(View.GONE);
    }

    /**
     * For role A, the user reads A's line straight away. For role B, A's line appears and its
     * audio plays, and the callback passed to play then reveals B's line with the record button,
     * so the user answers as B.
     */
    private void cosplay() {
        if (isPrepare) {
            showCosplayDialog();
            switch (CURRENT_ACTOR) {
                case COSPLAY.A:
                    showA();
                    AnimatorU.startAlphaAnimation(tvContentRight);
                    ibCosplayRecord.setVisibility(View.VISIBLE);
                    break;
                case COSPLAY.B:
                    showA();
                    play(dialogActorBeanA.getAudio(), () -> {
                        showB();
                        AnimatorU.startAlphaAnimation(tvContentLeft);
                        ibCosplayRecord.setVisibility(View.VISIBLE);
                    });
                    break;
            }
        }
    }

    /**
     * Binds the first entry to the right-hand row. Tapping the avatar replays its audio, but not
     * while the waveform is visible, i.e. while recording.
     */
    private void showA() {
        dialogActorBeanA = dialogActorBeans.get(0);
        original = dialogActorBeanA.getScript();
        tvContentRight.setText(original);
        setImage(ivAvatarRight, ResourceU.getActorNameByPathF(null, dialogActorBeanA.getActor(), ResourceU.getDefaultActor()));
        ivAvatarRight.setOnClickListener(
                view -> {
                    if (readVlvRecord.getVisibility() != View.VISIBLE) {
                        play(dialogActorBeanA.getAudio(), null);
                    }
                }
        );
    }

    /**
     * Binds the second entry to the left-hand row and makes that row visible.
     * exchangeCosplayDialogView uses this row's visibility to tell whether B has already been
     * shown.
     */
    private void showB() {
        dialogActorBeanB = dialogActorBeans.get(1);
        rlRootLeft.setVisibility(View.VISIBLE);
        original = dialogActorBeanB.getScript();
        tvContentLeft.setText(original);
        setImage(ivAvatarLeft, ResourceU.getActorNameByPathF(null, dialogActorBeanB.getActor(), ResourceU.getDefaultActor1()));
        ivAvatarLeft.setOnClickListener(
                view -> {
                    if (readVlvRecord.getVisibility() != View.VISIBLE) {
                        play(dialogActorBeanB.getAudio(), null);
                    }

                });
    }

    /**
     * After a one-second pause, plays B's audio on the main thread and then, through resetView,
     * returns to the role buttons.
     */
    private void playB() {
        if (isPrepare) {
            Observable.timer(1, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe((aLong) -> play(dialogActorBeanB.getAudio(), () -> resetView()), BaseException::print);
        }
    }

    private void setImage(SimpleDraweeView simpleDraweeView, String pathName) {
        simpleDraweeView.setController(FrescoFactory.resize(pathName, 28, 28));
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    /**
     * The delayed callback checks isPrepare and the bound views, so it does nothing after a pause
     * or once the view fields are null. It posts MediaOttoPlay, restores the role buttons and
     * hides the dialogue panel and the left row.
     */
    private void resetView() {
        Observable.timer(1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((aLong) -> {
                    if (isPrepare && llCosplayDialog != null && llCosplayIb != null && rlRootLeft != null) {
                        OttoManager.getInstance().post(new MediaOttoPlay());
                        llCosplayIb.setVisibility(View.VISIBLE);
                        llCosplayDialog.setVisibility(View.GONE);
                        rlRootLeft.setVisibility(View.GONE);
                    }
                }, BaseException::print);
    }

    @Override
    public String getCoursePageResource() {
        return null;
    }

    /**
     * Called after every score report. If the left row is still hidden, the user has just voiced
     * A, so B is shown and played before the reset. Otherwise B was the user's line and only
     * resetView runs, after its one-second delay.
     */
    private void exchangeCosplayDialogView() {
        /**
         * 默认A开始对话
         */
        if (rlRootLeft.getVisibility() != View.VISIBLE) {
            showB();
            playB();
        } else {
            resetView();
        }
        tvContentLeft.clearAnimation();
        tvContentRight.clearAnimation();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerRecordComponent.builder().
                appComponent(appComponent).
                recordModule(new RecordModule(this)).
                build().inject(this);
    }

    /**
     * Recording shows the waveform and hint in place of the record button and plays the start
     * sound before the status becomes 1.
     */
    @Override
    public void onStartRecord() {
        ibCosplayRecord.setVisibility(View.GONE);
        readVlvRecord.setVisibility(View.VISIBLE);
        tvVoiceRemind.setVisibility(View.VISIBLE);
        playRecorderStartSound();
        currentRecorderStatus = 1;
    }

    /**
     * The waveform is made INVISIBLE rather than GONE, so it keeps its space; the null check lets
     * this callback run while the view field is null.
     */
    @Override
    public void onStopRecord() {
        playRecorderEndSound();
        onEndOfRecord();
        if (readVlvRecord != null) {
            readVlvRecord.setVisibility(View.INVISIBLE);
        }
        currentRecorderStatus = 0;
    }

    @Override
    public void onCancelRecord() {
        if (readVlvRecord != null) {
            readVlvRecord.setVisibility(View.INVISIBLE);
        }
        currentRecorderStatus = 0;
        onEndOfRecord();
    }

    @Override
    public void onBeginOfPlayRecord() {
        currentRecorderStatus = 2;
    }

    /**
     * Runs after the user's take finishes playing back. If the user voiced A, B's line and audio
     * follow; if B, the round ends through resetView.
     */
    @Override
    public void onEndOfPlayRecord() {
        currentRecorderStatus = 0;
        if (StringU.equals(CURRENT_ACTOR, COSPLAY.A)) {
            showB();
            playB();
        } else {
            resetView();
        }
    }

    /**
     * An error whose text equals R.string.no_words advances the dialogue as if playback had ended.
     * Every error then hides the waveform, shows the message as a tip and sets the recorder status
     * back to idle.
     */
    @Override
    public void onError(String errorMessage) {
        L.line(errorMessage);
        if (activity != null && StringU.equals(errorMessage, getString(R.string.no_words))) {
            if (StringU.equals(CURRENT_ACTOR, COSPLAY.A)) {
                showB();
                playB();
            } else {
                resetView();
            }
        }
        readVlvRecord.setVisibility(View.INVISIBLE);
        onTip(errorMessage);
        onCancelRecord();
        onEndOfRecord();
    }

    /**
     * Hides the hint through runOnUiThread so that recorder callbacks can call it from any thread.
     */
    private void onEndOfRecord() {
        if (isPrepare) {
            if (tvVoiceRemind != null) {
                activity.runOnUiThread(
                        () ->
                                tvVoiceRemind.setVisibility(View.INVISIBLE)
                );
            }
        }
    }

    /**
     * Acts only on non-null messages while the page is shown and prepared. For reportReadingScore
     * with a ParameterInfo, a score of 0 asks for a retry and -1 awards nothing. Every
     * ParameterInfo case, including 0 and -1, then advances the dialogue through
     * exchangeCosplayDialogView.
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (info != null && isViewShown && isPrepare) {
            switch (info.getCommand()) {
                case "reportReadingScore":
                    Object obj = info.getParameter();
                    if (obj == null) {
                        return;
                    }

                    if (obj instanceof ParameterInfo) {
                        int score = ((ParameterInfo) obj).getScore();
                        if (score == 0) {
                            sayItAgain();
                        } else if (score == -1) {

                        } else {
                            // Integer halving with a floor of one coin: a score of 1 gives 0,
                            // which is raised to 1, and a score of 9 gives 4.
                            int coin = (score / 2 < 1) ? 1 : (score / 2);
                            showCoinView(coin, score);
                        }
                        exchangeCosplayDialogView();
                    }
                    break;
            }
        }
    }

    private void sayItAgain() {
        activity.runOnUiThread(() -> onTip(getResources().getString(R.string.say_it_again)));
    }

    private void showCoinView(long coins, long creditInit) {
        activity.runOnUiThread(() ->
                addRecordCoinView.showRecordCoin(coins, creditInit));
    }

    /**
     * Clearing isPrepare first makes pending one-second callbacks and later score events do
     * nothing. Any recording or playback still in progress is then cancelled.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPrepare = false;
        cancelRecord();
        OttoManager.getInstance().post(new MediaOttoPlay());
    }

    /**
     * Only an active recording is cancelled and only an active playback is stopped; in the idle
     * state nothing is called.
     */
    private void cancelRecord() {
        if (currentRecorderStatus == 1) {
            recordPresenter.cancelRecord();
        } else if (currentRecorderStatus == 2) {
            recordPresenter.stopPlayRecord();
        }
    }

    /**
     * A page change cancels recording or playback the same way as onPause does, but leaves
     * isPrepare set.
     */
    @Subscribe
    public void onPageChangeEvent(PageChangeEvent event) {
        cancelRecord();
    }
}
