/*
 * Drains the stored connection queue in the background. It posts each entry, oldest first, as a
 * signed message to a message-queue HTTP endpoint. Each pass reads the head entry from
 * CountlyStore and picks the endpoint, queue name and signing helper from the wrapper key in its
 * JSON. It then builds headers and posts to url + queueName + "/messages". A 201 reply removes the
 * entry and moves on; any other reply ends the run with the entry kept, while an exception during
 * the post drops the entry. ConnectionQueue.tick submits it on a single-thread executor, and only
 * when no earlier run is still going.
 */
package com.alvodex.teacher.countly;

import android.os.Build;

import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.countly.Base64Helper;
import cn.alvodex.teacher.mns.ServerTime;
import cn.alvodex.teacher.mns.LogQueueRequest;
import cn.alvodex.teacher.mns.MnsWordEventRequest;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.downloader.utils.OKHttpClientFactory;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.StringU;

import java.util.Date;

import okhttp3.Headers;
import okhttp3.Response;

// Class passed to executor to load in background
public class ConnectionProcessor implements Runnable {

    private final static int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private final static int READ_TIMEOUT_IN_MILLISECONDS = 30000;
    private final String serverURL_;
    private final CountlyStore store_;
    private final DeviceId deviceId_;

    /**
     * Before API level 8, HTTP keep-alive is turned off through a JVM-wide system property, so it
     * affects every connection the process opens afterwards, not just these posts.
     */
    ConnectionProcessor(String serverURL, CountlyStore store, DeviceId deviceId) {
        serverURL_ = serverURL;
        store_ = store;
        deviceId_ = deviceId;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    @Override
    public void run() {
        // The store is re-read on every pass, so entries added while a run is in progress are
        // still sent before it ends.
        while (true) {
            String[] storedEvents = store_.connections();
            // The run stops when nothing is queued or TeacherApplication.isRealNet() reports no
            // usable network; the entries stay stored for a later tick.
            if (storedEvents == null || storedEvents.length == 0 || !TeacherApplication.isRealNet()) {
                break;
            }
            String url = null;
            String queueName = null;
            // Only the head entry is handled per pass; removing it is what lets the next pass
            // reach the following one.
            String json = storedEvents[0];
            String postBody = null;
            Headers headers = null;
            // Routing goes by substring match on the raw JSON text, checked in this order, so the
            // new-log wrapper wins if several keys appear.
            if (json.contains("identifierNewLog")) {
                url = LogQueueRequest.getEndpoint();
                queueName = LogQueueRequest.getQueueName();
                // The message body is XML built from the value stored under identifierNewLog.
                postBody = LogQueueRequest.buildMessageXml(JsonU.getString(json, "identifierNewLog"));
                try {
                    // Content-MD5 here is the Base64 of the bytes of the uppercase MD5 string,
                    // while the other branch sends md5Upper as is. Content-Length counts UTF-8
                    // bytes, so a body holding one "é" is one longer than its char count.
                    headers = new Headers.Builder()
                            .add("Content-Type", LogQueueRequest.getContentType())
                            .add("Authorization", "MNS " + LogQueueRequest.getAccessKeyId() + ":" + LogQueueRequest.signRequest(postBody, queueName))
                            .add("Date", LogQueueRequest.getGmtDate())
                            .add("Content-MD5", Base64Helper.encode(LogQueueRequest.md5Upper(postBody).getBytes()))
                            .add("Content-Length", String.valueOf(postBody.getBytes("utf-8").length))
                            .add("x-mns-version", LogQueueRequest.getApiVersion())
                            .build();
                } catch (Exception e) {
                    BaseException.print(e);
                    store_.removeConnection(storedEvents[0]);
                }
            } else if (json.contains("identifierLog") || json.contains("identifierEvent")) {
                if(json.contains("identifierEvent")) {
                    url = MnsWordEventRequest.getEndpoint();
                    queueName = MnsWordEventRequest.getQueueName();
                    json = JsonU.getString(json, "identifierEvent");
                }
                // This is checked after the event unwrap, so an identifierLog entry goes to the
                // secondary endpoint and log queue, and its inner object becomes the body.
                if (json.contains("identifierLog")) {
                    url = MnsWordEventRequest.getSecondaryEndpoint();
                    queueName = MnsWordEventRequest.getLogQueueName();
                    json = JsonU.getString(json, "identifierLog");
                }
                postBody = MnsWordEventRequest.buildMessageXml(json);
                try {
                    headers = new Headers.Builder()
                            .add("Content-Type", MnsWordEventRequest.getContentType())
                            .add("Authorization", "MQS " + MnsWordEventRequest.getAccessKeyId() + ":" + MnsWordEventRequest.signRequest(postBody, queueName))
                            .add("Date", MnsWordEventRequest.getGmtDate())
                            .add("Content-MD5", MnsWordEventRequest.md5Upper(postBody))
                            .add("Content-Length", String.valueOf(postBody.getBytes("utf-8").length))
                            .build();
                } catch (Exception e) {
                    BaseException.print(e);
                    store_.removeConnection(storedEvents[0]);
                }
            } else {
                // An entry with none of the known keys is discarded; url stays null, so the loop
                // then ends at the next check and leaves the rest for the next tick.
                store_.removeConnection(storedEvents[0]);
            }
            if(StringU.isEmpty(url)) break;
            OKHttpClientFactory httpClientFactory = new OKHttpClientFactory();
            Response response = null;
            try {
                // The request address joins endpoint, queue name and "/messages" with no added
                // separator.
                response = httpClientFactory.post(url + queueName + "/messages", headers, postBody);
                // Only 201 counts as delivered and removes the entry. Any other status leaves it
                // at the head for the next tick.
                if (response.code() == 201) {
                    store_.removeConnection(storedEvents[0]);
                } else if (response.code() == 408) {
                    L.line(response.header("Date"));
                    ServerTime.syncOffset(response.header("Date"), new Date());
                }
                // Ending the run on any failing status keeps a rejected head entry from being
                // posted again in a tight loop.
                if (response.code() != 201) break;
            } catch (Exception e) {
                // An exception while posting or reading the reply discards the head entry, and the
                // loop goes on to the next one.
                BaseException.print(e);
                store_.removeConnection(storedEvents[0]);
            } finally {
                // Closing the body releases the OkHttp connection; the null checks cover a post
                // that threw before any reply arrived.
                if (response != null && response.body() != null) response.body().close();
            }
        }
    }

    String getServerURL() {
        return serverURL_;
    }

    CountlyStore getCountlyStore() {
        return store_;
    }

    DeviceId getDeviceId() {
        return deviceId_;
    }
}
