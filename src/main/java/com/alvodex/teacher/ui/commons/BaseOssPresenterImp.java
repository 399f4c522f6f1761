/*
 * Helpers for uploading images to object storage through the OSS SDK, with the upload itself left
 * to subclasses via uploadInBackground. A policy comes either from local config (getOssPolicy) or
 * from a request through ClassInteractors (requestOssPolicy). sendImageFileToOss then takes that
 * policy's region, bucket and preview, configures the shared service and hands a JPEG file bound
 * to the given key to uploadInBackground, and makeAvatarDirectory builds such keys.
 */
package com.alvodex.teacher.ui.commons;

import cn.selvonia.commons.converter.GsonCallback;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.model.OssConfig;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.utils.tools.ResourceU;

public abstract class BaseOssPresenterImp extends BaseGetClassPresenterImp {

    public abstract void uploadInBackground(OSSFile file, String preview);

    /**
     * 获取OSS策略
     */
    public OssPolicy getOssPolicy() {
        OssPolicy ossPolicy = null;
        try {
            ossPolicy = ResourceU.getOssConfig();
        } catch (Exception e) {
            // Failures are printed and null is returned, so callers must check it before passing
            // it to sendImageFileToOss.
            BaseException.print(e);
        }
        return ossPolicy;
    }

    /**
     * 获取OSS策略
     */
    public void requestOssPolicy(String type, String key, GsonCallback<OssPolicy> callback) {
        ClassInteractors classInteractors = new ClassInteractors();
        classInteractors.getOss(type, key, callback);
    }

    public void sendImageFileToOss(OssPolicy ossPolicy, String key, String filePath) {
        OSSService ossService = OSSServiceProvider.getService();
        OssConfig ossConfig = ossPolicy.getOssConfig();
        String region = ossConfig.getRegion();
        String bucket = ossConfig.getBucket();
        // These are global defaults on the shared service, so they apply to later OSS requests
        // made through it.
        ossService.setGlobalDefaultHostId(region);
        ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5,
                                        String type, String date, String canonicalizedOSSHeaders, String canonicalizedResource) {
                // The string to sign is method, MD5, content type and date each followed by a
                // newline, then the canonical headers and resource joined directly.
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date
                        + "\n" + canonicalizedOSSHeaders + canonicalizedResource;
                return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", content);
            }
        });
        OSSBucket ossBucket = ossService.getOssBucket(bucket);

        OSSFile ossFile = ossService.getOssFile(ossBucket, key);
        try {

            // The file is sent with MIME type image/jpeg whatever its content; an exception here
            // skips the upload and is only printed.
            ossFile.setUploadFilePath(filePath, "image/jpeg");
            String preview = ossPolicy.getPreview();
            uploadInBackground(ossFile, preview);
        } catch (Exception ex) {
            BaseException.print(ex);
        }
    }

    public String makeAvatarDirectory(String type, String id) {
        // Example: type "teacher", id "42" at 1234567 ms gives "teacher/42/figure/1234.jpg"; with
        // seconds resolution, two calls in the same second produce the same key.
        return type + "/" + id + "/figure/" + (System.currentTimeMillis() / 1000) + ".jpg";
    }
}
