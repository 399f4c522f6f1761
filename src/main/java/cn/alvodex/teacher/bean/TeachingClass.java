package cn.alvodex.teacher.bean;

import java.io.Serializable;

/**
 * A class chosen in the homework setting.
 */
public class TeachingClass implements Serializable {

}
