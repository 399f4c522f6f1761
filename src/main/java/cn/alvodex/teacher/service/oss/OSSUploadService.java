/*
 * Clients bind to this service and call the returned UploadBinder directly. Every upload goes
 * through upload(), which builds one shared OSS client and bucket on first use via client(), sends
 * the file asynchronously, and reports progress, completion and failure to the single progress
 * listener. uploadVideo adds a success step that records the video in an OssUploadBean and writes
 * it as JSON to the work order's cache file. submitComment reads that bean's video keys to post
 * the evaluation and then runs the success listener. Listeners are plain fields, so each setter
 * call replaces the previous listener.
 */
package cn.alvodex.teacher.service.oss;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.CreativityBean;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.model.OssUploadBean;
import cn.alvodex.teacher.remote.EvaluationService;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

/**
 * Uploads files to OSS in the background: avatars, and the evaluation videos of a work order,
 * whose upload state is cached per work order so the comment can be submitted once the videos
 * are up. The bucket, region and credential service come from the static config avatars.json.
 */
public class OSSUploadService extends Service {

    /**
     * Hears about each upload; the calls come from the upload threads.
     */
    public interface ProgressCallback {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onComplete(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    /**
     * One binder per service instance; every bound client gets this same object and so shares the
     * listeners below.
     */
    private final UploadBinder binder = new UploadBinder();
    /**
     * Single listener slot shared by all uploads; a later set replaces the earlier one, and while
     * it is null the events are dropped.
     */
    private ProgressCallback progressListener;
    /**
     * Run only after submitComment's evaluation call succeeds; uploads never touch it.
     */
    private Runnable successListener;
    /**
     * Created once by client() and reused after that; it is only assigned inside client()'s
     * synchronized block.
     */
    private OSS oss;
    /**
     * Filled together with oss in client(); it stays null until the first upload builds the
     * client.
     */
    private String bucket;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same binder for every bind, so callers in this process invoke its methods
        // directly.
        return binder;
    }

    public class UploadBinder extends Binder {

        public void setProgressListener(ProgressCallback listener) {
            progressListener = listener;
        }

        public void setSuccessListener(ProgressCallback listener) {
            progressListener = listener;
        }

        /**
         * Runs after the evaluation comment has been accepted.
         */
        public void setSuccessListener(Runnable listener) {
            successListener = listener;
        }

        public void submitAvatar(String objectKey, String localPath) {
            // Avatar uploads pass no success step, so only the progress listener hears the
            // outcome.
            upload(objectKey, localPath, null);
        }

        /**
         * Uploads video index (1..3) of the work order; on success the bean records it and is
         * cached for the work order.
         */
        public void uploadVideo(String objectKey, String localPath, final long workOrderId, final OssUploadBean bean, final int index) {
            // The lambda captures the key, the index and the bean, and it runs only when OSS
            // reports success.
            upload(objectKey, localPath, () -> {
                // An index other than 1, 2 or 3 records no URL, yet the work order id is still set
                // and the bean is still written.
                if (index == 1) {
                    // The stored URL is the object key itself, and submitComment passes it on
                    // unchanged.
                    bean.setUrlVideo1(objectKey);
                    bean.setVideo1Success(true);
                } else if (index == 2) {
                    bean.setUrlVideo2(objectKey);
                    bean.setVideo2Success(true);
                } else if (index == 3) {
                    bean.setUrlVideo3(objectKey);
                    bean.setVideo3Success(true);
                }
                bean.setWorkOrderId(workOrderId);
                // The whole bean is serialised and overwrites the work order's cache file, so once
                // videos 1 and 2 are done the file holds both keys and flags. The same bean object
                // has to be passed for each index of a work order, or the file keeps only the last
                // bean's state.
                FileStorage.writeText(TeacherUtils.getCacheFilePath(workOrderId), GsonU.string(bean));
            });
        }

