/*
 * Serializable result of a word lookup. It holds the text fields audit, checksum and code, the int
 * fields type, subtype and display mode, and a complex flag. It also holds lists of ContrastWord,
 * Sentence, QuestionItem and PopupItem entries plus one replacement Sentence. Each of the twelve
 * fields has a getter and a setter, and toString reports all of them.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 单词查询相关实体
 *
 */
public class SingleWordInfo implements Serializable {

    private String audit;
    private String checksum;
    private String code;
    private boolean complex;
    private int courseViewDisplayMode;
    private List<ContrastWord> list;
    private int subtype;
    private int type;
    private Sentence sentence_replacement;
    private List<Sentence> sentences;
    private List<QuestionItem> questions;
    private List<PopupItem> popup;

    /**
     * Leaves every field at its Java default: null for text, objects and lists, false for complex,
     * and 0 for the three int fields.
     */
    public SingleWordInfo() {

    }

    public List<PopupItem> getPopup() {
        return popup;
    }

    public void setPopup(List<PopupItem> popup) {
        this.popup = popup;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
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

    public boolean isComplex() {
        return complex;
    }

    public void setComplex(boolean complex) {
        this.complex = complex;
    }

    public int getCourseViewDisplayMode() {
        return courseViewDisplayMode;
    }

    public void setCourseViewDisplayMode(int courseViewDisplayMode) {
        this.courseViewDisplayMode = courseViewDisplayMode;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this object; the other list getters behave the same way.
     */
    public List<ContrastWord> getList() {
        return list;
    }

    public void setList(List<ContrastWord> list) {
        this.list = list;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Follows the underscored field name instead of the camel case used by the other accessors.
     */
    public Sentence getSentence_replacement() {

        return sentence_replacement;
    }

    public void setSentence_replacement(Sentence sentence_replacement) {
        this.sentence_replacement = sentence_replacement;
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }

    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItem> questions) {
        this.questions = questions;
    }

    /**
     * Nested objects and list elements appear through their own toString, and null references
     * print as null, so a fresh instance prints null, false and 0 values throughout.
     */
    @Override
    public String toString() {
        return "SingleWordInfo{" +
                "audit='" + audit + '\'' +
                ", checksum='" + checksum + '\'' +
                ", code='" + code + '\'' +
                ", complex=" + complex +
                ", courseViewDisplayMode=" + courseViewDisplayMode +
                ", list=" + list +
                ", subtype=" + subtype +
                ", type=" + type +
                ", sentence_replacement=" + sentence_replacement +
                ", sentences=" + sentences +
                ", questions=" + questions +
                ", popup=" + popup +
                '}';
    }
}
