/*
 * Serializable wrapper around a single array of contrast info keys.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The keys of the contrast info of a word page.
 */
@Data
public class ContrastKeyBean implements Serializable {
    private String[] contrastInfoKey;
}
