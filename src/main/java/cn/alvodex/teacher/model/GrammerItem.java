/*
 * Serializable grammar example holding English and Chinese text with image and voice references.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * An example of a grammar page.
 */
@Data
public class GrammerItem implements Serializable {
    private String english;
    private String chinese;
    private String image;
    private String voice;
}
