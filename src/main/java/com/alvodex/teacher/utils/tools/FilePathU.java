/*
 * Builds file-system paths for the teacher's locally stored data by plain string joining; nothing
 * here creates directories or touches files. Most paths hang off the teacher directory from
 * TeacherApplication. Course files sit in a folder keyed by the hashed course id under PathU's
 * course root, while temporary images, static resources and speech files live under other PathU
 * locations. Code that writes a file and code that reads it must use the same method, since these
 * names are the only link between them.
 */
package com.alvodex.teacher.utils.tools;

import com.alvodex.teacher.TeacherApplication;

import java.io.File;
import cn.selvonia.commons.tools.MD5;

public class FilePathU {
    
    public static String getTeacherDir() {
        return TeacherApplication.getInstance().getFileTeacherPath();
    }
    
    public static String getCourseDetail(String coursePackID) {
        // Uses CourseU.getCoursePath, which builds the same folder as getCoursePath below, so
        // coursedetail.bf sits beside lesson.bf and exercises.bf.
        return CourseU.getCoursePath(coursePackID) + File.separator + "coursedetail.bf";
    }


    public static String getJsonByType(String typeName) {
        return getTeacherDir() + File.separator + typeName;
    }
    
    public static String getCatalogListDir() {
        return getTeacherDir() + File.separator + "cataloglist";
    }
    
    public static String getCatalogDir(String typeName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName;
    }
    
    public static String getClassListDir() {
        return getTeacherDir() + File.separator + "classes";
    }
    
    
    //===================PATH_URL==================
    public static String getTempFilePath() {
        // Every call returns the same fixed path under the blur folder, so a new image written
        // there replaces the last one.
        return PathU.getInstance().getBlurPath().getPath() + File.separator + "tempImage.jpg";
    }
    
    public static String getUserImgFilePath() {
        return PathU.getInstance().getBlurPath().getPath() + File.separator + "tempUserImage.jpg";
    }
    
    public static String getCoursePath(String courseid) {
        // Hashes the id before FileU.getSavePath places it under the course root; this must stay
        // identical to CourseU.getCoursePath.
        courseid = MD5.GetMD5Code(courseid);
        return PathU.getInstance().getCoursePath() + FileU.getSavePath(courseid);
    }
    
    public static String getCourseTest(String coursePackID) {
        return getCoursePath(coursePackID) + File.separator + "lesson.bf";
    }
    
    public static String getCourseExercises(String coursePackID) {
        return getCoursePath(coursePackID) + File.separator + "exercises.bf";
    }
    
    public static String getStaticResByName(String name) {
        return PathU.getInstance().getFiles() + File.separator + "staticres" + File.separator + name;
    }
    
    
    public static String getTTSFileName() {
        return PathU.getInstance().getFiles() + File.separator + "tts";
    }

    public static String getClassDetail(String classID) {
        // Class detail files sit in the classes folder, named by the class id with .bf appended.
        return getTeacherDir() + File.separator + "classes" + File.separator + classID + ".bf";
    }

    public static String getPreferenceFile() {
        return getTeacherDir() + File.separator + "preference.bf";
    }

    /**
     * 获取教材类别下的推荐目录
     */
    public static String getRecommandDir(String typeName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "recommend";
    }

    /**
     * 获取教材类别下的书架目录
     */
    public static String getBookshelfDir(String typeName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "bookshelf";
    }

    /**
     * 获取默认推荐文件
     */
    public static String getDefaultRecommandFile(String typeName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "recommend" + File.separator + "recommand.bf";
    }

    public static String getGradeRecommandFile(String typeName, long grade) {
        // The grade number is the file name, so grade 3 gives recommend/3.bf next to the default
        // recommand.bf.
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "recommend" + File.separator + grade + ".bf";
    }

    public static String getBookshelfFile(String typeName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "bookshelf" + File.separator + "bookself.bf";
    }


    /**
     * 获取书架下的教材目录文件
     */
    public static String getBookCatalogFile(String typeName, String bookCatalogName) {
        return getTeacherDir() + File.separator + "cataloglist" + File.separator + typeName + File.separator + "bookshelf" + File.separator + bookCatalogName + ".bf";
    }
    
    /*
    *  获取班级下的学生
    */
    public static String getStudentSituationDir(String gradeName) {
        // Returns the same folder as getStudentReportDir; the situation and report files below
        // live inside it.
        return getTeacherDir() + File.separator + "classes" + File.separator + gradeName;
    }

    public static String getStudentSituation(String gradeName) {
        return getTeacherDir() + File.separator + "classes" + File.separator + gradeName + File.separator + "student_situation.bf";
    }

    public static String getStudentReport(String gradeName) {
        return getTeacherDir() + File.separator + "classes" + File.separator + gradeName + File.separator + "student_report.bf";
    }

    /**
     * 获取班级文件目录
     */
    public static String getStudentReportDir(String gradeName) {
        return getTeacherDir() + File.separator + "classes" + File.separator + gradeName;
    }


    public static String getActorFileName(String actor) {
        // This is a relative path with no root, so actor "a1" gives actor/a1.png, and the caller
        // must resolve it against a base.
        return "actor" + File.separator + actor + ".png";
    }

    public static String getOneDayCourseData(String teacherId, String dateandGradeKey) {
       // Files are keyed first by teacher id, then by the second key, which is used directly as
       // the file name with no extension.
       return FilePathU.getTeacherDir() + File.separator+"take_course"+File.separator + teacherId+ File.separator + dateandGradeKey;
    }

}
