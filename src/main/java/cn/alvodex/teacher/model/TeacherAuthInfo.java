/*
 * Serializable holder of a single active flag; Lombok names its getter isActive().
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the teacher is active (teacher/query/is_active).
 */
@Data
public class TeacherAuthInfo implements Serializable {
    private boolean active;
}
