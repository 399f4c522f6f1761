/*
 * Serializable title and text pair, listed in the popup of a WordContrastGroup.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A note shown in a popup of a lesson page.
 */
@Data
public class PopupItem implements Serializable {
    private String title;
    private String text;
}
