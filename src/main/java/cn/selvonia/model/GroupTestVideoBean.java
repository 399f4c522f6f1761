/*
 * Describes one video item in a group test: checksum, code, loop, type and subtype codes with a
 * type label, text, a video string, a nested VideoInfoBean and a list of QuestionBean entries.
 * Gson fills the exposed fields from JSON, building info from VideoInfoBean's own exposed fields
 * and the list as one QuestionBean per array element. new_text, tree and new_tree carry no
 * @Expose, so under an expose-only Gson they are set only through their setters.
 */
package cn.selvonia.model;

import com.alvodex.teacher.model.QuestionBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GroupTestVideoBean implements Serializable {
    @Expose
    private String checksum;
    @Expose
    private String code;
    /**
     * Integer rather than int, so loop, subtype and type stay null when the JSON lacks them;
     * unboxing such a getter result into an int then throws NullPointerException.
     */
    @Expose
    private Integer loop;
    @Expose
    private Integer subtype;
    @Expose
    private String text;
    @Expose
    private Integer type;
    @Expose
    private String type_string;
    @Expose
    private String video;
    private String new_text;
    private String tree;
    private String new_tree;
    @Expose
    private VideoInfoBean info;
    /**
     * Null when the JSON has no list; Java serialization of this bean succeeds only if
     * QuestionBean and the list instance are Serializable too.
     */
    @Expose
    private List<QuestionBean> list;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public VideoInfoBean getInfo() {
        return info;
    }

    public void setInfo(VideoInfoBean info) {
        this.info = info;
    }

    public List<QuestionBean> getList() {
        return list;
    }

    public void setList(List<QuestionBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Uses info's and list's own toString output, so VideoInfoBean's fields appear nested
        // inside this string.
        return "GroupTestVideoBean{" +
                "checksum='" + checksum + '\'' +
                ", code='" + code + '\'' +
                ", loop=" + loop +
                ", subtype=" + subtype +
                ", text='" + text + '\'' +
                ", type=" + type +
                ", type_string='" + type_string + '\'' +
                ", video='" + video + '\'' +
                ", info=" + info +
                ", list=" + list +
                ", new_tree='" + new_tree + '\'' +
                ", tree='" + tree + '\'' +
                ", new_text='" + new_text + '\'' +
                '}';
    }
}
