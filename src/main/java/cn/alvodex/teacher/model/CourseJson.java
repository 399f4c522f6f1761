/*
 * Serializable holder of seven string fields describing a course item, with plain getters and
 * setters and a toString that prints every field. No field is parsed or checked here; each value
 * is stored and returned exactly as given.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class CourseJson implements Serializable {

    private String type;
    private String subtype;
    private String typeString;
    private String modelType;
    /**
     * Holds JSON as a string, which this class neither parses nor validates.
     */
    private String testJsonStr;
    /**
     * If this class is mapped by field name, as Gson does by default, renaming this snake_case
     * field changes the key it reads and writes.
     */
    private String sentence_replacement;
    private String actors;

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getSentence_replacement() {
        return sentence_replacement;
    }

    public void setSentence_replacement(String sentence_replacement) {
        this.sentence_replacement = sentence_replacement;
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

    /**
     * Prints every field in declaration order, each in single quotes, and a null field appears as
     * null because Java string concatenation renders it that way.
     */
    @Override
    public String toString() {
        return "CourseJson{" +
                "type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", typeString='" + typeString + '\'' +
                ", modelType='" + modelType + '\'' +
                ", testJsonStr='" + testJsonStr + '\'' +
                ", sentence_replacement='" + sentence_replacement + '\'' +
                ", actors='" + actors + '\'' +
                '}';
    }
}
