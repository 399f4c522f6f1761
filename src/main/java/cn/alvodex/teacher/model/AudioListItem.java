/*
 * Serializable holder pairing one lesson question with two string lists, its right answers and its
 * wrong ones, with Lombok-generated accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A question of an audio/video lesson with its right and wrong answers.
 */
@Data
public class AudioListItem implements Serializable {
    private String question;
    private List<String> right;
    private List<String> wrong;
}
