package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Profile screen contract: the avatar was uploaded (with the message and its new address), a
 * short tip, and the notice shown when the certification can be edited.
 */
public interface ScanView extends ErrorView {

    void onAvatarUploaded(String localPath, String remoteUrl);

    void showNotice();

    void showToast(String text);
}
