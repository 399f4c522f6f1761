/* Stand-in for the Umeng feedback SDK (not served here): the feedback conversation with the developers, kept in memory; the feedback service can't be reached here, so replies stay unsent. */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<>();

    /** Adds the user's reply; it is sent on the next sync. */
    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content, "user_reply", "sending"));
    }

    public synchronized List<Reply> getReplyList() {
        return replies;
    }

    /**
     * Syncs with the feedback service. It can't be reached here: the waiting replies are marked
     * not sent, and the listener hears (on the main thread) that none was sent and none came in.
     */
    public void sync(final SyncListener listener) {
        synchronized (this) {
            for (Reply reply : replies) {
                if ("sending".equals(reply.status)) {
                    reply.status = "not_sent";
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(Collections.<Reply>emptyList());
                listener.onReceiveDevReply(Collections.<Reply>emptyList());
            }
        });
    }
}
