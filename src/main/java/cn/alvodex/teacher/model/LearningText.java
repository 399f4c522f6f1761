/*
 * Serializable text record that stores a text, its tree and annotation, newer new_text and
 * new_tree variants, an array of texts and a list of AudioListItem entries, each behind a plain
 * getter and setter. No method derives one field from another, so every field holds only what a
 * setter last put there.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class LearningText implements Serializable {
    

    private String checksum;
    private String code;
    private String type;
    private String text;
    /**
     * tree and new_tree, like text and new_text, sit side by side without any link enforced here.
     */
    private String tree;
    private String subtype;
    private String annotate;
    /**
     * The list is stored by reference, so later changes to the caller's list show through getList.
     */
    private List<AudioListItem> list;
    private String new_tree;
    private String new_text;
    private String type_string;
    private String[] texts;

    /**
     * Returns the stored array itself, so writes to its elements change this object's contents.
     */
    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public List<AudioListItem> getList() {
        return list;
    }

    public void setList(List<AudioListItem> list) {
        this.list = list;
    }

    public String getNew_tree() {
        return new_tree;
    }

    public void setNew_tree(String new_tree) {
        this.new_tree = new_tree;
    }

    public String getNew_text() {
        return new_text;
    }

    public void setNew_text(String new_text) {
        this.new_text = new_text;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public String getTree() {
        return tree;
    }

    public void setTree(String tree) {
        this.tree = tree;
    }

    public String getAnnotate() {
        return annotate;
    }

    public void setAnnotate(String annotate) {
        this.annotate = annotate;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public String getSubtype() {
        return subtype;
    }

    /**
     * The tpye argument is written to subtype and leaves the separate type field unchanged.
     */
    public void setSubtype(String tpye) {
        this.subtype = tpye;
    }

    /**
     * Arrays.toString prints the elements of texts rather than the array's identity, and it prints
     * null when no array was set.
     */
    @Override
    public String toString() {
        return "LearningText{" +
                "checksum='" + checksum + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", tree='" + tree + '\'' +
                ", subtype='" + subtype + '\'' +
                ", annotate='" + annotate + '\'' +
                ", list=" + list +
                ", new_tree='" + new_tree + '\'' +
                ", new_text='" + new_text + '\'' +
                ", type_string='" + type_string + '\'' +
                ", texts=" + Arrays.toString(texts) +
                '}';
    }
}
