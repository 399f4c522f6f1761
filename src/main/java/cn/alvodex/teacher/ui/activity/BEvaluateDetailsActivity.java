/*
 * Runs the evaluation screen for one work order: it shows the student and class time, lets the
 * teacher set medals through MedalsAdapter, records up to three videos in a fixed order and
 * submits the result. onPreCreate reads the launch extras, and bindViews builds the medal list and
 * binds OSSUploadService. Once the binder arrives, restoreVideoState re-shows any videos already
 * on disk and restarts uploads the cached upload record does not mark as done. Each new recording
 * returns through onActivityResult, which shows its slot, asks MediaPresenter for a thumbnail and
 * hands the file to the binder for upload. EvaluateUploadListener turns upload outcomes back into
 * per-slot icons by parsing the object key. Submitting sends everything through the binder when
 * videos are needed, or through the presenter otherwise, and then closes the screen.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.MedalsAdapter;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.CreativityBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.model.MedalUploadBean;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.alvodex.teacher.model.OssUploadBean;
import cn.alvodex.teacher.ui.presenter.MediaPresenter;
import cn.alvodex.teacher.ui.view.PictureView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.PreferenceU;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Evaluation of a lesson: medals, up to three recorded videos and their upload state.
 */

public class BEvaluateDetailsActivity extends BaseActivity implements PictureView {

