/*
 * Serializable holder of a student's figure URL and nickname, with Lombok-generated accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Avatar and nickname of a student (online/figure/{studentId}).
 */
@Data
public class AvatarBean implements Serializable {
    private String figure_url;
    private String nickname;
}
