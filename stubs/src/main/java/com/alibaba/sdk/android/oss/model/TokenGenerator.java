/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): signs a request for the OSS service. */
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
