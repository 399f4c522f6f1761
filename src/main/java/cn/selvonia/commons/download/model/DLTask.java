package cn.selvonia.commons.download.model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.StringU;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file to download: from {@code url} (resolved against {@code baseUrl} when relative) to the
 * file path {@code saveDir}. The file is written beside the target and moved there only when
 * complete, so the path never holds a part of a file. When a resource code is set, it is the MD5
 * of the content, and a file that does not match it fails. Run it with
 * {@code TaskManager.getPoolProxy().execute(task)}; cancelled by its shutdown().
 */
public class DLTask implements Runnable {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private String url;
    private String baseUrl;
    private String saveDir;
    private String resourceCode;
    private ProgressListener listener;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The full path of the file to write.
     */
    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        File target = new File(saveDir);
        File part = new File(saveDir + ".part");
        try {
            download(target, part);
        } catch (InterruptedIOException e) {
            part.delete();
            if (!(e instanceof SocketTimeoutException)) {
                // the pool was shut down: stop without a word
                return;
            }
            fail(e.toString());
            return;
        } catch (IOException | RuntimeException e) {
            part.delete();
            fail(e.toString());
            return;
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        if (StringU.isNotEmpty(resourceCode) && !MD5.checkFileMd5(target.getPath(), resourceCode)) {
            target.delete();
            fail("md5 mismatch, expected " + resourceCode);
            return;
        }
        if (listener != null) {
            listener.success(this);
        }
    }

    private void download(File target, File part) throws IOException {
        Request request = new Request.Builder().url(resolveUrl()).build();
        Response response = CLIENT.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("HTTP " + response.code() + " without body");
            }
            File dir = part.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long contentLength = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    if (listener != null) {
                        listener.update(read, contentLength);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
    }

    private String resolveUrl() {
        if (url != null && !url.contains("://") && StringU.isNotEmpty(baseUrl)) {
            return StringU.removeEnd(baseUrl, "/") + "/" + StringU.removeStart(url, "/");
        }
        return url;
    }

    private void fail(String message) {
        if (listener != null) {
            listener.fail(this, message);
        }
    }

    @Override
    public String toString() {
        return "DLTask{url=" + url + ", saveDir=" + saveDir + ", resourceCode=" + resourceCode + "}";
    }
}
