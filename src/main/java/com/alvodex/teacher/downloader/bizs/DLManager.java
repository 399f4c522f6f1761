/*
 * Downloads a URL into a file under the resource directory, running every step on one fixed pool
 * of four threads. dlStart queues a DLPrepare. Holding the lock on the shared sTaskDLing table, it
 * skips URLs already listed, creates the target file, registers a DLTask and queues it. DLTask
 * checks the network, then queues one DLThread per ThreadInfo. DLThread streams the response body
 * into the file and reports each chunk to DLTask.onThreadProgress, which sums the bytes and
 * finishes the task. dlStop flags a task so its read loop ends, and drops its entry.
 */
package com.alvodex.teacher.downloader.bizs;

import android.content.Context;
import android.net.Uri;

import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.downloader.entities.TaskInfo;
import com.alvodex.teacher.downloader.entities.ThreadInfo;
import com.alvodex.teacher.downloader.interfaces.DLTaskListener;
import com.alvodex.teacher.downloader.interfaces.IDLThreadListener;
import com.alvodex.teacher.downloader.utils.NetUtil;
import com.alvodex.teacher.downloader.utils.OKHttpClientFactory;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.PathU;
import cn.selvonia.commons.tools.RandomU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

public final class DLManager {

    private Context context;
    private static final int THREAD_POOL_SIZE = 4;
    private static final int EOF = -1;
    private ExecutorService mExecutor;
    private static DLManager sManager = null;
    /**
     * Keyed by URL. An entry lives from registration in DLPrepare until completion, stop or
     * failure, and its presence is what blocks a second dlStart for that URL.
     */
    private static Hashtable<String, DLTask> sTaskDLing;

    public static DLManager getInstance(){
        if(sManager==null){
            sManager = new DLManager(TeacherApplication.context());
        }
        return sManager;
    }

    public DLManager(Context context) {
        this.context = context;
        // Prepare, task and download runnables all share these four threads.
        mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        sTaskDLing = new Hashtable<String, DLTask>();
    }

    /**
     * 清除正在下载的任务
     */
    public void clear(){
        // Only empties the table; running downloads go on because their stop flags are not set.
        sTaskDLing.clear();
    }

    public void dlStart(String url, String dirPath, DLTaskListener listener){
        DLPrepare dlPrepare = new DLPrepare(url, dirPath, listener);
        mExecutor.execute(dlPrepare);
    }


    public void dlStop(String url){
        if(sTaskDLing.containsKey(url)){
            // The flag ends the DLThread loop at its next check, after which that thread deletes
            // the partial file; removing the entry lets the same URL be started again.
            sTaskDLing.get(url).setStop(true);
            sTaskDLing.remove(url);
        }
    }

    public void dlCancel(String url){
        // Same as dlStop; the download thread deletes the file once it sees the flag.
        dlStop(url);
    }

    /**
     * 下载所有准备工作
     */
    private class DLPrepare implements Runnable {

        private String url;
        private String dirPath;
        private DLTaskListener listener;

