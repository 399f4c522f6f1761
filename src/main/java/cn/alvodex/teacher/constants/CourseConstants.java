/*
 * Holds the answer-option prefixes: LABELS[i] is the prefix of the i-th option, so six options at
 * most get one.
 */
package cn.alvodex.teacher.constants;

/**
 * Constants of the course pages.
 */
public class CourseConstants {

    /**
     * Prefixes of the answer options, in option order.
     */
    public static class OptionLabels {
        public static final String[] LABELS = {"A. ", "B. ", "C. ", "D. ", "E. ", "F. "};
    }
}
