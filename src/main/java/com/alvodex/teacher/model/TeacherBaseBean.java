/*
 * Adds no members of its own; it takes all state and behavior from BookInfo and marks itself
 * Serializable.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import cn.alvodex.teacher.model.BookInfo;

public class TeacherBaseBean extends BookInfo implements Serializable {
}
