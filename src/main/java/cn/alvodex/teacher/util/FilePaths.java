/*
 * Builds path strings for the app's cached data by joining fixed folder and file names with
 * File.separator. Most paths hang under the teacher base directory from CustomApplication, in the
 * cataloglist, classes and KnowledgeBooks subtrees. A few paths start from AppDirs directories or
 * from CourseHelper instead.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.CustomApplication;
import cn.selvonia.commons.tools.MD5;

import java.io.File;

/**
 * 文件路径工具集
 */
public class FilePaths {

    /**
     *  文件路径 完整路径;
     */
    public static String getBaseDir() {
        return CustomApplication.getInstance().getTeacherFilePath();
    }

    public static String getCourseDetailFile(String courseId) {
        // The course cache folder comes from CourseHelper.getCachePath, not from the base
        // directory.
        return CourseHelper.getCachePath(courseId) + File.separator + "coursedetail.bf";
    }

    /**
     * 根据目录 文件名称 等到 文件 完整路径
     * @param childPath 根目录路径下的的目录名称，文件名称
     */
    public static String getBaseChildPath(String childPath) {
        return getBaseDir() + File.separator + childPath;
    }

    /**
     *  cataloglist 列表路径
     */
    public static String getCatalogListDir() {
        return getBaseDir() + File.separator + "cataloglist";
    }

    public static String getCatalogListChildPath(String childPath) {
        return getCatalogListDir() + File.separator + childPath;
    }

    public static String getClassesDir() {
        return getBaseDir() + File.separator + "classes";
    }

    public static String getTempUserImagePath() {
        // getBlurDir returns a File, so its getPath is taken before the file name is appended.
        return AppDirs.getBlurDir().getPath() + File.separator + "tempUserImage.jpg";
    }

    public static String getResourceDir(String md5Code) {
        // The code is first hashed with MD5.GetMD5Code and passed to FileStorage.getSavePath; that
        // result is appended to the course-info directory with no separator added here.
        return AppDirs.getCourseInfoDir() + FileStorage.getSavePath(MD5.GetMD5Code(md5Code));
    }

    public static String getLessonFile(String md5Code) {
        return getResourceDir(md5Code) + File.separator + "lesson.bf";
    }

    public static String getExercisesFile(String md5Code) {
        return getResourceDir(md5Code) + File.separator + "exercises.bf";
    }

    public static String getStaticResourceFile(String file) {
        return AppDirs.getFilesDir() + File.separator + "staticres" + File.separator + file;
    }

    public static String getTtsDir() {
        return AppDirs.getFilesDir() + File.separator + "tts";
    }

    public static String getClassFile(String md5Code) {
        // Example: code abc gives <base>/classes/abc.bf.
        return getClassesDir() + File.separator + md5Code + ".bf";
    }

    public static String getPreferenceFile() {
        return getBaseDir() + File.separator + "preference.bf";
    }

    public static String getRecommendDir(String username) {
        // Per-user layout: username u1 gives <base>/cataloglist/u1/recommend; the bookshelf paths
        // share this user folder.
        return getCatalogListDir() + File.separator + username + File.separator + "recommend";
    }

    public static String getBookshelfDir(String username) {
        return getCatalogListDir() + File.separator + username + File.separator + "bookshelf";
    }

    public static String getBookshelfIndexFile(String username) {
        return getBookshelfDir(username) + File.separator + "bookself.bf";
    }

    public static String getBookshelfItemFile(String username, String msCode) {
        return getBookshelfDir(username) + File.separator + msCode + ".bf";
    }

    public static String getClassDir(String teacherId) {
        return getClassesDir() + File.separator + teacherId;
    }

    /**
     * 学生情况文件路径
     */
    public static String getStudentSituationFile(String teacherId) {
        // Lives in the teacher's folder under classes, beside student_report.bf.
        return getClassDir(teacherId) + File.separator + "student_situation.bf";
    }

    public static String getStudentReportFile(String teacherId) {
        return getClassDir(teacherId) + File.separator + "student_report.bf";
    }

    public static String getClassPath(String teacherId) {
        // Produces the same string as getClassDir.
        return getClassesDir() + File.separator + teacherId;
    }

    public static String getActorImagePath(String fileName) {
        // Relative path actor/<name>.png with no base directory prefix, so the caller decides the
        // root.
        return "actor" + File.separator + fileName + ".png";
    }

    public static String getKnowledgeBookFile(long bookId) {
        // Same layout as getKnowledgeBookPath but takes a numeric id; id 42 gives
        // <base>/KnowledgeBooks/42.bf.
        return getKnowledgeBooksDir() + File.separator + bookId +".bf";
    }

    public static String getKnowledgeBooksDir() {
        return getBaseDir() + File.separator + "KnowledgeBooks";
    }

    public static String getKnowledgeBookPath(String bookId) {
        return getKnowledgeBooksDir() + File.separator + bookId + ".bf";
    }
}
