/*
 * Serializable contrast group holding the title, the ContrastWord entries compared, and the
 * PopupItem notes shown with them.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A group of contrasted words with its title and notes.
 */
@Data
public class WordContrastGroup implements Serializable {
    private String title;
    private List<ContrastWord> list;
    private List<PopupItem> popup;
}