        /**
         * Sends the evaluation of the work order with the uploaded videos and the medals.
         */
        public void submitComment(OssUploadBean bean, long workOrderId, CreativityBean state, List<MedalsSubmitBean.MedalsBean> medals) {
            // Builds the evaluation body from the creativity state, the three video keys and the
            // medal list.
            MedalsSubmitBean submit = new MedalsSubmitBean();
            submit.setMedal_creativity(state.getState());
            // Missing videos are sent as empty strings, never null; with only video 1 uploaded,
            // videos 2 and 3 go as "".
            submit.setComment_video_1(bean.getUrlVideo1() == null ? "" : bean.getUrlVideo1());
            submit.setComment_video_2(bean.getUrlVideo2() == null ? "" : bean.getUrlVideo2());
            submit.setComment_video_3(bean.getUrlVideo3() == null ? "" : bean.getUrlVideo3());
            submit.setMedals(medals);
            // A new EvaluationService is made for each call, and its result comes back through the
            // GsonCallback.
            new EvaluationService().submitEvaluation(workOrderId, submit, new GsonCallback<ApiResponse>() {
                @Override
                public void success(ApiResponse response) {
                    if (successListener != null) {
                        successListener.run();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failures are only logged; successListener is not run, so the caller hears of
                    // no completion.
                    ErrorLogger.printError(new IllegalStateException("evaluation not submitted: " + error.getMessage()));
                }
            });
        }
    }

    /**
     * The client is made on first use from the static OSS config. The region is an OSS region
     * name ("oss-cn-beijing") or a full endpoint URL.
     */
    private synchronized OSS client() {
        // Lazy and synchronized, so simultaneous first uploads build a single client; if loading
        // the config throws, oss stays null and the next upload tries again.
        if (oss == null) {
            OssPolicy policy = StaticResources.loadAvatarConfig();
            String region = policy.getOssConfig().getRegion();
            // A bare region name is wrapped into an HTTPS endpoint on the OSS domain; any value
            // starting with "http", plain http included, is used unchanged.
            String endpoint = region.startsWith("http") ? region : "https://" + region + ".aliyuncs.com";
            bucket = policy.getOssConfig().getBucket();
            // Credentials come from the policy's service through OSSAuthCredentialsProvider, which
            // asks that service for temporary credentials.
            oss = new OSSClient(getApplicationContext(), endpoint, new OSSAuthCredentialsProvider(policy.getService()));
        }
        return oss;
    }

    private void upload(String objectKey, String localPath, final Runnable onUploaded) {
        PutObjectRequest put;
        try {
            OSS client = client();
            // bucket is read only after client() has returned, because client() is what fills it.
            put = new PutObjectRequest(bucket, objectKey, localPath);
            // Progress events are forwarded unchanged; the listener field is read at each event,
            // so a listener set in mid-upload still receives the rest.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (progressListener != null) {
                        progressListener.onProgress(request, currentSize, totalSize);
                    }
                }
            });
            // Asynchronous: this method returns at once, and the callbacks fire later.
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The success step runs first, so for a video the bean and its cache file are
                    // updated before onComplete is reported.
                    if (onUploaded != null) {
                        onUploaded.run();
                    }
                    if (progressListener != null) {
                        progressListener.onComplete(request, result);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failed upload never runs the success step, so for a video the bean and its
                    // cache keep their earlier state.
                    if (progressListener != null) {
                        progressListener.onFailure(request, clientException, serviceException);
                    }
                }
            });
        } catch (Exception e) {
            // no usable OSS config: the upload fails at once
            if (progressListener != null) {
                // Errors from building the client or the request reach the same onFailure as SDK
                // errors, with the cause wrapped in a ClientException and no ServiceException;
                // bucket may still be null here if the config never loaded.
                progressListener.onFailure(new PutObjectRequest(bucket, objectKey, localPath), new ClientException(e), null);
            }
        }
    }
}