    @BindView(R.id.studentAvatar)
    SimpleDraweeView studentAvatar;
    @BindView(R.id.tv_studentNickName)
    TextView tvStudentNickName;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.medals_rv)
    RecyclerView rvMedals;
    @BindView(R.id.ll_record_video)
    LinearLayout llRecordVideo;
    @BindView(R.id.rl_video_one)
    RelativeLayout rlVideoOne;
    @BindView(R.id.rl_video_two)
    RelativeLayout rlVideoTwo;
    @BindView(R.id.rl_video_three)
    RelativeLayout rlVideoThree;
    @BindView(R.id.tv_video_two_tip)
    TextView tvVideoTwoTip;
    @BindView(R.id.tv_video_three_tip)
    TextView tvVideoThreeTip;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.ll_video_one)
    LinearLayout llVideoOne;
    @BindView(R.id.ll_video_two)
    LinearLayout llVideoTwo;
    @BindView(R.id.ll_video_three)
    LinearLayout llVideoThree;
    /**
     * Upload state icons for slots 1 to 3. They are drawn by restoreVideoState and by
     * EvaluateUploadListener.
     */
    @BindView(R.id.iv_state_01)
    ImageView ivState01;
    @BindView(R.id.iv_state_02)
    ImageView ivState02;
    @BindView(R.id.iv_state_03)
    ImageView ivState03;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_tip)
    TextView tvStartTip;
    /**
     * Its tag holds the number (1, 2 or 3) of the next video slot to record, and
     * onStartRecordClicked picks the request code from it.
     */
    @BindView(R.id.ib_start_record)
    ImageButton ibStartRecord;
    /**
     * Created in bindViews and registered with bindService. onDestroy unbinds it.
     */
    private ServiceConnection serviceConnection;
    /**
     * Stays null until onServiceConnected runs. Every call on it (upload, resubmit) therefore
     * relies on the service having connected first.
     */
    private OSSUploadService.UploadBinder uploadBinder;
    /**
     * The same list instance is given to MedalsAdapter, so showEvaluateDetail only has to append
     * to it and notify the adapter.
     */
    private List<EvaluationMedal.EvaluationModal> modals;
    private List<Object> videos;
    private MedalsAdapter medalsAdapter;
    /**
     * The same map instance is given to MedalsAdapter. buildMedalList turns whatever entries it
     * holds at submit time into the submitted medal list.
     */
    private HashMap<String, MedalUploadBean> medalMap;
    /**
     * A creativity state that starts at 0 and is shared with MedalsAdapter. Its current state is
     * what gets submitted as the creativity medal.
     */
    private CreativityBean evaluateState;
    MediaPresenter presenter;

    /**
     * Registered as the binder's progress listener. It maps each finished or failed upload back to
     * a slot icon, but only for uploads that belong to this screen's work order.
     */
    public class EvaluateUploadListener implements OSSUploadService.ProgressCallback {

        @Override
        public void onComplete(final PutObjectRequest request, PutObjectResult result) {
            // The slot index and the work order id both come from the object key, since the
            // request carries no other link back to the slot.
            final int index = parseVideoIndexFromKey(request);
            AlvodexLog.logError(workOrderId);
            AlvodexLog.logError(parseWorkOrderIdFromKey(request));
            // The upload service can also report uploads for other work orders. Comparing the id
            // parsed from the key keeps icons from changing for an unrelated upload.
            if (workOrderId == parseWorkOrderIdFromKey(request)) {
                // The callback may arrive off the main thread, and view changes must be made on
                // it. runOnUiThread posts the change there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadSuccessIcon(index);
                    }
                });
            }
            Log.d("ETag", result.getETag());
            Log.d("RequestId", result.getRequestId());
            Log.d("PutObjectRequest", request.getObjectKey() + "  " + request.getBucketName() + "  " + request.getUploadFilePath());
        }

        /**
         * Index 1, 2 or 3 selects the matching icon. Any other value leaves every icon unchanged.
         */
        private void showUploadSuccessIcon(int index) {
            switch (index) {
                case 1:
                    ivState01.setVisibility(View.VISIBLE);
                    ivState01.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                    break;
                case 2:
                    ivState02.setVisibility(View.VISIBLE);
                    ivState02.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                    break;
                case 3:
                    ivState03.setVisibility(View.VISIBLE);
                    ivState03.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                    break;
            }
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        }

        @Override
        public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
            // This uses the same key parsing and work-order filter as onComplete, but shows the
            // failed icon instead.
            final int index = parseVideoIndexFromKey(request);
            AlvodexLog.logError(workOrderId);
            AlvodexLog.logError(parseWorkOrderIdFromKey(request));
            if (workOrderId == parseWorkOrderIdFromKey(request)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadFailureIcon(index);
                    }
                });
            }
            // 请求异常
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            }
            // A client error (for example, a network problem) and a service error are checked
            // separately, so either one, both or neither may be logged.
            if (serviceException != null) {
                // 服务异常
                Log.e("ErrorCode", serviceException.getErrorCode());
                Log.e("RequestId", serviceException.getRequestId());
                Log.e("HostId", serviceException.getHostId());
                Log.e("RawMessage", serviceException.getRawMessage());
            }
        }

        /**
         * Mirrors showUploadSuccessIcon with the failed drawable. An index outside 1 to 3 is
         * ignored.
         */
        private void showUploadFailureIcon(int index) {
            switch (index) {
                case 1:
                    ivState01.setVisibility(View.VISIBLE);
                    ivState01.setBackground(getResources().getDrawable(R.drawable.evaluation_upload_failed));
                    break;
                case 2:
                    ivState02.setVisibility(View.VISIBLE);
                    ivState02.setBackground(getResources().getDrawable(R.drawable.evaluation_upload_failed));
                    break;
                case 3:
                    ivState03.setVisibility(View.VISIBLE);
                    ivState03.setBackground(getResources().getDrawable(R.drawable.evaluation_upload_failed));
                    break;
            }
        }
    }

    private String courseId = "";
    /**
     * Ties everything to one work order: the cache file, the local video paths, the preference key
     * for the upload dialog, the upload keys and the filter in EvaluateUploadListener.
     */
    private long workOrderId;
    private long studentId;
    private String courseName;
    /**
     * When true, the header shows "Later", which lets the teacher leave without submitting.
     */
    private boolean showLater;
    /**
     * When true, the submit button reads "Resubmit" and submitting first shows the resubmitting
     * dialog.
     */
    private boolean resubmit;
    /**
     * Decides whether the recording section is shown and whether submission goes through the
     * upload binder or straight through the presenter.
     */
    private boolean needVideoEvaluation;
    /**
     * Assigned in bindViews just after bindService. It is read when onServiceConnected hands it to
     * the binder.
     */
    EvaluateUploadListener uploadListener;

    @Override
    public void onPreCreate(Bundle icicle) {
        super.onPreCreate(icicle);
        // These are the launch values that bindViews and loadData read. A missing key leaves its
        // field at the Bundle default: null, 0 or false.
        Bundle bundle = icicle;
        courseId = bundle.getString("course_id");
        workOrderId = bundle.getLong("workOrderId");
        studentId = bundle.getLong("student_id");
        courseName = bundle.getString("course_name");
        resubmit = bundle.getBoolean("resubmit");
        showLater = bundle.getBoolean("show_later");
        needVideoEvaluation = bundle.getBoolean("need_video_evaluation");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_evaluate_details;
    }

    @Override
    protected void bindViews() {
        // The presenter takes this activity as its PictureView. Thumbnails, medal data and student
        // info come back through the callbacks further down.
        presenter = new MediaPresenter(this);
        modals = new ArrayList<>();
        videos = new ArrayList<>();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(courseName);
        medalMap = new HashMap<>();
        evaluateState = new CreativityBean();
        // Every screen starts with creativity state 0 until the adapter changes it.
        evaluateState.setState(0);
        // The adapter receives the live modals list, medalMap and evaluateState. It reads and
        // writes the same objects that submitEvaluation later sends.
        medalsAdapter = new MedalsAdapter(context, modals, medalMap, evaluateState);
        rvMedals.setLayoutManager(new LinearLayoutManager(this));
        rvMedals.setAdapter(medalsAdapter);
        // Slot 1 is the first to record. onActivityResult and restoreVideoState move this tag
        // forward.
        ibStartRecord.setTag(1);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast works only because OSSUploadService returns an UploadBinder from its
                // binding.
                uploadBinder = (OSSUploadService.UploadBinder) service;
                // The listener must be registered before any upload starts, so that the first
                // completion already reaches the icons.
                uploadBinder.setProgressListener(uploadListener);
                // The state can only be restored now, because restoreVideoState may start uploads
                // through uploadBinder.
                onServiceReady();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // With BIND_AUTO_CREATE the service is created if it is not already running. Binding is
        // asynchronous, and the connection callback runs later on the main thread.
        bindService(new Intent(this, OSSUploadService.class), serviceConnection, BIND_AUTO_CREATE);
        // onServiceConnected runs on the main thread after bindViews returns, so this assignment
        // is already done by the time the listener is handed to the binder.
        uploadListener = new EvaluateUploadListener();
        if (showLater) {
            tvHeaderRight.setVisibility(View.VISIBLE);
            tvHeaderRight.setTextColor(getResources().getColor(R.color.shit_yellow));
            tvHeaderRight.setText("Later");
        }
        // Without video evaluation, the whole recording area is hidden and submit is available at
        // once. With it, submit appears only after the third video.
        if (needVideoEvaluation) {
            llRecordVideo.setVisibility(View.VISIBLE);
        } else {
            llRecordVideo.setVisibility(View.GONE);
            ibStartRecord.setVisibility(View.GONE);
            tvStartTip.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
        if (resubmit) {
            btnSubmit.setText("Resubmit");
        }
    }

    @Override
    public void bindClicks() {
        // throttleFirst keeps the first tap and drops any others within 500 ms, which stops double
        // taps from opening two recorders or submitting twice. Errors go to ErrorLogger.
        RxView.clicks(ibBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        onBackClicked(v);
                    }
                }, ErrorLogger::reportError);
        RxView.clicks(ibStartRecord).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        onStartRecordClicked(v);
                    }
                }, ErrorLogger::reportError);
        RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        onSubmitClicked(v);
                    }
                }, ErrorLogger::reportError);
        RxView.clicks(tvHeaderRight).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        onHeaderRightClicked(v);
                    }
                }, ErrorLogger::reportError);
        // Long clicks on a video slot are not throttled. Their errors are only logged.
        RxView.longClicks(rlVideoOne).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onVideoOneLongClicked(v);
            }
        }, AlvodexLog::logError);
        RxView.longClicks(rlVideoTwo).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onVideoTwoLongClicked(v);
            }
        }, AlvodexLog::logError);
        RxView.longClicks(rlVideoThree).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onVideoThreeLongClicked(v);
            }
        }, AlvodexLog::logError);
    }

    private void onBackClicked(Void v) {
        finish();
    }

    private void onStartRecordClicked(Void v) {
        Intent intent = new Intent(this, BRecorderVideoActivity.class);
        // Tags 1, 2 and 3 map to request codes 101, 102 and 103, which onActivityResult uses to
        // tell which slot came back. Any other tag value does nothing.
        if ((Integer) ibStartRecord.getTag() == 1) {
            putVideoExtras(intent, 1);
            startActivityForResult(intent, 101);
        } else if ((Integer) ibStartRecord.getTag() == 2) {
            putVideoExtras(intent, 2);
            startActivityForResult(intent, 102);
        } else if ((Integer) ibStartRecord.getTag() == 3) {
            putVideoExtras(intent, 3);
            startActivityForResult(intent, 103);
        }
    }

    private void onSubmitClicked(Void v) {
        // A resubmission always asks for confirmation first. Confirming calls submitEvaluation.
        if (resubmit) {
            ((BaseActivity) activity).showDialogWithListener(getString(R.string.resubmitting), getString(R.string.resubmitting_desc), getString(R.string.got_it_2),new SweetAlertDialog.OnSweetClickListener(){
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    onResubmitConfirmed(sweetAlertDialog);
                }
            });
        } else {
            // A per-work-order preference flag records that the upload-complete notice has been
            // shown. Once it is set, later submits skip the dialog.
            if (PreferenceU.getInstance(CustomApplication.getInstance()).getBoolean(workOrderId + getString(R.string.upload_complete), false)) {
                submitEvaluation();
            } else {
                // The flag is saved before the dialog appears. If the dialog is closed without
                // pressing its button, the next submit therefore goes straight through without the
                // notice.
                PreferenceU.getInstance(CustomApplication.getInstance()).saveBoolean(workOrderId + getString(R.string.upload_complete), true);
                ((BaseActivity) activity).showDialogWithListener(getString(R.string.upload_complete), getString(R.string.upload_complete_desc), getString(R.string.got_it_2),new SweetAlertDialog.OnSweetClickListener(){
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onUploadCompleteConfirmed(sweetAlertDialog);
                    }
                });
            }
        }
    }

    private void onResubmitConfirmed(SweetAlertDialog sweetAlertDialog) {
        submitEvaluation();
    }

    private void onUploadCompleteConfirmed(SweetAlertDialog sweetAlertDialog) {
        submitEvaluation();
    }

    private void onHeaderRightClicked(Void v) {
        ((BaseActivity) activity).showDialogWithListener(getString(R.string.evaluate_later), getString(R.string.evaluate_later_desc), getString(R.string.got_it_2),new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissSafely(sweetAlertDialog);
            }
        });
    }

    /**
     * Confirming "evaluate later" just closes the screen. Nothing is submitted, and uploads
     * already handed to the service are left to it.
     */
    private void dismissSafely(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    private void onVideoOneLongClicked(Void v) {
        confirmSaveVideo(rlVideoOne, 1);
    }

    private void onVideoTwoLongClicked(Void v) {
        confirmSaveVideo(rlVideoTwo, 2);
    }

    private void onVideoThreeLongClicked(Void v) {
        confirmSaveVideo(rlVideoThree, 3);
    }

    private void confirmSaveVideo(RelativeLayout parent, int videoIndex) {
        // A null path means there is no local file for that slot, so no save prompt is shown.
        final String filePath = TeacherUtils.getVideoFilePath(workOrderId, videoIndex);
        if (filePath == null) {
            return;
        }
        ((BaseActivity) activity).showTwoButtonDialog("Notice", "Would you like to save this video on your device?", "OK", "Cancel", new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                onSaveVideoConfirmed(filePath, sweetAlertDialog);
            }
        });
    }

    private void onSaveVideoConfirmed(String filePath, SweetAlertDialog sweetAlertDialog) {
        saveVideo(filePath);
    }

    /**
     * The destination is the public DCIM directory plus the last path segment. For example,
     * /x/y/555_1.mp4 is copied to DCIM/555_1.mp4, replacing any file with that name.
     */
    public void saveVideo(String filePath) {
        String[] filePathArray = filePath.split("/");
        String fileName = filePathArray[filePathArray.length - 1];
        String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + fileName;
        copyFile(filePath, destination);

    }

    public void copyFile(String sourceFile, String destFile) {
        try {
            // If the source file is missing, the method does nothing and shows no message.
            if (new File(sourceFile).exists()) {
                InputStream bis = new FileInputStream(sourceFile);
                FileOutputStream fos = new FileOutputStream(destFile);
                byte[] buf = new byte[1444];
                int i = 0, total = 0;
                // Copies in 1444-byte chunks until read returns -1. The running total is only
                // printed.
                while ((i = bis.read(buf)) != -1) {
                    total += i;
                    System.out.println(total);
                    fos.write(buf, 0, i);
                }
                bis.close();
                fos.close();
                // The media-scan broadcast makes the copied file show up in gallery apps without
                // waiting for a rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(destFile)));
                sendBroadcast(intent);
                showError("save successfully");
            }

        } catch (Exception e) {
            // Any failure, including a failed write to the destination, is only printed. The user
            // gets no message.
            e.printStackTrace();
        }
    }

    private void submitEvaluation() {
        // With video, the binder submits the comment along with the cached upload record. This
        // lets the service combine the video upload results with the medals.
        if (needVideoEvaluation) {
            OssUploadBean ossBean = buildWorkOrder();
            uploadBinder.submitComment(ossBean, workOrderId, evaluateState, buildMedalList());
        } else {
            // Without video, all three video comment fields are sent as empty strings and only the
            // medals and the creativity state carry data.
            MedalsSubmitBean medalsSubmitBean = new MedalsSubmitBean();
            medalsSubmitBean.setMedal_creativity(evaluateState.getState());
            medalsSubmitBean.setComment_video_1("");
            medalsSubmitBean.setComment_video_2("");
            medalsSubmitBean.setComment_video_3("");
            medalsSubmitBean.setMedals(buildMedalList());
            presenter.submitEvaluation(workOrderId, medalsSubmitBean);
        }
        AlvodexLog.logDebug(evaluateState);
        // The screen closes right after the submit call is handed off. It does not wait for the
        // result.
        finish();
    }

    private OssUploadBean buildWorkOrder() {
        // The upload state for a work order is kept as JSON in a per-work-order cache file.
        String filePath = TeacherUtils.getCacheFilePath(workOrderId);
        OssUploadBean ossUploadBean = new OssUploadBean();
        // If there is no cache file, a fresh bean with default flags is used. Either way, the bean
        // leaves here with this screen's workOrderId.
        if (FileStorage.isExist(filePath)) {
            String ossJson = TeacherUtils.readFileText(filePath);
            ossUploadBean = GsonU.convert(ossJson, OssUploadBean.class);
        }
        ossUploadBean.setWorkOrderId(workOrderId);
        return ossUploadBean;
    }

    private List<MedalsSubmitBean.MedalsBean> buildMedalList() {
        List<MedalsSubmitBean.MedalsBean> medalList = new ArrayList<>();
        // There is one entry per map key, so a medal name can appear at most once. The order
        // follows HashMap iteration, which is not guaranteed.
        for (String key : medalMap.keySet()) {
            System.out.println("key= " + key + " and value= " + String.valueOf(medalMap.get(key)));
            MedalsSubmitBean.MedalsBean medalsBean = new MedalsSubmitBean.MedalsBean();
            medalsBean.setName(key);
            // The level is sent as a string. For example, level 3 becomes "3".
            medalsBean.setLevel("" + medalMap.get(key).getLevel());
            medalsBean.setId(medalMap.get(key).getId());
            medalList.add(medalsBean);
        }
        return medalList;
    }


    private void putVideoExtras(Intent intent, int videoIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong("wordOrderId", workOrderId);
        // The recorder receives a name of the form workOrderId_index. For example, work order 555
        // and slot 2 give "555_2".
        bundle.putString("videoName", workOrderId + "_" + videoIndex);
        intent.putExtras(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording changes nothing, so the start button tag stays on the same slot.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String path = bundle.getString("video_path");
            AlvodexLog.logError(path);
            // The upload record is re-read from the cache file so the binder gets the latest flags
            // for this work order.
            OssUploadBean ossBean = buildWorkOrder();
            switch (requestCode) {
                // After the first video, all three slot rows are shown, the tag moves to slot 2
                // and the prompt asks for video 2.
                case 101:
                    llVideoOne.setVisibility(View.VISIBLE);
                    llVideoTwo.setVisibility(View.VISIBLE);
                    llVideoThree.setVisibility(View.VISIBLE);
                    rlVideoOne.setVisibility(View.VISIBLE);
                    ibStartRecord.setTag(2);
                    tvStartTip.setText("Start Video 2");
                    presenter.extractFrame(path, 1);
                    rlVideoOne.setTag(path);
                    // The upload key comes from the presenter for this user, work order and slot.
                    // EvaluateUploadListener later parses the work order id and the slot back out
                    // of that key.
                    uploadBinder.uploadVideo(presenter.videoPath("evaluationTest", CustomApplication.getUserId() + "", workOrderId, 1), path, workOrderId, ossBean, 1);
                    break;
                // Slot 2 shows its tip, and the tag moves to slot 3.
                case 102:
                    rlVideoTwo.setVisibility(View.VISIBLE);
                    ibStartRecord.setTag(3);
                    tvStartTip.setText("Start Video 3");
                    presenter.extractFrame(path, 2);
                    tvVideoTwoTip.setVisibility(View.VISIBLE);
                    rlVideoTwo.setTag(path);
                    uploadBinder.uploadVideo(presenter.videoPath("evaluationTest", CustomApplication.getUserId() + "", workOrderId, 2), path, workOrderId, ossBean, 2);
                    break;
                // The third video is the last one. Recording is hidden and submit is shown, so the
                // tag is not moved any further.
                case 103:
                    rlVideoThree.setVisibility(View.VISIBLE);
                    presenter.extractFrame(path, 3);
                    tvVideoThreeTip.setVisibility(View.VISIBLE);
                    uploadBinder.uploadVideo(presenter.videoPath("evaluationTest", CustomApplication.getUserId() + "", workOrderId, 3), path, workOrderId, ossBean, 3);
                    rlVideoThree.setTag(path);
                    ibStartRecord.setVisibility(View.GONE);
                    tvStartTip.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    private void onServiceReady() {
        restoreVideoState();
    }

    private void restoreVideoState() {
        OssUploadBean ossBean = buildWorkOrder();
        // Slots are checked in order 1 to 3, so the last slot found on disk decides the final tag
        // and prompt. For example, if files 1 and 2 exist, the tag ends at 3 with "Start Video 3".
        for (int i = 1; i <= 3; i++) {
            // Only slots with a local file are restored. A missing slot is skipped without
            // reverting anything set by an earlier slot.
            if (FileStorage.isExist(TeacherUtils.getVideoFilePath(workOrderId, i))) {
                llVideoOne.setVisibility(View.VISIBLE);
                llVideoTwo.setVisibility(View.VISIBLE);
                llVideoThree.setVisibility(View.VISIBLE);
                rlVideoOne.setVisibility(View.VISIBLE);
                String localPath = TeacherUtils.getVideoFilePath(workOrderId, i);
                presenter.extractFrame(TeacherUtils.getVideoFilePath(workOrderId, i), i);
                String key = presenter.videoPath("evaluationTest", CustomApplication.getUserId() + "", workOrderId, i);
                switch (i) {
                    case 1:
                        ibStartRecord.setTag(2);
                        tvStartTip.setText("Start Video 2");
                        // The upload is restarted only when the cached record does not mark this
                        // video as done. This avoids uploading a finished video again after the
                        // screen reopens.
                        if (!ossBean.isVideo1Success()) {
                            uploadBinder.uploadVideo(key, localPath, workOrderId, ossBean, i);
                        }
                        break;
                    case 2:
                        rlVideoTwo.setVisibility(View.VISIBLE);
                        ibStartRecord.setTag(3);
                        tvStartTip.setText("Start Video 3");
                        tvVideoTwoTip.setVisibility(View.VISIBLE);
                        if (!ossBean.isVideo2Success()) {
                            uploadBinder.uploadVideo(key, localPath, workOrderId, ossBean, i);
                        }
                        break;
                    case 3:
                        rlVideoThree.setVisibility(View.VISIBLE);
                        tvVideoThreeTip.setVisibility(View.VISIBLE);
                        ibStartRecord.setVisibility(View.GONE);
                        tvStartTip.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.VISIBLE);
                        if (!ossBean.isVideo3Success()) {
                            uploadBinder.uploadVideo(key, localPath, workOrderId, ossBean, i);
                        }
                        break;
                }
                // The icon reflects the cached record: uploaded if marked done, otherwise
                // uploading. The listener later replaces it with the final result.
                switch (i) {
                    case 1:
                        if (ossBean.isVideo1Success()) {
                            ivState01.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                        } else {
                            ivState01.setBackground(getResources().getDrawable(R.drawable.evaluation_uploading));
                        }
                        break;
                    case 2:
                        if (ossBean.isVideo2Success()) {
                            ivState02.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                        } else {
                            ivState02.setBackground(getResources().getDrawable(R.drawable.evaluation_uploading));
                        }
                        break;
                    case 3:
                        if (ossBean.isVideo3Success()) {
                            ivState03.setBackground(getResources().getDrawable(R.drawable.evaluation_uploaded));
                        } else {
                            ivState03.setBackground(getResources().getDrawable(R.drawable.evaluation_uploading));
                        }
                        break;
                }

            }
        }
    }

    private long parseWorkOrderIdFromKey(PutObjectRequest request) {
        String key = request.getObjectKey();
        // The work order id is the second "_"-separated segment of the key. For example,
        // "a_555_2.mp4" gives "555". A key without two segments, or a segment that is not a
        // number, throws.
        String workOrderId = key.split("_")[1];
        AlvodexLog.logDebug(Long.valueOf(workOrderId));
        return Long.valueOf(workOrderId);
    }

    // The video index is the single character just before the four-character file extension.
    private int parseVideoIndexFromKey(PutObjectRequest request) {
        String key = request.getObjectKey();
        AlvodexLog.logError(Integer.valueOf(key.substring(key.length() - 5, key.length() - 4)));
        // For example, "a_555_2.mp4" has length 11, so substring(6, 7) is "2" and the slot is 2. A
        // non-digit in that position throws NumberFormatException.
        return Integer.valueOf(key.substring(key.length() - 5, key.length() - 4));
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void loadData() {
        // The medal data and the student data are requested separately. Each result comes back
        // through its own PictureView callback.
        presenter.loadMedals(courseId, workOrderId);
        presenter.loadEvaluation(studentId);
    }

    @Override
    public void showEvaluateDetail(EvaluationMedal vo) {
        // A null result still refreshes the adapter, but leaves the class time and both lists
        // unchanged.
        if (vo != null) {
            tvClassTime.setText(TimeFormatter.formatTime(vo.getStartTime()));
            // The items are appended to the list the adapter already holds, which is why
            // notifyDataSetChanged is enough to show them.
            modals.addAll(vo.getModals());
            videos.addAll(vo.getVideos());
        }
        medalsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVideoThumbnail(Bitmap bitmap, int whichVideo) {
        switch (whichVideo) {
            case 1:
                ivFirst.setImageBitmap(bitmap);
                break;
            case 2:
                ivSecond.setImageBitmap(bitmap);
                break;
            case 3:
                ivThird.setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    public void showStudentInfo(AvatarBean vo) {
        // parseUriOrNull returns null for an unparsable URL instead of throwing.
        studentAvatar.setImageURI(UriUtil.parseUriOrNull(vo.getFigure_url()));
        tvStudentNickName.setText(vo.getNickname());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the binding made in bindViews. After this, uploadBinder must not be used
        // from this activity.
        unbindService(serviceConnection);
    }
}
