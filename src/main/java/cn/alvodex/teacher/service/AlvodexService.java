/*
 * Prepares a local copy of static resources for a bound client. The client calls prepareStaticRes
 * on the binder, which copies the bundled staticres asset tree to storage on a new thread and
 * then, on the main thread, asks the assets server for a version string. A matching res.version
 * file plus a stored preference version ends the run. Otherwise the new version is kept in
 * preferences, res.json is downloaded and parsed, and each listed file that passes the path
 * filters and fails its MD5 check is queued on the TaskManager pool. The download counters then
 * decide whether res.version is written before the service stops itself.
 */
package cn.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.MD5CallBack;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlvodexService extends Service {
    /**
     * Made anew on each bind; its one method, prepareStaticRes, starts the whole chain.
     */
    private IBinder binder;
    /**
     * Set in onBind and onStartCommand; the preference reads and writes in checkStaticResVersion
     * and onFileDone use it, so a bind must happen before prepareStaticRes is called.
     */
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        AlvodexLog.logDebug("alvodex bind");
        context = this;
        binder = new LocalBinder();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops early only when the server's version equals the text of res.version and the
     * staticresVersion preference is not empty. Otherwise the new version goes into the preference
     * only, so res.version keeps its old value until onFileDone sees a batch with no failures, and
     * an interrupted run repeats the whole check next time.
     */
    private void checkStaticResVersion() {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.ASSETS).create(HttpApi.class);
        httpApi.checkAssetsVersion().enqueue(new StringCallback() {

            @Override
            public void success(String newVersion) {
                try {
                    File file = new File(FilePaths.getStaticResourceFile("res.version"));
                    if (file.exists()) {
                        String oldVersion = FileUtils.readFileToString(file);
                        AlvodexLog.printSeparatorAndMessage("old version = " + oldVersion);
                        AlvodexLog.printSeparatorAndMessage("new version = " + newVersion);
                        if (StringU.equals(oldVersion, newVersion) &&
                                StringU.isNotEmpty(PreferenceU.getInstance(context).getString("staticresVersion"))) {
                            stopSelf();
                            return;
                        }
                        PreferenceU.getInstance(context).saveString("staticresVersion", newVersion);
                        downloadResJson();
                    } else {
                        PreferenceU.getInstance(context).saveString("staticresVersion", newVersion);
                        FileStorage.ifNotExistCreateDir(file.getParent());
                        downloadResJson();
                    }
                } catch (Exception e) {
                    ErrorLogger.reportError(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopSelf();
            }
        });
    }

    /**
     * Recursively mirrors an asset path onto the file system: AssetManager.list gives child names
     * for a directory and an empty array for a file, so with assetsDir staticres, the entry
     * staticres/img/a.png ends up at toDir/img/a.png. A destination file that already exists is
     * kept even if the bundled copy differs. Exceptions are printed and swallowed inside each
     * call, so a failed entry does not stop its siblings.
     */
    public void copyAssets(Context context, String assetsDir, String toDir) {
        try {
            String[] filenames = context.getAssets().list(assetsDir);
            if (filenames.length > 0) {
                new File(toDir).mkdirs();
                for (String name : filenames) {
                    copyAssets(context, assetsDir + "/" + name, toDir + "/" + name);
                }
            } else {
                if (FileStorage.isExist(toDir)) {
                    return;
                }
                InputStream is = context.getAssets().open(assetsDir);
                FileOutputStream os = new FileOutputStream(new File(toDir));
                byte[] buffer = new byte[1024];
                int len;
                while (-1 != (len = is.read(buffer))) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                is.close();
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LocalBinder extends Binder {
        /**
         * Copies on a new thread, then checks the version on the main thread; completion and error
         * both lead to checkStaticResVersion, so a failed copy still lets the server check run.
         */
        public void prepareStaticRes() {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    copyStaticRes(subscriber);
                }

                void copyStaticRes(Subscriber<? super String> subscriber) {
                    copyAssets(getApplicationContext(), "staticres", AppDirs.getStaticResDir().getPath() + File.separator + "staticres");
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<String>() {
                        void consume(String path) {
                        }

                        @Override
                        public void onCompleted() {
                            checkStaticResVersion();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            checkStaticResVersion();
                        }

                        @Override
                        public void onNext(String path) {
                            consume(path);
                        }
                    });
        }
    }


    /**
     * Fetches the manifest on an io thread and saves it as res.json on the main thread, then
     * startDownloads parses that saved copy. A request error stops the service; onCompleted does
     * nothing because the work happens in onNext.
     */
    private void downloadResJson() {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.ASSETS).create(HttpApi.class);
        httpApi.checkAssetsJson().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopSelf();
            }

            @Override
            public void onNext(ResponseBody body) {
                saveBody(body);
            }

            public void saveBody(ResponseBody body) {
                InputStream is = null;
                try {
                    is = body.byteStream();
                    FileStorage.saveStream(FilePaths.getStaticResourceFile("res.json"), is);
                    startDownloads();
                } catch (Exception e) {
                    ErrorLogger.reportError(e);
                } finally {
                    IOUtils.closeQuietly(is);
                }
            }
        });
    }

    int totalCount = 0;

    /**
     * Example: res.json lists 5 files and 2 fail their MD5 check, so totalCount is 2 and two tasks
     * are queued. The counters are replaced before any task is queued. With nothing to fetch the
     * service stops at once and res.version is left as it was.
     */
    private void startDownloads() {
        List<String> list = parseResJson();
        if (list == null) {
            stopSelf();
        } else if (ListU.isEmpty(list)) {
            stopSelf();
        } else {
            totalCount = list.size();
            completedCount = new AtomicInteger(0);
            failedCount = new AtomicInteger(0);
            AlvodexLog.logDebug("真正下载 = " + totalCount);
            for (String aList : list) {
                DLTask dlTask = createDownloadTask(aList);
                TaskManager.getPoolProxy().execute(dlTask);
            }
        }
    }

    AtomicInteger completedCount;
    AtomicInteger failedCount;

    /**
     * Example: path img/a.png saves to filesDir/staticres/img/a.png and fetches the assets URL
     * followed by res/img/a.png; saveDir holds the full target file path, not just a directory.
     */
    private DLTask createDownloadTask(String filePath) {
        String saveDir = AppDirs.getFilesDir() + File.separator + "staticres" + File.separator + filePath;
        String baseUrl = CustomApplication.getInstance().getAssetsUrl();
        String url = baseUrl + "res/" + filePath;
        ensureParentDir(filePath);
        DLTask dlTask = new DLTask();
        dlTask.setSaveDir(saveDir);
        dlTask.setUrl(url);
        // A failure also counts as done, so the batch always reaches totalCount. res.version is
        // then written only if no file failed, so a failed file is fetched again next time.
        dlTask.setListener(new ProgressListener() {
            @Override
            public void update(long current, long total) {
            }

            @Override
            public void success(DLTask task) {
                onFileDone();
            }

            @Override
            public void fail(DLTask task, String message) {
                OnlineCourseTracker.reportDebugMessage("download failed |" + task.toString() + "|" + message);
                failedCount.incrementAndGet();
                onFileDone();
            }
        });
        return dlTask;
    }

    /**
     * Creates the directory the task will write into, under filesDir/staticres. Example:
     * img/icons/a.png gives filesDir/staticres/img/icons/, while a path without a slash only
     * ensures the staticres root exists. An IOException is reported and the task is still queued.
     */
    private void ensureParentDir(String filePath) {
        try {
            if (filePath.contains("/")) {
                String parent = StringU.substringBeforeLast(filePath, "/");
                parent = parent + File.separator;
                String dirName = AppDirs.getFilesDir() + File.separator + "staticres" + File.separator +
                        parent;
                File mk = new File(dirName);
                FileStorage.forceMkdir(mk);
            } else {
                String dirName = AppDirs.getFilesDir() + File.separator + "staticres" + File.separator;
                File mk = new File(dirName);
                FileStorage.forceMkdir(mk);
            }
        } catch (IOException e) {
            ErrorLogger.reportError(e);
        }
    }

    /**
     * Called once per finished task, success or failure. Example: totalCount 3 with one failure;
     * the third call sees 3 == 3, skips writing res.version because failedCount is 1, and stops
     * the service.
     */
    private void onFileDone() {
        completedCount.getAndIncrement();
        if (completedCount.get() == totalCount) {
            if (failedCount.get() == 0) {
                // This is the version checkStaticResVersion saved, so the next run finds it equal
                // to the server's and skips downloading.
                FileStorage.writeFile(FilePaths.getStaticResourceFile("res.version"),
                        PreferenceU.getInstance(context).getString("staticresVersion"));
            }
            stopSelf();
        }
    }

    /**
     * Streams res.json as an object whose files array holds two-member objects: the first value is
     * taken as the path and the second as its MD5, member names ignored, so their order matters. A
     * path is kept only if both path checks pass and the local file fails its MD5 check. The md5
     * and version members are only logged and other keys skipped. On any error the paths collected
     * so far are returned.
     */
    private List<String> parseResJson() {
        List<String> list = new ArrayList<>();
        try {
            String jsonResFile = FilePaths.getStaticResourceFile("res.json");
            File file = new File(jsonResFile);
            FileReader fr = new FileReader(file);
            JsonReader reader = new JsonReader(fr);
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "files":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            reader.nextName();
                            final String path = reader.nextString();
                            reader.nextName();
                            final String path_md5 = reader.nextString();
                            if (!isSkippedPath(path) && isInsideStaticResDir(path))
                                if (!MD5.checkFileMd5(FilePaths.getStaticResourceFile(path), path_md5, new MD5CallBack() {
                                    @Override
                                    public void message(String info) {
                                        OnlineCourseTracker.reportDebugMessage("checkFileMd5 |" + info);
                                    }
                                })) {
                                    list.add(path);
                                }
                            reader.endObject();
                        }
                        reader.endArray();
                        break;
                    case "md5":
                        AlvodexLog.logDebug(name + " : " + reader.nextString());
                        break;
                    case "version":
                        AlvodexLog.logDebug(name + " : " + reader.nextString());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
            fr.close();
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return list;
    }

    /**
     * Entries under tag/, knowledge/ or cover/ are never downloaded here; cover/1.png, for
     * example, is skipped.
     */
    private boolean isSkippedPath(String path) {
        return StringU.startsWithAny(path, "tag/", "knowledge/", "cover/");
    }

    /**
     * getCanonicalFile removes .. segments and resolves links, and the result must lie strictly
     * below filesDir/staticres. Example: img/a.png passes; ../x.png resolves outside and fails; an
     * empty path resolves to the directory itself, lacks the trailing separator and fails.
     * Resolution errors also count as outside.
     */
    private boolean isInsideStaticResDir(String path) {
        try {
            File base = new File(AppDirs.getFilesDir() + File.separator + "staticres").getCanonicalFile();
            File target = new File(base, path).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
