/*
 * Serializable holder of two int settings, with Lombok-generated accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DownVideoTime implements Serializable {
    private int autoUnderWheatInterval;
    private int onlineStudentsCount;
}
