/*
 * Models one page of evaluation records: the paging counters totalElements, size, totalPages and
 * number, plus the EvaluationContent items for that page. @Data generates accessors, equals and
 * hashCode for the outer fields, and toString is written by hand. Each EvaluationContent combines
 * lesson data (cover, English name, class time, work order, student, course) with status fields
 * such as attention, localState, isUploading and needSend, all reached through explicit getters
 * and setters.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class EvaluationPage implements Serializable {
    /**
     * These values are stored as given. Nothing here derives totalPages from totalElements and
     * size or checks number against it, so 25 elements with size 10 keep whatever totalPages was
     * set, not necessarily 3.
     */
    private int totalElements;
    private int size;
    private int totalPages;
    private int number;
    private List<EvaluationContent> content;

    @Override
    public String toString() {
        return "EvaluationBean(" +
                "totalElements=" + totalElements +
                ", size=" + size +
                ", totalPages=" + totalPages +
                ", number=" + number +
                ", content=" + content +
                ")";
    }

    /**
     * Equality and hashCode cover all eleven fields, including the status flags. The same record
     * with isUploading flipped therefore compares unequal, which matters before using instances as
     * map keys or in list lookups.
     */
    @EqualsAndHashCode
    public static class EvaluationContent implements Serializable {
        private String cover;  //封面
        private String englishName;  //英文名称
        private boolean attention;
        private String classTime; //上课时间
        private int workOrderId;
        private long studentId; //学生ID
        private String courseId;
        private String localState;
        /**
         * Defaults to true, so any item built without calling setNeedVideoEvaluation(false)
         * reports that it needs a video evaluation.
         */
        private boolean needVideoEvaluation = true;
        /**
         * The field isUploading is exposed through isUploading() and setUploading(boolean), so the
         * bean property name is uploading.
         */
        private boolean isUploading;
        private boolean needSend = false; //是否需要发送完成

        public String getLocalState() {
            return localState;
        }

        public void setLocalState(String localState) {
            this.localState = localState;
        }

        public long getStudentId() {
            return studentId;
        }

        public void setStudentId(long studentId) {
            this.studentId = studentId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public boolean isUploading() {
            return isUploading;
        }

        public void setUploading(boolean uploading) {
            isUploading = uploading;
        }

        public boolean isNeedSend() {
            return needSend;
        }

        public void setNeedSend(boolean needSend) {
            this.needSend = needSend;
        }

        public int getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(int workOrderId) {
            this.workOrderId = workOrderId;
        }

        public String getClassTime() {
            return classTime;
        }

        public void setClassTime(String classTime) {
            this.classTime = classTime;
        }

        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public boolean isNeedVideoEvaluation() {
            return needVideoEvaluation;
        }

        public void setNeedVideoEvaluation(boolean needVideoEvaluation) {
            this.needVideoEvaluation = needVideoEvaluation;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        @Override
        public String toString() {
            return "EvaluationBean.ContentBean(" +
                    "cover=" + cover +
                    ", englishName=" + englishName +
                    ", attention=" + attention +
                    ", classTime=" + classTime +
                    ", workOrderId=" + workOrderId +
                    ", studentId=" + studentId +
                    ", courseId=" + courseId +
                    ", localState=" + localState +
                    ", needVideoEvaluation=" + needVideoEvaluation +
                    ", isUploading=" + isUploading +
                    ", needSend=" + needSend +
                    ")";
        }
    }
}
