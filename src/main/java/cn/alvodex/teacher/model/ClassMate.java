/*
 * Serializable class member record with a numeric id, user name, nickname, real name and figure
 * URL, all through Lombok-generated accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A student of a class (GET group/{groupId}, GET nogroup).
 */
@Data
public class ClassMate implements Serializable {
    private long id;
    private String username;
    private String nickname;
    private String realname;
    private String figure_url;
}
