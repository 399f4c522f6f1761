/*
 * Serializable grammar page content: the title and explanation text plus the GrammerItem examples
 * listed under it.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Grammar page: title, explanation and its example items.
 */
@Data
public class GrammerData implements Serializable {
    private String title;
    private String explanation;
    private List<GrammerItem> list;
}
