/*
 * Downloads one static resource file, named by an AssetsFiles entry, into a staticres folder under
 * the app files directory. onRun splits the name into a subfolder and a file name, refuses names
 * that resolve outside staticres, creates the folder and an empty target file, and then enqueues
 * the download. The success handler copies the body into that file and calls finish. The fields
 * path, name and file are set in onRun and read by the asynchronous callbacks. A failed copy or
 * request deletes the created file.
 */
package com.alvodex.teacher.job;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StreamCallback;
import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.callback.AssetsUpdateCallback;
import com.alvodex.teacher.database.model.AssetsFiles;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.PathU;
import cn.selvonia.commons.tools.StringU;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AssetsUpdateJob extends Job {

    public static final int PRIORITY = 1;

    /**
     * Only getFile is read from this entry, and only in the constructor.
     */
    AssetsFiles assetsFiles;
    AssetsUpdateCallback callback;
    String filename;
    String path;
    String name;
    File file;

    public AssetsUpdateJob(AssetsFiles assetsFiles, AssetsUpdateCallback callback) {
        super(new Params(PRIORITY).requireNetwork());
        this.assetsFiles = assetsFiles;
        this.callback = callback;
        this.filename = assetsFiles.getFile();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        File base = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator);
        if (filename.contains("/")) {
            // Example: "img/a b.png" gives path "img" plus the separator, and name "a b.png". The
            // request below then asks for img/a+b.png, because only the name is URL-encoded and
            // URLEncoder turns a space into a plus.
            path = StringU.substringBeforeLast(filename, "/") + File.separator;
            name = StringU.substringAfterLast(filename, "/");
            file = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + path);
            File target = new File(file, name);
            // A name such as ../x resolves outside staticres on its canonical path. It is refused
            // with an IOException before any folder or file is made.
            if (!isInside(base, target)) {
                throw new IOException("Invalid asset file name: " + filename);
            }
            FileU.forceMkdir(file);
            // file switches from the folder to the target file here. The callbacks write to this
            // file and delete it.
            file = target;
            if (!file.exists()) {
                file.createNewFile();
            }
        } else {
            path = "";
            name = filename;
            // A name with no slash goes straight into staticres, and the request path is just the
            // encoded name.
            file = new File(PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator);
            File target = new File(file, name);
            if (!isInside(base, target)) {
                throw new IOException("Invalid asset file name: " + filename);
            }
            FileU.forceMkdir(file);
            file = target;
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        HttpApi api = RestApiAdapter.assetsStreamInstance().create(HttpApi.class);
        Call<ResponseBody> call = api.downAssets(path + URLEncoder.encode(name, "utf-8")); // 发起请求
        call.enqueue(new StreamCallback() {
            @Override
            public void success(ResponseBody stream) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = stream.byteStream();
                    os = new FileOutputStream(file);
                    IOUtils.copyLarge(is, os);
                    // finish is called only after a full copy. On an exception or an HTTP failure
                    // the callback is never told, and the file made above is deleted.
                    callback.finish();
                } catch (Exception e) {
                    BaseException.print(e);
                    // The output is closed before delete so the file is no longer held open. The
                    // second close in finally then has no effect.
                    IOUtils.closeQuietly(os);
                    file.delete();
                } finally {
                    IOUtils.closeQuietly(os);
                    IOUtils.closeQuietly(is);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                file.delete();
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry, so an IOException from the name check ends the job.
        return false;
    }

    /**
     * The separator is appended so that the prefix test matches whole folder names. With base
     * /f/staticres, a target /f/staticres2/x would otherwise pass.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }
}
