/*
 * Bundles parameters keyed by a fragmentTag string: course JSON strings, English and Chinese
 * titles, a course id, a word payload, a grade, students without class and three boolean switches.
 * Callers pick one of five constructors, each setting fragmentTag plus a fixed subset of fields,
 * and fill the rest through setters. @Data contributes equals, hashCode and toString. Because
 * explicit constructors exist, it generates no constructor, so there is no no-argument one.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class FragmentParameter implements Serializable {
    private String fragmentTag;
    private String courseJson;
    private String courseJsonInfo;
    private String englishTitle;
    private String chineseTitle;
    private String courseId;
    private String wordBean;
    private String grade;
    private String studentsWithoutClass;
    private boolean needSendToStu;
    /**
     * This boolean field has an is prefix, so its accessors are isShowRecommend() and
     * setShowRecommend(boolean), and the bean property is showRecommend.
     */
    private boolean isShowRecommend;
    private boolean hasCourseAchievement; //是否需要展现课程成就

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseJson(String courseJson) {
        this.courseJson = courseJson;
    }

    public void setCourseJsonInfo(String courseJsonInfo) {
        this.courseJsonInfo = courseJsonInfo;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHasCourseAchievement(boolean hasCourseAchievement) {
        this.hasCourseAchievement = hasCourseAchievement;
    }

    public void setNeedSendToStu(boolean needSendToStu) {
        this.needSendToStu = needSendToStu;
    }

    public void setShowRecommend(boolean showRecommend) {
        isShowRecommend = showRecommend;
    }

    public void setStudentsWithoutClass(String studentsWithoutClass) {
        this.studentsWithoutClass = studentsWithoutClass;
    }

    public void setWordBean(String wordBean) {
        this.wordBean = wordBean;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getCourseJson() {
        return courseJson;
    }

    public String getCourseJsonInfo() {
        return courseJsonInfo;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getWordBean() {
        return wordBean;
    }

    public String getGrade() {
        return grade;
    }

    public String getStudentsWithoutClass() {
        return studentsWithoutClass;
    }

    public boolean isNeedSendToStu() {
        return needSendToStu;
    }

    public boolean isShowRecommend() {
        return isShowRecommend;
    }

    public boolean isHasCourseAchievement() {
        return hasCourseAchievement;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    /**
     * Only this constructor sets hasCourseAchievement; every other constructor leaves it false. No
     * constructor sets needSendToStu or isShowRecommend, so those stay false until their setters
     * run.
     */
    public FragmentParameter(String fragmentTag, boolean hasCourseAchievement) {
        this.fragmentTag = fragmentTag;
        this.hasCourseAchievement = hasCourseAchievement;
    }

    public FragmentParameter(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * The two-string form stores its second argument as courseJsonInfo, while the three-string
     * form below stores its second as courseJson. The argument count therefore decides which JSON
     * field is filled.
     */
    public FragmentParameter(String fragmentTag, String courseJsonInfo) {
        this.fragmentTag = fragmentTag;
        this.courseJsonInfo = courseJsonInfo;
    }

    public FragmentParameter(String fragmentTag, String courseJson, String wordBean) {
        this.fragmentTag = fragmentTag;
        this.courseJson = courseJson;
        this.wordBean = wordBean;
    }

    /**
     * The four-string form fills courseJsonInfo, courseId and grade. No constructor sets
     * englishTitle, chineseTitle or studentsWithoutClass, so they stay null until their setters
     * run.
     */
    public FragmentParameter(String fragmentTag, String courseJsonInfo, String courseId, String grade) {
        this.fragmentTag = fragmentTag;
        this.courseJsonInfo = courseJsonInfo;
        this.courseId = courseId;
        this.grade = grade;
    }
}
