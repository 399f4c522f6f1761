/*
 * Background service that keeps local asset files current. On creation it either queues a
 * version-check job or goes straight to checking files. A main-thread handler then drives the
 * later steps: message 101 runs checkFiles, and message 2 calls versionService.downjson() and then
 * queues downloads. updateFiles queues one download job for each file that needs updating. Each
 * finished job sets its file's status to "0" and decrements a shared counter, and when that
 * counter reaches zero versionService.finish() is called.
 */
package com.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.callback.AssetsCheckCallback;
import com.alvodex.teacher.callback.AssetsUpdateCallback;
import com.alvodex.teacher.database.AssetsStatus;
import com.alvodex.teacher.database.model.AssetsFiles;
import com.alvodex.teacher.database.model.AssetsVersion;
import com.alvodex.teacher.database.service.AssetsFilesService;
import com.alvodex.teacher.database.service.AssetsVersionService;
import com.alvodex.teacher.job.AssetsCheckJob;
import com.alvodex.teacher.job.AssetsUpdateJob;
import com.alvodex.teacher.task.AssetsUpdateTask;
import com.alvodex.teacher.utils.tools.L;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import java.util.List;

public class AssetsUpdateService extends Service {

    Context context;
    JobManager downloadManager;

    AssetsFilesService assetsFilesService;
    AssetsVersionService versionService;

    @Override
    public void onCreate() {
        context = this;
        assetsFilesService = AssetsFilesService.getInstance(TeacherApplication.context());
        versionService = AssetsVersionService.getInstance(TeacherApplication.context());
        OttoManager.register(this);
        // The job queue runs between one and three consumers, so several download callbacks can
        // finish concurrently.
        downloadManager =
                new JobManager(TeacherApplication.context(), new Configuration.Builder(this)
                        .minConsumerCount(1)
                        .maxConsumerCount(3)
                        .loadFactor(3)
                        .consumerKeepAlive(120)
                        .build()
                );
        // The handler must exist before the check job is queued, because the job's callback posts
        // message 101 to it.
        handler = new UpdateFileHandler();
        // When canUpdate is false, no version check runs and file checking starts immediately.
        if (versionService.canUpdate()) {
            AssetsCheckCallback callback = new AssetsCheckCallback() {
                @Override
                public void update(int r, String versionCode) {
                    // Result 1 only logs. Results 2 and 3 replace every version row with a single
                    // UPDATING row for versionCode, then post 101 so checkFiles runs on the
                    // handler's thread. Any other result does nothing.
                    switch (r) {
                        case 1:
                            L.i("NEEDN'T UPDATE STATICRES");
                            break;
                        case 2:
                        case 3:
                            versionService.delAll();
                            AssetsVersion version = new AssetsVersion();
                            version.setStatus(AssetsStatus.UPDATING.toString());
                            version.setVersion(versionCode);
                            versionService.insert(version);
                            handler.sendEmptyMessage(101);
                            break;
                    }
                }
            };
            downloadManager.addJobInBackground(new AssetsCheckJob(callback));
        } else {
            checkFiles();
        }
    }

    UpdateFileHandler handler;

    /**
     * Processes messages on the thread that created the service. Only what values 2 and 101
     * trigger work.
     */
    class UpdateFileHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    versionService.downjson();
                    updateFiles();
                    break;
                case 101://判断是否是破损的
                    checkFiles();
                    break;
                default:
                    break;
            }
        }
    }

    public void checkFiles() {
        // If a version row is still updating, an AssetsUpdateTask is started and given the
        // handler. Otherwise downloads are queued straight away.
        if (versionService.haveUpdateing()) {
            L.i("haveUpdateing ");
            AssetsUpdateTask task = new AssetsUpdateTask(handler);
            task.execute();
        } else {
            updateFiles();
        }
    }

    int downSize = 0;

    public void updateFiles() {
        List<AssetsFiles> files = assetsFilesService.needUpdateFiles();
        // A null list counts as zero files. downSize is set to the full count before any job is
        // queued, so every callback counts down from the total.
        int size = files == null ? 0 : files.size();
        downSize = size;
        L.i("updateFiles Size " + downSize);
        for (int i = 0; i < size; i++) {
            final AssetsFiles file = files.get(i);
            AssetsUpdateCallback callback = new AssetsUpdateCallback() {
                @Override
                public void finish() {
                    // Each finished file is saved with status "0".
                    file.setStatus("0");
                    assetsFilesService.update(file);
                    if (downFinish()) {
                        versionService.finish();
                    }
                }
            };
            downloadManager.addJobInBackground(new AssetsUpdateJob(file, callback));
        }
        // Starts the job manager's consumers so the queued jobs begin to run.
        downloadManager.start();
    }

    /**
     * Synchronized because download callbacks can run on several consumer threads at once.
     * Example: with 3 files, the third finish takes downSize from 1 to 0 and returns true.
     */
    public synchronized boolean downFinish() {
        downSize--;
        return downSize <= 0;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only started.
        return null;
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Removes the bus registration made in onCreate.
        OttoManager.unregister(this);
        super.onDestroy();
    }

}
