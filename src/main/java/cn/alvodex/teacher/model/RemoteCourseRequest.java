/*
 * Serializable request body built in one step by its four-argument constructor; because a
 * constructor is declared, Lombok adds no no-argument one.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of entering a remote course room.
 */
@Data
public class RemoteCourseRequest implements Serializable {
    private long userId;
    private String role;
    private long courseId;
    private long roomId;

    public RemoteCourseRequest(long userId, String role, long courseId, long roomId) {
        this.userId = userId;
        this.role = role;
        this.courseId = courseId;
        this.roomId = roomId;
    }
}
