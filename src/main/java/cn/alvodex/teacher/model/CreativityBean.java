/*
 * Serializable bean with one int state, zero by default; Lombok generates its accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreativityBean implements Serializable {

    private int state;

}
