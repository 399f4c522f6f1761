/*
 * A cloze or reading passage: the article text, its tags, and each question kept as a raw JSON
 * string rather than a parsed object. Callers set id and projectId but can read back only text,
 * tags and the question strings.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 完形填空/阅读理解：文章、标签和各题的 JSON
 */
public class Cloze implements Serializable {
    private String id;
    private String projectId;
    private String text;
    private List<QuestionTag> tags;
    /**
     * Each element is kept as text; nothing in this class parses it.
     */
    private List<String> questionJsons;

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<QuestionTag> getTags() {
        return tags;
    }

    public void setTags(List<QuestionTag> tags) {
        this.tags = tags;
    }

    public List<String> getQuestionJsons() {
        return questionJsons;
    }

    public void setQuestionJsons(List<String> questionJsons) {
        this.questionJsons = questionJsons;
    }
}
