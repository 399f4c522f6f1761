/*
 * Serializable data object for one course item's content: type labels, sentences, questions,
 * actors, scenes and word popups. It keeps values only through plain getters and setters, with no
 * checks or defaults, so every field is null until set.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CourseJson implements Serializable{
    @Expose
    private String type;
    @Expose
    private String subtype;
    @Expose
    private String typeString;
    @Expose
    private String modelType;
    @Expose
    private String testJsonStr;
    private String sentence_replacement;
    private List<Sentence> sentences;
    private List<Questions> questions;
    /**
     * actors is a single string, while scenes below holds a structured list of ActorsScripts.
     */
    private String actors;
    private List<ActorsScripts> scenes;

    private List<WordPopup>popup;

    public List<WordPopup> getPopup() {
        return popup;
    }

    public void setPopup(List<WordPopup> popup) {
        this.popup = popup;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public List<ActorsScripts> getScenes() {
        return scenes;
    }

    public void setScenes(List<ActorsScripts> scenes) {
        this.scenes = scenes;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }

    public String getSentence_replacement() {
        return sentence_replacement;
    }

    public void setSentence_replacement(String sentence_replacement) {
        this.sentence_replacement = sentence_replacement;
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getTestJsonStr() {
        return testJsonStr;
    }

    public void setTestJsonStr(String testJsonStr) {
        this.testJsonStr = testJsonStr;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes and lists through their own toString, so a null
        // field shows as 'null' or null.
        return "CourseJson{" +
                "type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", typeString='" + typeString + '\'' +
                ", modelType='" + modelType + '\'' +
                ", testJsonStr='" + testJsonStr + '\'' +
                ", sentence_replacement='" + sentence_replacement + '\'' +
                ", sentences=" + sentences +
                ", questions=" + questions +
                ", actors='" + actors + '\'' +
                ", scenes=" + scenes +
                ", popup=" + popup +
                '}';
    }
}
