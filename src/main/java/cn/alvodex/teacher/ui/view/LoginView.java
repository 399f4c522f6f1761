package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Course check contract: the lesson's resources are ready (open it, or only download), they
 * have to be downloaded first, the check failed and is tried again, or the server failed.
 */
public interface LoginView extends ErrorView {

    void onResourcesPrepared(String courseId, boolean justDownload);

    void onDownloadFinished(String courseId);

    void retryDownload();

    void onServerError(String message);
}
