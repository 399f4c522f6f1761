/*
 * Downloads static resources named by relative URLs into a staticres folder under the app's files
 * directory, using a pipeline of DLPrepare, DLTask and DLThread on four pooled threads. The
 * relative URL gives both the local path and, after a fixed base address, the request address.
 * Targets that resolve outside staticres are rejected before any file is made. Responses without a
 * Content-Length still complete, once the stream ends.
 */
package com.alvodex.teacher.downloader.bizs;

import android.content.Context;
import android.net.Uri;

import org.apache.commons.io.IOUtils;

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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

public final class DSManager {

    private Context context;
    private static final int THREAD_POOL_SIZE = 4;
    private static final int EOF = -1;
    private ExecutorService mExecutor;
    private static DSManager sManager = null;
    /**
     * Keyed by the relative URL; an entry lives from registration until completion, stop or
     * failure, and blocks duplicate starts.
     */
    private static Hashtable<String, DLTask> sTaskDLing;

    /**
     * The Context from the first call is kept; later calls return the same manager and ignore
     * their argument.
     */
    public static DSManager getInstance(Context app){
        if(sManager==null){
            sManager = new DSManager(app);
        }
        return sManager;
    }

    public DSManager(Context context) {
        this.context = context;
        mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        sTaskDLing = new Hashtable<String, DLTask>();
    }

    /**
     * 清除正在下载的任务
     */
    public void clear(){
        sTaskDLing.clear();
    }

    public void dlStart(String url, DLTaskListener listener){
        DLPrepare dlPrepare = new DLPrepare(url, listener);
        mExecutor.execute(dlPrepare);
    }


    public void dlStop(String url){
        if(sTaskDLing.containsKey(url)){
            // The flag ends the DLThread loop at its next check, after which that thread deletes
            // the partial file; removing the entry allows a new start.
            sTaskDLing.get(url).setStop(true);
            sTaskDLing.remove(url);
        }
    }

    public void dlCancel(String url){
        dlStop(url);
    }

    /**
     * Both paths are made canonical, which resolves .. segments and symbolic links, before the
     * prefix test. The separator is appended so a sibling such as staticres2 does not count as
     * inside staticres. For example, a URL a/../../x resolves above staticres and returns false.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * 下载所有准备工作
     */
    private class DLPrepare implements Runnable {

        private String url;
        private DLTaskListener listener;

        private DLPrepare(String url, DLTaskListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Holding the table's monitor across the whole prepare makes the duplicate check and
            // the put one step, since Hashtable methods lock the same monitor.
            synchronized (sTaskDLing) {
                prepare();
            }
        }

        private void prepare() {
            try {
                if (sTaskDLing.containsKey(url)) {
                    L.d("文件正在下载中.." + url);
                } else {

                    File file;
                    File baseDir = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator);
                    // The URL is split at its last slash. For img/icons/a.png the folder is
                    // staticres/img/icons/ and the file is a.png. A URL without a slash lands
                    // directly in staticres.
                    if(url.contains("/")){
                        String subUrl = StringU.substringBeforeLast(url, "/");
                        String fileName = subUrl + File.separator;
                        String lastUrl = StringU.substringAfterLast(url, "/");
                        File fileDir = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + fileName);
                        file = new File(fileDir, lastUrl);
                        // The check runs before forceMkdir and createNewFile, so a rejected URL
                        // creates neither folders nor files. The IOException is caught below, so
                        // the listener gets no onStart and no task is registered.
                        if (!isInsideDir(baseDir, file)) {
                            throw new IOException("Invalid resource path: " + url);
                        }
                        FileU.forceMkdir(fileDir);
                        if(!file.exists()){
                            file.createNewFile();
                        }
                    } else{
                        //直接创建
                        String fileName = url;
                        File fileDir = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator );
                        file = new File(fileDir, fileName);
                        if (!isInsideDir(baseDir, file)) {
                            throw new IOException("Invalid resource path: " + url);
                        }
                        FileU.forceMkdir(fileDir);
                        if(!file.exists()){
                            file.createNewFile();
                        }
                    }

                    if (null != listener) {
                        listener.onStart(file.getName(), url);
                    }

                    FileU.ifNotExistCreateFile(file);
                    TaskInfo info = new TaskInfo(file, url, url, "", 0, 0);
                    DLTask task = new DLTask(info, listener);
                    sTaskDLing.put(url, task);
                    mExecutor.execute(task);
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
            // Type 0 always aborts with a no-connection message. For type 5, the listener's
            // onConnect return value decides. Other types proceed. Aborting removes the entry so
            // the URL can be started again.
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
                for (ThreadInfo i : mThreadInfos) {
                    mExecutor.execute(new DLThread(i, this));
                }
            } else {
                sTaskDLing.remove(info.baseUrl);
            }
        }

        @Override
        public void onThreadProgress(long byteProgress, long byteTotal) {
            // The task finishes once this sum reaches byteTotal, which DLThread passes as the
            // Content-Length, or as Long.MAX_VALUE when the length is unknown.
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

            // On stop, the bytes received so far are kept in info.progress.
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
                    // The relative URL is appended to a fixed base address, so the request path
                    // mirrors the local path under staticres.
                    Response response=  okHttpUtil.download(Uri.parse("http://assets.example/res/" + info.baseUrl));
                    String length = response.header("Content-Length");
                    // Without Content-Length, fileLength stays 0, and completion is reported only
                    // once the stream ends.
                    if(StringU.isNotEmpty(length)){
                        fileLength = Long.parseLong(length);
                    }
                    info.contentType = response.header("Content-Type");
                    // Opened without append, so content from an earlier download is overwritten.
                    outputStream = new FileOutputStream(info.dlLocalFile);
                    is = response.body().byteStream();
                    byte[] buff = new byte[4096];
                    int hasRead = 0;
                    // The read comes before the isStop check, so a chunk read just as the flag is
                    // seen is not written.
                    while ((EOF != (hasRead = is.read(buff))) && (!isStop)) {
                        outputStream.write(buff, 0, hasRead);
                        // Long.MAX_VALUE as the total keeps the completion test in
                        // onThreadProgress false while streaming an unknown length.
                        threadListener.onThreadProgress(hasRead, fileLength > 0 ? fileLength : Long.MAX_VALUE);
                    }
                    if(isStop){
                        FileU.deleteFile(info.dlLocalFile);
                    } else if (fileLength <= 0) {
                        // Adding 0 bytes leaves totalProgress unchanged, and 0 <= totalProgress
                        // then removes the entry and calls onFinish. For example, chunks of 3000
                        // and 1200 bytes followed by end of stream finish with 4200 counted.
                        threadListener.onThreadProgress(0, 0);
                    }
                } catch (Exception e) {
                    BaseException.print(e);
                    // The partial file is deleted and the entry removed without reporting
                    // completion.
                    FileU.deleteFile(info.dlLocalFile);
                    sTaskDLing.remove(info.baseUrl);
                } finally {
                    // closeQuietly skips null streams, so failures before either stream was opened
                    // are covered too.
                    IOUtils.closeQuietly(outputStream);
                    IOUtils.closeQuietly(is);
                }
            }
        }



    }


}
