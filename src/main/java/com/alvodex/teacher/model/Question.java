/*
 * A test question with its text, sequence, answer options and tags; id and projectId are
 * write-only, while the rest can be read and set. Each Answer carries its own result string, so
 * correctness is looked up per answer rather than stored on the question.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一道测试题及其选项和标签
 */
public class Question implements Serializable {
    private String id;
    private String projectId;
    private String question;
    /**
     * Kept as a string; nothing here converts it to a number.
     */
    private String sequence;
    private List<Answer> answers;
    private List<QuestionTag> tags;

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public List<QuestionTag> getTags() {
        return tags;
    }

    public void setTags(List<QuestionTag> tags) {
        this.tags = tags;
    }
}
