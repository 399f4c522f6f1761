/*
 * Serializable reading or cloze test; its questions stay as raw JSON strings in questionJsons
 * rather than parsed Question objects.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A reading or cloze test: text, tags and the JSON of its questions.
 */
@Data
public class ReadingTest implements Serializable {
    private String id;
    private String projectId;
    private String text;
    private List<NamedItem> tags;
    private List<String> questionJsons;
}
