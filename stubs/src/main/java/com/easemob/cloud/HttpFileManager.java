/* Stand-in for the EaseMob SDK 2.x (not served here): downloads a chat file over HTTP into a local file. */
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpFileManager {

    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl == null ? "" : storageUrl;
    }

    /**
     * Downloads the file (an absolute http(s) address, or a path under the storage address) with the
     * given headers, blocking until done. Progress goes to the callback in percent.
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, CloudOperationCallback callback) {
        String address = remoteUrl == null ? "" : remoteUrl;
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            if (storageUrl.isEmpty()) {
                callback.onError("no chat file server for " + remoteUrl);
                return;
            }
            address = storageUrl.endsWith("/") || address.startsWith("/") ? storageUrl + address : storageUrl + "/" + address;
        }
        File target = new File(localPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError("HTTP " + code + " for " + address);
                return;
            }
            long total = connection.getContentLength();
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            }
            callback.onSuccess(localPath);
        } catch (Exception e) {
            callback.onError(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
