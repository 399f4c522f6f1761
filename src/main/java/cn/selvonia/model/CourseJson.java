/*
 * Holds one course item as plain strings: a type, subtype, type label, model type and a JSON
 * payload kept as text, plus sentence and sentence-replacement text, all reached through getters
 * and setters. The @Expose marks matter only to a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation, which reads and writes the five marked fields and skips
 * the other two.
 */
package cn.selvonia.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CourseJson implements Serializable {
    /**
     * Left unmarked, so an expose-only Gson leaves this and sentences null when parsing and omits
     * both when writing.
     */
    private String sentence_replacement;
    private String sentences;
    @Expose
    private String type;
    @Expose
    private String subType;
    @Expose
    private String typeString;
    @Expose
    private String modelType;
    /**
     * Being a String, any JSON held here is written by Gson as one quoted, escaped string, not as
     * a nested object.
     */
    @Expose
    private String testJsonStr;

    public String getSentence_replacement() {
        return sentence_replacement;
    }

    public void setSentence_replacement(String sentence_replacement) {
        this.sentence_replacement = sentence_replacement;
    }

    public String getSentences() {
        return sentences;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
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
        // Prints only the five exposed fields, so sentence_replacement and sentences never appear
        // in this text.
        return "TestJson{" +
                "type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", typeString='" + typeString + '\'' +
                ", modelType='" + modelType + '\'' +
                ", testJsonStr='" + testJsonStr + '\'' +
                '}';
    }
}
