/*
 * Serializable achievement summary inside StudentDetail; every figure, counts and times alike, is
 * held as a String, with no unit or parsing applied here.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * What the student has achieved so far (words, reading, listening and recording time), as text.
 */
@Data
public class CourseAchievementInfo implements Serializable {
    private String word_count;
    private String read_word_count;
    private String listening_time;
    private String record_time;
}
