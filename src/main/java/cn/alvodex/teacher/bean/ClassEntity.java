package cn.alvodex.teacher.bean;

import java.io.Serializable;

/**
 * A class that a course can be recommended to.
 */
public class ClassEntity implements Serializable {
}
