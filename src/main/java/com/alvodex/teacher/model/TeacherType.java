/*
 * Read-only int type code whose value meanings are not defined here.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 老师的类型（是否为试讲老师）
 */
public class TeacherType implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
