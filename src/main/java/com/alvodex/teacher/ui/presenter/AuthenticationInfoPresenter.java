package com.alvodex.teacher.ui.presenter;

/**
 * Presenter for the authentication info screen. It uploads an authentication image and writes a
 * tracking log.
 */
public interface AuthenticationInfoPresenter {
    /**
     * 上传认证图片
     * @param filePath
     * @param serviceName
     * @param teacherId
     */
    void sendAuthenticationImage(String filePath, String serviceName, long teacherId);

    /**
     * 写埋点日志
     * @param clickId
     */
    void saveLogEvent(String clickId);
}
