/*
 * Drives the app's launch screen through an ILoading view. A ping decides whether the device is
 * really online, a version check may offer an APK update, and static resources are synced against
 * the server. The sync is a chain of asynchronous callbacks: updateResource compares the remote
 * version with the local res.version file, checkResJsonFiles downloads res.json,
 * checkNeedUpdateFiles lists the files whose MD5 differs, and downLoadFile queues one DLTask per
 * file on the TaskManager pool. The tasks share fileMd5, size and the two atomic counters, which
 * are all set before any task starts, and the last task to finish moves the view on.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StreamCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.interfaces.ProgressResponseListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.download.update.UpdateAppManager;
import cn.selvonia.commons.download.update.UpdateInfo;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.VersionU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ILoading;
import com.alvodex.teacher.ui.presenter.LoadingPresenter;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import com.alvodex.teacher.utils.tools.PathU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.VersionUtils;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 页面操作逻辑实现
 */
public class LoadingPresenterImp extends BasePresenterImp implements
        LoadingPresenter {

    ILoading viewInterface;
    /**
     * Counts finished downloads, whether they succeeded or not. It is atomic because listener
     * callbacks may arrive from pool threads.
     */
    AtomicInteger downFinish;
    /**
     * Counts downloads that failed or whose MD5 did not match afterwards. Any non-zero value keeps
     * res.version from being written.
     */
    AtomicInteger downFailed;
    /**
     * Expected MD5 for each relative path. checkNeedUpdateFiles fills it, and each task's success
     * callback reads it.
     */
    java.util.Map<String, String> fileMd5 = new java.util.HashMap<String, String>();
    /**
     * Number of files queued in the current sync; onDownloadFile compares downFinish against it.
     */
    int size = 0;

    public LoadingPresenterImp(ILoading viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Override
    public void deleteCache() {
        // The cache wipe runs once per server database name. The flag is saved only when
        // FileU.clearFiles reports success, so a failed wipe is retried on the next call.
        boolean clearCache = preferenceU.getBoolean("clearCache"
                + "_" + TeacherApplication.serverInfo().getServerDBName()
                + "_257");
        if (!clearCache) {
            String filesPath = PathU.getInstance().getFilesPath() + File.separator + TeacherApplication.serverInfo().getServerDBName();
            boolean isClear = FileU.clearFiles(filesPath);
            if (isClear) {
                preferenceU.saveBoolean("clearCache"
                        + "_" + TeacherApplication.serverInfo().getServerDBName()
                        + "_257", true);
            }
        }
    }

    /**
     * 检查需要更新的文件
     */
    private List<String> checkNeedUpdateFiles() {
        JsonReader reader = null;
        List<String> list = new ArrayList();
        try {
            File resJson = new File(FilePathU.getStaticResByName("res.json"));
            FileReader fileReader = new FileReader(resJson);
            reader = new JsonReader(fileReader);

            // res.json is streamed rather than bound as a whole. Each entry of files is read by
            // position: the first value is the relative path and the second is its MD5. Field
            // names are ignored, so the field order in the JSON matters.
            reader.beginObject();
            while (reader.hasNext()){
                String name = reader.nextName();
                if( StringU.equals( name,"files") ){
                    reader.beginArray();
                    while ( reader.hasNext() ){
                        reader.beginObject();
                        reader.nextName();
                        String value = reader.nextString();
                        reader.nextName();
                        String md5 = reader.nextString();
                        // Paths under tag/, knowledge/ or cover/, and paths that resolve outside
                        // staticres, are never downloaded, and files that already match their MD5
                        // are kept. Each branch must call endObject before continue to keep the
                        // reader aligned with the array.
                        if(skiped( value ) || !insideStaticRes( value )){
                            reader.endObject();
                            continue;
                        }
                        if( MD5.checkFileMd5(FilePathU.getStaticResByName(value), md5) ){
                            reader.endObject();
                            continue;
                        }
                        list.add(value);
                        fileMd5.put(value, md5);
                        reader.endObject();
                    }
                    reader.endArray();
                }else if( StringU.equals( name,"md5") ){
                    L.i(name + " : " + reader.nextString() );
                }else if( StringU.equals( name,"version") ){
                    L.i(name + " : " + reader.nextString() );
                }else{
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
            fileReader.close();
        } catch (Exception e) {
            BaseException.print(e);
        }
        return list;
    }

    private boolean skiped( String key ){
        if( StringU.startsWithAny( key ,"tag/","knowledge/","cover/")){
            return true;
        }
        return false;
    }

    private boolean insideStaticRes( String name ){
        try {
            // Both paths are resolved canonically, so segments such as .. are applied before the
            // prefix test. For example, "../x.png" resolves beside staticres and returns false.
            // The separator appended to base keeps a sibling folder such as staticres2 from
            // passing.
            File base = new File(PathU.getInstance().getFiles() + File.separator + "staticres").getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            BaseException.print(e);
            return false;
        }
    }

    /**
     * 下载文件
     */
    private void downLoadFile() {
        // With nothing to fetch, the view moves on after 300 ms. Otherwise size and the counters
        // are reset before the first task is queued, because tasks may finish while the loop is
        // still running.
        List<String> downFiles = checkNeedUpdateFiles();
        if( downFiles == null ){
            viewInterface.forward(300L);
            return;
        }
        if (ListU.isEmpty(downFiles)) {
            viewInterface.forward(300L);
        } else {
            size = downFiles.size();
            viewInterface.setLoadingMax(size);
            downFinish = new AtomicInteger(0);
            downFailed = new AtomicInteger(0);
            viewInterface.checkingInfo(getString(R.string.updating_resources));
            for (String filePath : downFiles) {
                DLTask dlTask = convert(filePath);
                TaskManager.getPoolProxy().execute(dlTask);
            }
        }
    }


    private DLTask convert(final String url) {
        // The file is saved under files/staticres with the same relative path that forms the
        // download URL and the fileMd5 key.
        final String filePath = PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + url;
        String downUrl = "http://assets.example/res/" + url;
        // Parent folders and an empty target file are created before the task is queued.
        createFile(url);

        DLTask dlTask = new DLTask();
        dlTask.setSaveDir(filePath);
        dlTask.setUrl(downUrl);
        dlTask.setListener(new ProgressListener() {
            // Byte progress is ignored; only completion is tracked.
            @Override
            public void update(long bytesRead, long contentLength) {
            }

            @Override
            public void success(DLTask task) {
                // A completed download still counts as failed when its MD5 differs from the value
                // in res.json. Both outcomes go through onDownloadFile, so every task advances the
                // finished count once.
                if (!MD5.checkFileMd5(filePath, fileMd5.get(url))) {
                    downFailed.incrementAndGet();
                }
                onDownloadFile();
            }

            @Override
            public void fail(DLTask task) {
                downFailed.incrementAndGet();
                onDownloadFile();
            }
        });
        return dlTask;
    }

    private void createFile(String filePath) {
        try {
            // The path is split at the last slash: for example, "img/a/b.png" gives folder img/a/
            // and file b.png. A path without a slash is placed directly in staticres.
            if (filePath.contains("/")) {
                String dir = StringU.substringBeforeLast(filePath, "/") + File.separator;
                String file = StringU.substringAfterLast(filePath, "/");

                File saveDir = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + dir);
                FileU.forceMkdir(saveDir);
                File destFile = new File(saveDir, file);

                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
            } else {
                String file = filePath;
                File saveDir = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator);
                FileU.forceMkdir(saveDir);
                File destFile = new File(saveDir, file);
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
            }
        } catch (IOException e) {
            BaseException.print(e);
        }
    }

    private void onDownloadFile() {
        // When the last of size tasks reports in, for example the third of 3, loading is hidden
        // and the view moves on after 800 ms. res.version is written with the saved remote version
        // only when nothing failed. After any failure the next launch finds the versions unequal
        // and syncs again.
        downFinish.incrementAndGet();
        viewInterface.setLoadingProgress(downFinish.get());
        if (downFinish.get() == size) {
            viewInterface.hideLoading();
            if (downFailed.get() == 0) {
                FileU.writeStringToFile( FilePathU.getStaticResByName( "res.version" ) , preferenceU.getString("staticresVersion") );
            }
            viewInterface.forward(800L);
        }
    }

    private void checkFilePath() {
        // Data in the old storage directory is copied to the new one and the old directory is
        // deleted before syncing. A copy or delete error is printed, and the sync still runs.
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

    private void checkResJsonFiles() {
        // The stream instance returns the raw body, which is written to res.json. downLoadFile
        // runs only after that write succeeds, so it parses the copy just downloaded.
        HttpApi httpApi = RestApiAdapter.assetsStreamInstance().create( com.alvodex.teacher.http.HttpApi.class);
        Call<ResponseBody> b = httpApi.checkAssetsJson();
        b.enqueue(new StreamCallback() {
            @Override
            public void success(ResponseBody inputStream) {
                InputStream ins = null;
                try {
                    ins = inputStream.byteStream();
                    String filePath = FilePathU.getStaticResByName("res.json");
                    FileU.writeStreamToFile(filePath, ins);
                    downLoadFile();
                } catch (Exception e) {
                    BaseException.print(e);
                } finally {
                    IOUtils.closeQuietly( ins );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed res.json request is reported to the view instead of moving on.
                viewInterface.interError(error);
            }
        });
    }

    @Override
    public void downloadApp(final UpdateInfo info) {
        viewInterface.showLoading();
        viewInterface.checkingInfo(getString(R.string.loadingandwait));
        // Until done, progress is shown as bytes read over total size, both cast to int. When
        // done, updateDownload is saved and the APK at info's target path is handed to the view
        // for installing.
        UpdateAppManager.getInstance().updateApp(info,  null , new ProgressResponseListener() {
            @Override public void onResponseProgress(long readBytes, long totalSize, boolean done) {
                if( done ){
                    preferenceU.saveBoolean("updateDownload", true);
                    viewInterface.hideLoading();
                    viewInterface.installAPK(info.getTarget());
                }else{
                    viewInterface.setLoadingMax((int) totalSize);
                    viewInterface.setLoadingProgress((int) readBytes);
                }
            }
        });
    }

    @Override
    public void checkVersion() {
        viewInterface.checkingInfo(getString(R.string.check_version));
        // An update is offered only when the installed version code is below the minimum from the
        // static version data, the channel bit masks overlap, and an update URL exists under
        // "<channel>_url". For example, installed 40 and minimum 42, with channelId 6 and own id
        // 2, give 6 & 2 = 2, so the dialog is shown. Forced update uses the same mask test.
        String staticVersion = ResourceU.getStaticVersion();
        String target = "";
        if ( !cn.selvonia.commons.tools.StringU.isEmpty(staticVersion) ) {
            int versionCode = VersionU.getVersionCode(context);
            int newVersionCode = VersionUtils.getMinimumVersion(staticVersion, context);
            String channel = TeacherApplication.appChannel;
            long channelId = VersionUtils.getChannelId(staticVersion, context);
            long nowChannelId = getChannelId(channel);
            L.i("!!!!!!channelId:"+channelId+";channelName:"+channel+";id:"+nowChannelId);
            String updateUrl = VersionUtils.getUpdateUrl(staticVersion, context, channel + "_url");
            target = PathU.getInstance().getFilesPath() + File.separator + newVersionCode + ".apk";
            if (versionCode < newVersionCode && (channelId & nowChannelId) != 0 && !cn.selvonia.commons.tools.StringU.isEmpty(updateUrl)) {
                boolean forceUpdate = (VersionUtils.getUpdateForce(staticVersion, context) & nowChannelId) != 0;
                UpdateInfo info = new UpdateInfo();
                info.setCurrentVersionCode(versionCode);
                info.setNewVersionCode(newVersionCode);
                info.setUrl(updateUrl);
                info.setForceUpdate(forceUpdate);
                info.setTarget(target);
                viewInterface.showUpdateDialog(info);
                return;
            }
        }
        // When no update is shown, a leftover APK at the target path is deleted before the app
        // starts.
        FileU.deleteFile(new File(target));
        viewInterface.startApp();
    }

    @Override
    public void initApp() {
        TeacherApplication.getInstance().initServices();
        HttpApi httpApi = RestApiAdapter.pingInstance().create(com.alvodex.teacher.http.HttpApi.class);
        Call<String> back = httpApi.ping();
        back.enqueue(new StringCallback() {
            @Override
            public void success(String value) {
                // A body containing pong marks the network as real. Any other body, or a failed
                // request, marks it unreal, and both paths end in onInit.
                if (StringU.contains(value, "pong")) {
                    TeacherApplication.setRealNet(true);
                    L.line("ping-success-true");
                } else {
                    TeacherApplication.setRealNet(false);
                    L.line("ping-success-false");
                }
                onInit();
            }
            @Override
            public void failure(RetrofitError error) {
                TeacherApplication.setRealNet(false);
                L.line("ping-false-false");
                onInit();
            }
        });
    }


    public void onInit() {
        // When online the view starts its service; when offline it moves ahead after 300 ms.
        if (TeacherApplication.isRealNet()){
            viewInterface.startService();
        }else {
            viewInterface.forward(300L);
        }
    }

    private void updateResource() {
        HttpApi httpApi = RestApiAdapter.assetsInstance().create( com.alvodex.teacher.http.HttpApi.class );
        Call<String> version = httpApi.checkAssetsVersion();
        version.enqueue(new StringCallback() {
            @Override
            public void success(String s) {
                try {
                    // Sync is skipped only when res.version exists, equals the server version and
                    // a staticresVersion preference is present. Otherwise the server version is
                    // saved first, because onDownloadFile writes that saved value into res.version
                    // after a clean sync.
                    File file = new File( FilePathU.getStaticResByName( "res.version" ) );
                    if( file.exists() ){
                        String versionName = FileUtils.readFileToString( file );
                        if( StringU.equals( versionName , s ) && StringU.isNotEmpty( PreferenceU.getInstance( context ).getString("staticresVersion") )){
                            viewInterface.hideLoadingDialog();
                            viewInterface.forward( 300L );
                        }else{
                            preferenceU.saveString( "staticresVersion" , s );
                            checkResJsonFiles();
                        }
                    }else{
                        preferenceU.saveString("staticresVersion" , s);
                        String parent = file.getParent();
                        // Without res.version, its folder is created first so that res.json can be
                        // written there.
                        FileU.ifNotExistCreateDir( parent);
                        checkResJsonFiles();
                    }
                }catch (Exception e){
                    BaseException.print( e );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed version request skips the sync and moves on after 300 ms.
                viewInterface.hideLoadingDialog();
                viewInterface.forward( 300L );
            }
        });
    }

    /**
     * Reads the public static long field of KeyMaps.ChannelId that is named after the channel. An
     * unknown channel yields 0, which never overlaps a channel mask, so no update is offered.
     */
    private long getChannelId(String channel) {
        long id = 0;
        try {
            Field field = KeyMaps.ChannelId.class.getField(channel);
            id = field.getLong(KeyMaps.ChannelId.class);
        } catch (Exception e) {
            BaseException.print(e);
        }
        return id;
    }
}
