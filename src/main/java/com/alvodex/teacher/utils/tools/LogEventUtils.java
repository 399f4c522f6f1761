/*
 * Process-wide static state for usage logging at three levels: app use, course learning and
 * chapter. It holds user and course ids, start and end times, a chapter name and one UUID per
 * level. Callers set and read the values through the static accessors, with no validation or
 * synchronization, so values persist until overwritten. The nested classes only describe records
 * whose ids link a chapter to its learning event and that event to its use event.
 */
package com.alvodex.teacher.utils.tools;

public class LogEventUtils {

    /**
     * 学生ID
     */
    private static String userID;

    /**
     * 网课程ID
     */
    private static String courseID;

    //开始(学习)时间
    private static long startTimeLearn;

    //结束(学习)时间
    private static long endTimeLearn;

    //开始(章节)时间
    private static long startTimeChapter;

    //结束(章节)时间
    private static long endTimeChapter;

    //章节名称
    private static String chapterName;

    //使用事件UUID
    private static String uuidUse = "";

    //学习事件UUID
    private static String uuidCourseLearn = "";

    //学习章节UUID
    private static String uuidCourseChapter = "";


    /**
     * Each time getter returns 0 until its setter has been called.
     */
    public static long getStartTimeLearn() {
        return startTimeLearn;
    }

    public static void setStartTimeLearn(long startTimeLearn) {
        LogEventUtils.startTimeLearn = startTimeLearn;
    }

    public static long getEndTimeLearn() {
        return endTimeLearn;
    }

    public static void setEndTimeLearn(long endTimeLearn) {
        LogEventUtils.endTimeLearn = endTimeLearn;
    }

    public static long getStartTimeChapter() {
        return startTimeChapter;
    }

    public static void setStartTimeChapter(long startTimeChapter) {
        LogEventUtils.startTimeChapter = startTimeChapter;
    }

    public static long getEndTimeChapter() {
        return endTimeChapter;
    }

    public static void setEndTimeChapter(long endTimeChapter) {
        LogEventUtils.endTimeChapter = endTimeChapter;
    }

    public static String getUserID() {
        return userID;
    }

    public static void setUserID(String userID) {
        LogEventUtils.userID = userID;
    }

    public static String getCourseID() {
        return courseID;
    }

    public static void setCourseID(String courseID) {
        LogEventUtils.courseID = courseID;
    }

    public static String getChapterName() {
        return chapterName;
    }

    public static void setChapterName(String chapterName) {
        LogEventUtils.chapterName = chapterName;
    }

    public static String getUuidUse() {
        return uuidUse;
    }

    public static void setUuidUse(String uuidUse) {
        LogEventUtils.uuidUse = uuidUse;
    }

    public static String getUuidCourseLearn() {
        return uuidCourseLearn;
    }

    public static void setUuidCourseLearn(String uuidCourseLearn) {
        LogEventUtils.uuidCourseLearn = uuidCourseLearn;
    }

    public static String getUuidCourseChapter() {
        return uuidCourseChapter;
    }

    public static void setUuidCourseChapter(String uuidCourseChapter) {
        LogEventUtils.uuidCourseChapter = uuidCourseChapter;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing LogEventUtils. No code in this
     * class creates, fills or reads these records.
     */
    class UseEvent{

        /**
         * 记录id（记录每次启动进入的次数）
         */
        String recordId;
        /**
         * 用户id（登录后的用户id）
         */
        String userId;

    }
    
    class LearnEvent{

        String recordId;
        /**
         * Holds the recordId of the UseEvent this learning session belongs to.
         */
        String useEventId;
        /**
         * 用户id（登录后的用户id）
         */
        String userId;
        String courseId;
        long startTime;
        long endTime;
        long consumeTime;

    }

    class ChapterEvent{
        String recordId;
        String courseId;
        /**
         * Holds the recordId of the parent LearnEvent, completing the chain chapter → learn → use.
         */
        String learnEventId;
        String chapter;
        long startTime;
        long endTime;
        long consumeTime;
        String userId;
    }

}
