/*
 * Serializable request body nested three levels deep. HomeworkRequest holds a CourseSelection,
 * which holds a list of SingleCourse entries. Next to that it holds the target class ids, and the
 * rate and start date as strings.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Body of assigning unit homework: the chosen courses, the classes, the rate and the start date.
 */
@Data
public class HomeworkRequest implements Serializable {
    private CourseSelection courses;
    private ArrayList<String> groupIds;
    private String rate;
    private String startDate;

    /**
     * The courses chosen for the homework.
     */
    @Data
    public static class CourseSelection implements Serializable {
        /**
         * Only single courses are carried here, and each entry wraps just a course id.
         */
        private ArrayList<SingleCourse> single;

        /**
         * One chosen course.
         */
        @Data
        public static class SingleCourse implements Serializable {
            private String courseId;
        }
    }
}
