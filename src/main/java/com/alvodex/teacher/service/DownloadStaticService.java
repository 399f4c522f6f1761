/*
 * Keeps the app's static resources in step with the assets server. A start first moves any old
 * storage directory into the current one and then asks the server for its version string. If that
 * string differs from the saved res.version, or no version is stored in preferences, the service
 * downloads res.json and reads its file list. It then queues one pool download for each entry
 * whose local copy fails the MD5 check. A shared counter, updated by each task's listener, stops
 * the service once every task has reported; res.version is written only if none failed. Each step
 * starts inside the previous step's callback, so the order is fixed: version, then res.json, then
 * downloads.
 */
package com.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StreamCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.PathU;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadStaticService extends Service {

    /**
     * Set in onStartCommand before any callback runs; the async callbacks use it to reach
     * preferences.
     */
    Context context;

    /**
     * Number of tasks queued in the current round, which onDownloadFile compares against
     * downFinish to detect the end.
     */
    int         size      = 0;
    /**
     * Counts every finished task, successful or failed, while downFailed counts only failures;
     * both are replaced in downLoadFile before any task is submitted, because listeners on pool
     * threads update them concurrently.
     */
    AtomicInteger downFinish;
    AtomicInteger downFailed;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.line("start static  service");
        context = this;
        // Marks an update as running; onDestroy clears it again.
        PreferenceU.getInstance(this).saveBoolean("update_statistic", true);
        checkFilePath();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Copies before deleting, so if the copy throws, the old directory stays and is tried again on
     * the next start; updateResource runs in either case.
     */
    private void checkFilePath() {
        File oldDir = PathU.getOldStorageDir(context);
        if (oldDir.exists()) {
            try {
                L.line();
                FileU.copyDirectory(oldDir, PathU.getStorageDir(context));
                FileU.forceDelete(oldDir);
                L.line();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        updateResource();
    }

    /**
     * The update proceeds when res.version is missing, differs from the server string, or no
     * staticresVersion is saved. The new version goes to preferences first, but res.version is
     * rewritten only after a fully successful round. For example, a file holding "12" with server
     * "13" saves 13 and fetches res.json; if any download fails, the file keeps "12" and the next
     * start checks again.
     */
    private void updateResource() {
        HttpApi httpApi = RestApiAdapter.assetsInstance().create(HttpApi.class);
        Call<String> call = httpApi.checkAssetsVersion();
        call.enqueue(new StringCallback() {
            @Override
            public void success(String version) {
                try {
                    File file = new File(FilePathU.getStaticResByName("res.version"));
                    if (file.exists()) {
                        String oldversion = FileUtils.readFileToString(file);
                        L.line("old version = " + oldversion);
                        L.line("new version = " + version);
                        if(StringU.equals(oldversion,version)
                                && StringU.isNotEmpty(PreferenceU.getInstance(context).getString("staticresVersion"))){
                            stopSelf();
                        }else {
                            PreferenceU.getInstance(context).saveString("staticresVersion", version);
                            checkResJsonFiles();
                        }
                    } else {
                        PreferenceU.getInstance(context).saveString("staticresVersion", version);
                        // Creates the resource directory on first run so that res.json and later
                        // res.version can be written into it.
                        FileU.ifNotExistCreateDir(file.getParent());
                        checkResJsonFiles();
                    }
                } catch (Exception e) {
                    // An exception here leaves the service running, since stopSelf is not called
                    // on this path.
                    BaseException.print(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopSelf();
            }
        });
    }

    /**
     * Writes res.json to disk first; downLoadFile then parses the saved file rather than the
     * response stream.
     */
    private void checkResJsonFiles() {
        HttpApi httpApi = RestApiAdapter.assetsStreamInstance().create(HttpApi.class);
        Call<ResponseBody> call = httpApi.checkAssetsJson();
        call.enqueue(new StreamCallback() {
            @Override
            public void success(ResponseBody response) {
                InputStream inputStream = null;
                try {
                    inputStream = response.byteStream();
                    String filePath = FilePathU.getStaticResByName("res.json");
                    FileU.writeStreamToFile(filePath, inputStream);
                    downLoadFile();
                } catch (Exception e) {
                    BaseException.print(e);
                } finally {
                    // Closes the stream on both the success and the exception path.
                    IOUtils.closeQuietly(inputStream);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopSelf();
            }
        });
    }

    private void downLoadFile() {
        List<String> fileList = checkNeedUpdateFiles();
        if(fileList == null){
            stopSelf();
            return;
        }
        // An empty list has to stop here, because with no tasks onDownloadFile would never be
        // called to stop the service.
        if(ListU.isEmpty(fileList)) {
            stopSelf();
        }else{
            // The size and counters are set before the first execute, so an early callback never
            // reads values left from a previous round.
            size = fileList.size();
            downFinish = new AtomicInteger(0);
            downFailed = new AtomicInteger(0);
            L.line("真正下载 = " + size);
            for (String filename : fileList) {
                DLTask dlTask = convert(filename);
                TaskManager.getPoolProxy().execute(dlTask);
            }
        }
    }

    /**
     * Builds the local target under files/staticres and the URL from the same relative name, for
     * example "img/a.png" becomes staticres/img/a.png and base URL plus "img/a.png". createFile
     * makes the parent directory before the task runs.
     */
    private DLTask convert(String filename) {
        String filepath = PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + filename;
        String url = "http://assets.example/res/" + filename;
        createFile(filename);
        DLTask dlTask = new DLTask();
        // Receives the full file path, including the file name, not just a directory.
        dlTask.setSaveDir(filepath);
        dlTask.setUrl(url);
        dlTask.setListener(new ProgressListener() {

            @Override
            public void update(long bytesRead, long contentLength) {

            }

            @Override
            public void success(DLTask dlTask) {
                L.line("成功" + dlTask.getUrl());
                onDownloadFile();
            }

            @Override
            public void fail(DLTask dlTask) {
                L.line("失败  = " + dlTask.getUrl());
                downFailed.incrementAndGet();
                onDownloadFile();
            }
        });
        return dlTask;
    }

    /**
     * Despite its parameter name, this takes the relative file name and creates its directory
     * part. For example, "js/lib/x.js" gives staticres/js/lib/, and a name without a slash gives
     * staticres itself. Failures are only printed.
     */
    private void createFile(String url) {
        try {
            if(url.contains("/")){
                String path = StringU.substringBeforeLast(url, "/") + File.separator;
                File file = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + path);
                FileU.forceMkdir(file);
            }else{
                File file = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator);
                FileU.forceMkdir(file);
            }
        } catch (IOException e) {
            BaseException.print(e);
        }
    }

    /**
     * Called by both success and fail, so every task is counted exactly once. For example, with
     * size 3 and one failure, the third call finds downFinish equal to 3 and downFailed at 1, so
     * it stops without writing res.version.
     */
    private void onDownloadFile() {
        downFinish.getAndIncrement();
        L.line("downFinish = " + downFinish  + "  size = " + size);
        if(downFinish.get() == size){
            if(downFailed.get() == 0){
                FileU.writeStringToFile(FilePathU.getStaticResByName("res.version")
                        , PreferenceU.getInstance(context).getString("staticresVersion"));
            }
            stopSelf();
        }
    }

    /**
     * Expects an object whose "files" array holds objects of two strings, name first and hash
     * second; the field names are read but ignored, so only their order counts. The keys "md5" and
     * "version" are logged, and others are skipped. A parse error returns the entries collected up
     * to that point.
     */
    private List<String> checkNeedUpdateFiles() {
        List<String> fileList = new ArrayList<>();
        try {
            String filePath = FilePathU.getStaticResByName("res.json");
            File file = new File(filePath);
            FileReader fileReader = new FileReader(file);
            JsonReader reader = new JsonReader(fileReader);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (StringU.equals(name, "files")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                            reader.nextName();
                            String filename = reader.nextString();
                            reader.nextName();
                            String filemd5 = reader.nextString();
                            if (!skiped(filename)
                             && isInsideStaticRes(filename)
                             && !MD5.checkFileMd5(FilePathU.getStaticResByName(filename), filemd5)) {
                                fileList.add(filename);
                            }
                        reader.endObject();
                    }
                    reader.endArray();
                } else if (StringU.equals(name, "md5")) {
                    L.i(name + " : " + reader.nextString());
                } else if (StringU.equals(name, "version")) {
                    L.i(name + " : " + reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
            fileReader.close();
        } catch (Exception e) {
            BaseException.print(e);
        }
        return fileList;
    }

    /**
     * Entries under these three prefixes are never downloaded by this service.
     */
    private boolean skiped(String name) {
        return StringU.startsWithAny(name
                , "tag/"
                , "knowledge/"
                , "cover/");
    }

    /**
     * Canonical paths resolve ".." and links, and the appended separator means the target must lie
     * strictly below the base. So "../x" and the base itself are both rejected, as is a sibling
     * such as "staticres2/x". An I/O error also rejects the entry.
     */
    private boolean isInsideStaticRes(String filename) {
        try {
            File base = new File(PathU.getInstance().getFiles() + File.separator + "staticres").getCanonicalFile();
            File target = new File(base, filename).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        L.line("stop static  service");
        super.onDestroy();
        // Clears the flag set in onStartCommand.
        PreferenceU.getInstance(this).clear("update_statistic");
    }
}
