/*
 * Serializable pair of an int user action code and its string parameter.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A user action received over the live SDK custom message.
 */
@Data
public class UserActionMessage implements Serializable {
    private int userAction;
    private String actionParam;
}
