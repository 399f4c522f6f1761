/*
 * Keeps two queue settings, event and log, as static state that setQueues sets together, and signs
 * requests with a shorter string to sign.
 */
package cn.alvodex.teacher.mns;

/**
 * Parts of a message request to the event queue (word events) and, for log entries, to the
 * second (log) queue; the body, date and hashing are those of LogQueueRequest.
 */
public class MnsWordEventRequest extends LogQueueRequest {

    private static String eventEndpoint;
    private static String eventQueueName;
    private static String logEndpoint;
    private static String logQueueName;

    public static void setQueues(String eventUrl, String eventQueue, String logUrl, String logQueue) {
        eventEndpoint = eventUrl;
        eventQueueName = eventQueue;
        logEndpoint = logUrl;
        logQueueName = logQueue;
    }

    /**
     * This is static, so it hides LogQueueRequest.getEndpoint rather than overriding it: the class
     * named in the call decides which endpoint comes back.
     */
    public static String getEndpoint() {
        return eventEndpoint;
    }

    public static String getQueueName() {
        return eventQueueName;
    }

    public static String getSecondaryEndpoint() {
        return logEndpoint;
    }

    public static String getLogQueueName() {
        return logQueueName;
    }

    /**
     * Signature of a POST of the body (Content-MD5 is the upper-case hex MD5 itself).
     */
    public static String signRequest(String body, String queue) {
        // Unlike LogQueueRequest, the Content-MD5 line is the hex text itself, there is no
        // x-mns-version line, and the path has no "/queues" prefix.
        return sign("POST\n" + md5Upper(body) + "\n" + getContentType() + "\n" + getGmtDate() + "\n"
                + "/" + queue + "/messages");
    }
}
