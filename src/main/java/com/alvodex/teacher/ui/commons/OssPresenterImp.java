/*
 * Uploads local image files to an OSS bucket. The constructor reads the bucket and region from
 * ResourceU's OSS policy and gets the shared OSS service. sendImageFileToOss then sets the host
 * and token generator, builds the target file for a key, and hands it to the subclass's
 * uploadInBackground. Nothing is sent unless TeacherApplication reports a real network, and in
 * that case the call returns silently.
 */
package com.alvodex.teacher.ui.commons;

import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.model.OssConfig;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.utils.tools.ResourceU;

/**
 * Subclasses supply uploadInBackground, and this base prepares the OSS file that it receives.
 */
public abstract class OssPresenterImp extends BasePresenterImp {

    OSSServiceProvider ossService;
    String bucket;
    String region;
    OssConfig ossConfig = null;

    public OssPresenterImp() {
        super();
        // init runs inside the constructor after the base presenter has set the context, so
        // bucket, region and service are ready before any upload.
        init();
    }

    protected void init() {
        OssPolicy ossPolicy = ResourceU.getOssConfig();
        ossConfig = ossPolicy.getOssConfig();
        bucket = ossConfig.getBucket();
        region = ossConfig.getRegion();
        ossService = OSSServiceProvider.getService();
    }

    public abstract void uploadInBackground(OSSFile localFile);

    /**
     * 发送本地随拍文件
     */
    public void sendImageFileToOss(final String key, String path) {
        if (TeacherApplication.isRealNet()) {
            ossService.setGlobalDefaultHostId(region);
            // The text to sign is the HTTP method, MD5, content type and date, each followed by a
            // newline, then the OSS headers and the resource joined with no separator.
            ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
                @Override
                public String generateToken(String httpMethod, String md5, String type, String date,
                                            String ossHeaders, String resource) {
                    String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders
                            + resource;
                    return OSSToolKit.generateToken("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", content);
                }
            });
            OSSBucket ossBucket = ossService.getOssBucket(bucket);
            final OSSFile ossFile = ossService.getOssFile(ossBucket, key);

            try {
                // Any exception from setting the path or starting the upload is printed and
                // swallowed, so the caller gets no error signal.
                ossFile.setUploadFilePath(path, "image/jpeg");
                uploadInBackground(ossFile);
            } catch (Exception e) {
                BaseException.print(e);
            }
        }
    }

    public String makeAvatarDirectory(String userType, String id){
        // Builds userType/id/figure/<epoch seconds>.jpg. For example, "teacher" and "42" at second
        // 1000 give teacher/42/figure/1000.jpg. Two calls within the same second give the same
        // key.
        return userType + "/" + id + "/figure/" + System.currentTimeMillis() / 1000 + ".jpg";
    }

}
