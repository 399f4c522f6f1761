/*
 * Runnable that posts queued connection strings to a message-queue HTTP endpoint. On each pass it
 * re-reads the whole queue from EventStore and takes entry [0]. It picks the LogQueueRequest or
 * MnsWordEventRequest builder by the envelope key found in that entry, unwraps the inner value
 * with JsonFileWriter, builds an XML body with signed headers, and posts it with OkHttpHelper.
 * EventStore is the only state it shares with ReportDispatcher: the dispatcher appends at the tail
 * while this class consumes the head.
 */
package cn.alvodex.teacher.countly;

import cn.alvodex.android.framework.http.OkHttpHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.mns.LogQueueRequest;
import cn.alvodex.teacher.mns.MnsWordEventRequest;
import cn.alvodex.teacher.mns.ServerTime;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.tools.StringU;

import java.util.Date;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Drains the persisted connection queue one head entry per pass. It stops when the queue is empty,
 * the network is down, or a post does not succeed.
 */
public class RequestSender implements Runnable {
    private final String appKey;
    private final EventStore store;
    private final ReportListener listener;

    RequestSender(final String appKey, final EventStore store, final ReportListener listener) {
        this.appKey = appKey;
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean isNewLog;
        String endpoint;
        String queueName;
        String signedBody;
        // The loop exits through the returns below. A non-201 reply leaves the head entry in
        // place and ends the sender, so the same entry is posted again on a later scheduleSend.
        while (true) {
            // Re-read on every pass, so entries that sendEvents appends during a run are picked
            // up.
            final String[] connections = store.getConnections();
            if (connections != null && connections.length != 0) {
                // When offline, the run ends and every entry stays queued for a later
                // scheduleSend.
                if (CustomApplication.checkNetwork()) {
                    String messageObj = connections[0];
                    // This is a substring test on the whole stored string. It runs before the
                    // identifierLog and identifierEvent checks, so a new-log envelope goes to the
                    // first branch.
                    if (StringU.contains(messageObj, "identifierNewLog")) {
                        isNewLog = true;
                    } else {
                        isNewLog = false;
                    }

                    Headers headers = null;
                    String postUrl = "";
                    if (isNewLog) {
                        endpoint = LogQueueRequest.getEndpoint();
                        if (StringU.isEmpty(endpoint)) {
                            // Falls back to a fixed default URL when no endpoint is configured.
                            endpoint = "http://queue-endpoint.example/";
                        }
                        queueName = LogQueueRequest.getQueueName();
                        // The XML body is built from the value stored under identifierNewLog, not
                        // from the outer envelope.
                        messageObj = JsonFileWriter.getString(messageObj, "identifierNewLog");
                        signedBody = LogQueueRequest.buildMessageXml(messageObj);
                        try {
                            // The signature, Content-MD5 and Content-Length are all derived from
                            // the same signedBody that is posted. Content-Length counts UTF-8
                            // bytes, so "中" counts as 3 and not 1.
                            headers = new Headers.Builder()
                                    .add("Content-Type", LogQueueRequest.getContentType())
                                    .add("Authorization", "MNS " + LogQueueRequest.getAccessKeyId() + ":" + LogQueueRequest.signRequest(signedBody, queueName))
                                    .add("Date", LogQueueRequest.getGmtDate())
                                    .add("Content-MD5", Base64Helper.encode(LogQueueRequest.md5Upper(signedBody).getBytes()))
                                    .add("Content-Length", String.valueOf(signedBody.getBytes("utf-8").length))
                                    .add("x-mns-version", LogQueueRequest.getApiVersion())
                                    .build();
                        } catch (Exception e) {
                            ErrorLogger.reportError(e);
                            // A signing failure removes the head entry permanently and moves on,
                            // so one bad entry cannot stall the queue.
                            store.removeConnection(connections[0]);
                            continue;
                        }
                    } else if (StringU.contains(messageObj, "identifierLog") || StringU.contains(messageObj, "identifierEvent")) {
                        // These are cleared so values from an earlier pass are not reused.
                        endpoint = null;
                        queueName = null;
                        // The two checks run in order on the current messageObj. After the first
                        // unwraps it, the second tests the inner text, and if that matches it
                        // overrides endpoint, queue and messageObj again.
                        if (StringU.contains(messageObj, "identifierEvent")) {
                            endpoint = MnsWordEventRequest.getEndpoint();
                            queueName = MnsWordEventRequest.getQueueName();
                            messageObj = JsonFileWriter.getString(messageObj, "identifierEvent");
                        }
                        if (StringU.contains(messageObj, "identifierLog")) {
                            endpoint = MnsWordEventRequest.getSecondaryEndpoint();
                            queueName = MnsWordEventRequest.getLogQueueName();
                            messageObj = JsonFileWriter.getString(messageObj, "identifierLog");
                        }

                        signedBody = MnsWordEventRequest.buildMessageXml(messageObj);
                        try {
                            headers = new Headers.Builder()
                                    .add("Content-Type", MnsWordEventRequest.getContentType())
                                    .add("Authorization", "MQS " + MnsWordEventRequest.getAccessKeyId() + ":" + MnsWordEventRequest.signRequest(signedBody, queueName))
                                    .add("Date", MnsWordEventRequest.getGmtDate())
                                    .add("Content-MD5", MnsWordEventRequest.md5Upper(signedBody))
                                    .add("Content-Length", String.valueOf(signedBody.getBytes("utf-8").length))
                                    .build();
                        } catch (Exception e) {
                            ErrorLogger.reportError(e);
                            store.removeConnection(connections[0]);
                            continue;
                        }
                    } else {
                        // An entry with none of the known keys is discarded without posting.
                        store.removeConnection(connections[0]);
                        continue;
                    }

                    OkHttpHelper httpHelper = new OkHttpHelper();
                    Response resp = null;
                    try {
                        postUrl = endpoint + queueName + "/messages";
                        resp = httpHelper.postXml(postUrl, headers, signedBody);
                        // Only 201 removes the entry. Any other code, or an exception, keeps it
                        // and ends the sender until a later scheduleSend.
                        if (resp.code() == 201) {//成功
                            // Removal is by value and deletes the first equal entry, which is the
                            // head just posted.
                            store.removeConnection(connections[0]);
                        } else if (resp.code() == 408) {
                            // 根据服务器返回的时间校正本地时间
                            AlvodexLog.printSeparatorAndMessage(resp.header("Date"));
                            // The entry is kept and the run still ends at the check below, so the
                            // next attempt uses the adjusted offset.
                            ServerTime.syncOffset(resp.header("Date"), new Date());
                        }
                        if (resp.code() != 201) {
                            return;
                        }
                    } catch (Exception e) {
                        // A failed post or a missing response keeps the entry and ends the run.
                        ErrorLogger.reportError(e);
                        return;
                    } finally {
                        // Runs before every return in the try block, so the response body is
                        // closed on success and on failure.
                        if (resp != null && resp.body() != null) {
                            resp.body().close();
                        }
                    }
                } else {
                    // Reached when checkNetwork reports no connection.
                    return;
                }
            } else {
                return;
            }
        }
    }
}
