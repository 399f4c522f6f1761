/*
 * Profile contract: sends an image file, logs avatar URL changes and fetches the certification
 * result.
 */
package com.alvodex.teacher.ui.presenter;

public interface PersonInfoPresenter {

    /**
     * 发送图片
     * @param filePath
     */
    void sendImageFile(String filePath);

    void saveChangeAvatarEvent(String oldUrl, String newUrl);

    void getAuthenticationResult();
}
