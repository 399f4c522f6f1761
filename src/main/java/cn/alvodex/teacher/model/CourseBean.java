/*
 * Serializable bean for one course item. It carries a loop count and subtype, optional text and
 * media strings in plain, question and answer groups, and nested lists of audio items, questions,
 * popups, sentences and scenes. Every field has a get/set pair named after its underscore field
 * name. No accessor checks or copies its value, so callers share the list instances they pass in
 * or read out. @SuppressWarnings("ALL") turns off lint warnings for the whole class.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class CourseBean implements Serializable {

    /**
     * This is a boxed Integer, so an absent value stays null instead of defaulting to 0. Code that
     * unboxes it must check for null first.
     */
    private Integer loop;
    /**
     * Like loop, this may be null, and comparing it with == against another Integer compares
     * references, not values.
     */
    private Integer subtype;
    private String text;
    private String type_string;
    private String video;
    /**
     * This is held separately from the video string, so either one can be set while the other is
     * null.
     */
    private VideoInfo info;
    /**
     * new_tree and tree are separate fields with their own accessors, and nothing here keeps them
     * consistent. The same holds for new_text and text.
     */
    private String new_tree;
    private String tree;
    private String new_text;
    private String audio;
    private String image;
    private String question_image;
    private String question_audio;
    private String question_video;
    private String question_text;
    private String answer_image;
    private String answer_audio;
    private String answer_video;
    private String answer_text;
    private String example_text;
    /**
     * code and checksum are plain strings that this class never checks against each other.
     */
    private String code;
    private String checksum;
    private String requirement;
    /**
     * The field is named list and its accessors are getList and setList. Each element is an
     * AudioListItem.
     */
    private List<AudioListItem> list;
    /**
     * This list sits beside the single text field, and the two are set independently.
     */
    private List<String> texts;
    private List<QuestionItem> questions;
    private List<PopupItem> popup;
    private List<Sentence> sentences;
    /**
     * The field is named scenes but holds ActorsScripts elements, and its accessors are getScenes
     * and setScenes.
     */
    private List<ActorsScripts> scenes;

    /**
     * This returns the stored list itself, so a caller's additions or removals change this bean's
     * state.
     */
    public List<ActorsScripts> getScenes() {
        return scenes;
    }

    /**
     * The caller's list is stored as given, and later changes to it by the caller are seen here.
     * Passing null clears the field.
     */
    public void setScenes(List<ActorsScripts> scenes) {
        this.scenes = scenes;
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }

    public String getExample_text() {
        return example_text;
    }

    public void setExample_text(String example_text) {
        this.example_text = example_text;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getQuestion_audio() {
        return question_audio;
    }

    public void setQuestion_audio(String question_audio) {
        this.question_audio = question_audio;
    }

    public String getQuestion_video() {
        return question_video;
    }

    public void setQuestion_video(String question_video) {
        this.question_video = question_video;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public String getAnswer_audio() {
        return answer_audio;
    }

    public void setAnswer_audio(String answer_audio) {
        this.answer_audio = answer_audio;
    }

    public String getAnswer_video() {
        return answer_video;
    }

    public void setAnswer_video(String answer_video) {
        this.answer_video = answer_video;
    }

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public List<PopupItem> getPopup() {
        return popup;
    }

    public void setPopup(List<PopupItem> popup) {
        this.popup = popup;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    /**
     * This returns the same QuestionItem list instance that was set, or null if none was set.
     */
    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItem> questions) {
        this.questions = questions;
    }

    public String getNew_text() {
        return new_text;
    }

    public void setNew_text(String new_text) {
        this.new_text = new_text;
    }

    public String getTree() {
        return tree;
    }

    public void setTree(String tree) {
        this.tree = tree;
    }

    public String getNew_tree() {
        return new_tree;
    }

    public void setNew_tree(String new_tree) {
        this.new_tree = new_tree;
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

    /**
     * This may return null, so unboxing it straight into an int throws NullPointerException.
     */
    public Integer getLoop() {
        return loop;
    }

    public void setLoop(Integer loop) {
        this.loop = loop;
    }

    public Integer getSubtype() {
        return subtype;
    }

    public void setSubtype(Integer subtype) {
        this.subtype = subtype;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * The nested VideoInfo is returned by reference, so changes to it are seen through this bean.
     */
    public VideoInfo getInfo() {
        return info;
    }

    public void setInfo(VideoInfo info) {
        this.info = info;
    }

    /**
     * The audio item list is returned without a copy and may be null.
     */
    public List<AudioListItem> getList() {
        return list;
    }

    public void setList(List<AudioListItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Builds one string from all fields. String values are wrapped in single quotes, and
        // nested objects and lists print through their own toString. Null fields print as null.
        // The order starts with checksum and code rather than following the declarations, and long
        // lists or texts make the result large.
        return "CourseBean{" +
                "checksum='" + checksum + '\'' +
                ", code='" + code + '\'' +
                ", loop=" + loop +
                ", subtype=" + subtype +
                ", text='" + text + '\'' +
                ", type_string='" + type_string + '\'' +
                ", video='" + video + '\'' +
                ", info=" + info +
                ", list=" + list +
                ", new_tree='" + new_tree + '\'' +
                ", tree='" + tree + '\'' +
                ", new_text='" + new_text + '\'' +
                ", audio='" + audio + '\'' +
                ", texts=" + texts +
                ", questions=" + questions +
                ", popup=" + popup +
                ", image='" + image + '\'' +
                ", sentences=" + sentences +
                ", question_image='" + question_image + '\'' +
                ", question_audio='" + question_audio + '\'' +
                ", question_video='" + question_video + '\'' +
                ", question_text='" + question_text + '\'' +
                ", answer_image='" + answer_image + '\'' +
                ", answer_audio='" + answer_audio + '\'' +
                ", answer_video='" + answer_video + '\'' +
                ", answer_text='" + answer_text + '\'' +
                ", example_text='" + example_text + '\'' +
                ", requirement='" + requirement + '\'' +
                ", scenes=" + scenes +
                '}';
    }
}
