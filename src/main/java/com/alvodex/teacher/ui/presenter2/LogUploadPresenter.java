/*
 * Compresses a log file on external storage into a .zip beside it and uploads the archive.
 * showResult checks the inputs and schedules work on a trampoline worker, and zipLogFile moves the
 * zipping onto an io worker. zipFile then schedules zipFinished back on the trampoline worker,
 * which builds the remote path and hands the archive to handleCourseResult when an upload policy
 * is available.
 */
package com.alvodex.teacher.ui.presenter2;

import android.os.Environment;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.alvodex.teacher.ui.contract.ResultView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.android.framework.log.Logger;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.util.Map;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class LogUploadPresenter extends CourseResourceBase implements ResultView {
    @Override
    public void showResult(String suffix, String fileName) {
        // The path is the storage root, suffix and fileName joined as they are, so suffix must
        // start and end with a separator. For example, "/logs/" and "a.log" give
        // <root>/logs/a.log. An empty name, unmounted storage or a missing file each end the call
        // silently.
        if (StringU.isEmpty(fileName)) return;
        if (!FileStorage.isExternalStorageMounted()) return;
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + suffix + fileName;
        File logFile = new File(fullPath);
        if (!logFile.exists()) {
            return;
        }
        final String zipFullPath = fullPath + ".zip";
        final Scheduler.Worker worker = Schedulers.trampoline().createWorker();
        worker.schedule(() -> {
            zipLogFile(fullPath, zipFullPath, fileName, worker);
        });
    }

    private void zipLogFile(String fullPath, String zipFullPath, String fileName, final Scheduler.Worker worker) {
        final Scheduler.Worker innerWorker = Schedulers.io().createWorker();
        innerWorker.schedule(() -> {
            zipFile(fullPath, zipFullPath, fileName, worker);
        });
    }

    private void zipFile(String fullPath, String zipFullPath, String fileName, final Scheduler.Worker worker) {
        Logger.info("start_zip");
        FileStorage.zipFile(fullPath, zipFullPath);
        // This is scheduled only after FileStorage.zipFile returns, so the upload starts once the
        // archive has been written.
        worker.schedule(() -> {
            zipFinished(fileName, zipFullPath);
        });
        Logger.info("zip_end");
    }

    private void zipFinished(String fileName, String zipFullPath) {
        Logger.info("ziping");
        // Archives are grouped under "timlogs" and the user id. For example, user 42 and "a.log"
        // give a path built from "timlogs", "42" and "a.log.zip".
        String extPath = buildAndroidPath("timlogs", String.valueOf(CustomApplication.getUserId()), fileName + ".zip");
        OssPolicy policy = getOssPolicy();
        if (policy != null) {
            handleCourseResult(policy, extPath, zipFullPath, "application/x-zip-compressed");
        }
    }

    @Override
    public void logCountlyEvent(String key, String activity, Map<String, Object> segment) {

    }
}
