/*
 * Compares the server's resource version string with the copy kept in a res.version file under the
 * app files directory, and reports the outcome through the callback given at construction. onRun
 * only enqueues an asynchronous request. All file work and the callback happen later, in the
 * success handler. When the fetched version differs, or no file existed, it is written to disk, so
 * the next run compares against it.
 */
package com.alvodex.teacher.job;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import org.apache.commons.io.FileUtils;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.callback.AssetsCheckCallback;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.PathU;
import cn.selvonia.commons.tools.StringU;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

import retrofit2.Call;

/**
 * 检查资源目录文件修改
 */
public class AssetsCheckJob extends Job {

    public static final int PRIORITY = 2;

    AssetsCheckCallback callback;

    public AssetsCheckJob(AssetsCheckCallback callback) {
        // Priority 2 and requireNetwork make the job queue hold this job until a network
        // connection is available.
        super(new Params(PRIORITY).requireNetwork());
        this.callback = callback;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        HttpApi api = RestApiAdapter.assetsInstance().create(HttpApi.class);
        Call<String> call = api.checkAssetsVersion(); // 发起请求
        call.enqueue(new StringCallback() {
            @Override
            public void success(String version) {
                try {
                    File f = new File(PathU.getInstance().getFiles() + File.separator + "res.version");
                    if (f.exists()) {
                        String oldversion = FileUtils.readFileToString(f);
                        // Code 1 means the stored text matches the fetched one and nothing is
                        // written. Code 3 means they differ and the file is overwritten before the
                        // callback.
                        if (StringU.equals(oldversion, version)) {
                            callback.update(1, version);
                        } else {
                            FileUtils.writeStringToFile(f, version);
                            callback.update(3, version);
                        }
                    } else {
                        // On a first run the file is created and filled before code 2 is sent, so
                        // later runs end in code 1 or 3.
                        FileU.ifNotExistCreateFile(f.getPath());
                        FileUtils.writeStringToFile(f, version);
                        callback.update(2, version);
                    }
                }catch (Exception e) {
                    // An I/O error is only printed, and the callback is not called for this run.
                    BaseException.print(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only logs. No callback is made and no file changes.
                L.i(error.getMessage());
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        L.line();
        return false;
    }
}
