package cn.alvodex.teacher.countly;

/**
 * Handed from ReportDispatcher to each RequestSender to hear about sent reports.
 */
public interface ReportListener {
}
