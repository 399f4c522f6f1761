/* Stand-in for the Umeng feedback SDK (not served here): one message of a feedback conversation. */
package com.umeng.fb.model;

public class Reply {

    public String content;
    /** Time written, in ms. */
    public long created_at;
    /** "sending" or "not_sent" for a user reply. */
    public String status;
    /** "user_reply" or "dev_reply". */
    public String type;

    Reply(String content, String type, String status) {
        this.content = content;
        this.type = type;
        this.status = status;
        this.created_at = System.currentTimeMillis();
    }
}