        private DLPrepare(String url, String dirPath, DLTaskListener listener) {
            this.url = url;
            this.dirPath = dirPath;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // Hashtable methods lock this same monitor, so holding it makes the contains check
                // and the put one step, and two dlStart calls for one URL register one task.
                synchronized (sTaskDLing) {
                    if (sTaskDLing.containsKey(url)) {
                        L.d("文件正在下载中.." + url);
                    } else {
                        String newPath = FileU.autoCreateDir(dirPath);
                        // The string from FileU.autoCreateDir is appended to the resource path to
                        // form the target file.
                        File file = new File(PathU.getInstance().getResourcePath() + newPath);
                        if (null != listener) {
                            listener.onStart(file.getName(), url);
                        }

                        FileU.ifNotExistCreateFile(file);

                        TaskInfo info = new TaskInfo(file, url, url, "", 0, 0);
                        DLTask task = new DLTask(info, listener);
                        sTaskDLing.put(url, task);
                        mExecutor.execute(task);
                    }
                }
            } catch (Exception e) {
                BaseException.print(e);
            }
        }
    }

    /**
     * 任务线程，做一些通用的工作,并且返回下载进度
     */
    private class DLTask implements Runnable, IDLThreadListener {

        /**
         * Set by dlStop from another thread and read by this task's DLThread loop.
         */
        private boolean isStop;
        private boolean isConnect = true;
        private int totalProgress;
        private int fileLength;
        private TaskInfo info;
        private DLTaskListener taskListener;
        private int totalProgressIn100;
        private List<ThreadInfo> mThreadInfos = new ArrayList<>();

        private DLTask(TaskInfo info, DLTaskListener taskListener) {
            this.info = info;
            this.taskListener = taskListener;
            totalProgress = info.progress;
            fileLength = info.length;
            ThreadInfo threadInfo = new ThreadInfo(info.dlLocalFile, info.baseUrl, info.baseUrl, info.contentType, 0, 0, RandomU.randWord(10));
            mThreadInfos.add(threadInfo);
        }

        public void setStop(boolean isStop) {
            this.isStop = isStop;
        }

        @Override
        public void run() {
            // Type 0 comes with a no-connection message and always aborts. For type 5 (non-Wi-Fi
            // message), the listener's return value decides. Any other type proceeds. An aborted
            // task removes its own entry, so the URL can be retried.
            if (NetUtil.getNetWorkType(context) == 0) {
                if (taskListener != null) {
                    taskListener.onConnect(0, "无网络连接");
                }
                isConnect = false;
            } else if (NetUtil.getNetWorkType(context) == 5) {
                if (taskListener != null) {
                    isConnect = taskListener.onConnect(5, "正在使用非WIFI网络下载");
                }
            }
            if (isConnect) {
                // Registered by DLPrepare before the thread starts, so dlStop can find and flag it
                // while bytes are still arriving.
                for (ThreadInfo i : mThreadInfos) {
                    mExecutor.execute(new DLThread(i, this));
                }
            } else {
                sTaskDLing.remove(info.baseUrl);
            }
        }

        @Override
        public void onThreadProgress(long byteProgress, long byteTotal) {
            // Sums chunk sizes until the sum reaches the Content-Length. For example, 10000 bytes
            // read as 4096, 4096 and 1808 reach 10000 on the third call, which removes the entry
            // and calls onFinish.
            totalProgress += byteProgress;
            if (taskListener != null) {
                taskListener.onProgress(byteProgress);
            }

            if (byteTotal <= totalProgress) {
                sTaskDLing.remove(info.baseUrl);
                if (taskListener != null){
                    taskListener.onFinish(info.dlLocalFile, info.baseUrl, info.contentType);
                }
            }

            // After a stop, the bytes received so far are kept in info.progress.
            if (isStop) {
                info.progress = totalProgress;
                sTaskDLing.remove(info.baseUrl);
            }
        }

        private class DLThread implements Runnable {

            Map<String, String> headerMap = null;
            private ThreadInfo info;

            private IDLThreadListener threadListener;

            public DLThread(ThreadInfo info, IDLThreadListener l) {
                this.info = info;
                this.threadListener = l;
            }

            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream outputStream = null;
                long fileLength = 0;
                try {
                    OKHttpClientFactory okHttpUtil = new OKHttpClientFactory();
                    Response response=  okHttpUtil.download(Uri.parse(info.baseUrl));
                    String length = response.header("Content-Length");
                    // A missing Content-Length header makes parseLong throw, which goes to the
                    // catch block and deletes the file.
                    fileLength = Long.parseLong(length);
                    info.contentType = response.header("Content-Type");
                    // Opened without append, so any earlier content is overwritten from the first
                    // byte.
                    outputStream = new FileOutputStream(info.dlLocalFile);
                    is = response.body().byteStream();
                    byte[] buff = new byte[4096];
                    int hasRead = 0;
                    if(StringU.startsWithAny(info.contentType,"image")){
                        // The read happens before the isStop check, so a chunk read just as the
                        // flag is seen is not written.
                        while ((EOF != (hasRead = is.read(buff))) && (!isStop)) {
                            outputStream.write(buff, 0, hasRead);
                            threadListener.onThreadProgress(hasRead, fileLength);
                        }
                    } else {
                        while ((EOF != (hasRead = is.read(buff))) && (!isStop)) {
                            outputStream.write(buff, 0, hasRead);
                            threadListener.onThreadProgress(hasRead, fileLength);
                        }
                    }

                    // A stopped download leaves no partial file behind.
                    if(isStop){
                        FileU.deleteFile(info.dlLocalFile);
                    }
                } catch (Exception e) {
                    BaseException.print(e);
                    // The partial file is deleted and the entry is removed.
                    FileU.deleteFile(info.dlLocalFile);
                    sTaskDLing.remove(info.baseUrl);
                } finally {
                    // closeQuietly skips null streams, so this also covers failures before either
                    // stream was opened.
                    IOUtils.closeQuietly(outputStream);
                    IOUtils.closeQuietly(is);
                }
            }
        }



    }


}
