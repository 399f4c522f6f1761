/*
 * Serializable id and level pair whose accessors are generated by Lombok.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MedalUploadBean implements Serializable {
    private int id;
    private int level;
}
