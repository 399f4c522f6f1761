/*
 * Serializable holder of one numeric user id of a class-watching user.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A user who may watch classes (class/monitor/super/user).
 */
@Data
public class SuperUser implements Serializable {
    private long userId;
}
