/*
 * Holds a teacher's account profile as a mutable bean: identity and contact strings, numeric
 * counters, chat login strings, queue settings, two flags and a role list, all set through
 * constructors or setters and read back unchanged. Queue settings appear twice, as four flat
 * strings and as a nested QueueConfig that Gson maps from the key "queue". No code here copies
 * between the two, so each holds only what was set into it. Every field except qcloud is marked
 * @Expose, so a Gson limited to exposed fields skips qcloud.
 */
package com.alvodex.teacher.database.model;

import com.alvodex.teacher.model.QCloud;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherInfo implements Serializable {

    /**
     * Fixed version for Java serialization. Adding fields such as user_role with the UID unchanged
     * keeps older streams readable, and fields missing from a stream come back as null, 0 or
     * false.
     */
    private static final long serialVersionUID = 1L;

    /**
     * _id and id are both Long and unrelated here: neither is derived from the other, and toString
     * prints id but not _id.
     */
    @Expose
    private Long _id;
    @Expose
    private Long id;
    @Expose
    private String username;
    @Expose
    private String nickname;
    @Expose
    private String realname;
    @Expose
    private String catalog;
    @Expose
    private String email;
    @Expose
    private String figure_url;
    @Expose
    private Long level;
    @Expose
    private Long exp;
    @Expose
    private Long gem;
    @Expose
    private Long gold;
    @Expose
    private Long completed;
    /**
     * This is a boxed Boolean, so getFirst_login() returns null until it is set, and unboxing that
     * null throws NullPointerException.
     */
    @Expose
    private Boolean first_login;
    @Expose
    private Long score;
    @Expose
    private String easemob_username;
    @Expose
    private String easemob_password;
    @Expose
    private String updateTime;
    @Expose
    private String log_queue_url;
    @Expose
    private String log_queue_name;
    @Expose
    private String event_queue_url;
    @Expose
    private String event_queue_name;
    @Expose
    private String mobile;
    /**
     * Gson reads and writes this nested object under the key queue rather than the field name. It
     * is separate from the four flat queue strings above.
     */
    @Expose
    @SerializedName(value = "queue")
    private QueueConfig queueConfig;
    private QCloud qcloud;
    /**
     * This field is a primitive, so if the JSON lacks this key it keeps the 0 from the no-argument
     * constructor rather than becoming null. The two boolean flags below likewise default to
     * false.
     */
    @Expose
    @SerializedName(value = "signup_time")
    private long signup_time;
    @Expose
    @SerializedName(value = "is_certified_teacher")
    private boolean is_certified_teacher;
    @Expose
    @SerializedName(value = "is_star_teacher")
    private boolean is_star_teacher;
    @Expose
    @SerializedName(value = "user_role")
    private List<String> user_role;

    public TeacherInfo() {
    }

    public TeacherInfo(Long _id) {
        this._id = _id;
    }

    /**
     * Takes twenty-three fields, from _id to mobile. queueConfig, qcloud, user_role, signup_time
     * and both flags are not parameters, so they stay null, 0 or false until their setters run.
     */
    public TeacherInfo(Long _id, Long id, String username, String nickname, String realname, String catalog, String email, String figure_url, Long level, Long exp, Long gem, Long gold, Long completed, Boolean first_login, Long score, String easemob_username, String easemob_password, String updateTime, String log_queue_url, String log_queue_name, String event_queue_url, String event_queue_name, String mobile) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.realname = realname;
        this.catalog = catalog;
        this.email = email;
        this.figure_url = figure_url;
        this.level = level;
        this.exp = exp;
        this.gem = gem;
        this.gold = gold;
        this.completed = completed;
        this.first_login = first_login;
        this.score = score;
        this.easemob_username = easemob_username;
        this.easemob_password = easemob_password;
        this.updateTime = updateTime;
        this.log_queue_url = log_queue_url;
        this.log_queue_name = log_queue_name;
        this.event_queue_url = event_queue_url;
        this.event_queue_name = event_queue_name;
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFigure_url() {
        return figure_url;
    }

    public void setFigure_url(String figure_url) {
        this.figure_url = figure_url;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public Long getExp() {
        return exp;
    }

    public void setExp(Long exp) {
        this.exp = exp;
    }

    public Long getGem() {
        return gem;
    }

    public void setGem(Long gem) {
        this.gem = gem;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getCompleted() {
        return completed;
    }

    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    public Boolean getFirst_login() {
        return first_login;
    }

    public void setFirst_login(Boolean first_login) {
        this.first_login = first_login;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLog_queue_url() {
        return log_queue_url;
    }

    public void setLog_queue_url(String log_queue_url) {
        this.log_queue_url = log_queue_url;
    }

    public String getLog_queue_name() {
        return log_queue_name;
    }

    public void setLog_queue_name(String log_queue_name) {
        this.log_queue_name = log_queue_name;
    }

    public String getEvent_queue_url() {
        return event_queue_url;
    }

    public void setEvent_queue_url(String event_queue_url) {
        this.event_queue_url = event_queue_url;
    }

    public String getEvent_queue_name() {
        return event_queue_name;
    }

    public void setEvent_queue_name(String event_queue_name) {
        this.event_queue_name = event_queue_name;
    }

    public QCloud getQcloud() {
        return qcloud;
    }

    public void setQcloud(QCloud qcloud) {
        this.qcloud = qcloud;
    }

    @Override
    public String toString() {

        // Prints id, the profile strings and counters, the easemob username and password, and the
        // flat queue strings. It leaves out _id, mobile, queueConfig, qcloud, signup_time, both
        // flags and user_role. Strings are quoted without escaping, so a null email prints as
        // "null" in quotes while a null level prints as bare null.
        return "{" +
                "\"id\":" + id +
                ", \"username\": \"" + username + '\"' +
                ", \"nickname\": \"" + nickname + '\"' +
                ", \"realname\": \"" + realname + '\"' +
                ", \"catalog\": \"" + catalog + '\"' +
                ", \"email\": \"" + email + '\"' +
                ", \"figure_url\": \"" + figure_url + '\"' +
                ", \"level\":" + level +
                ", \"exp\":" + exp +
                ", \"gem\":" + gem +
                ", \"gold\":" + gold +
                ", \"completed\":" + completed +
                ", \"first_login\":" + first_login +
                ", \"score\":" + score +
                ", \"easemob_username\": \"" + easemob_username + '\"' +
                ", \"easemob_password\": \"" + easemob_password + '\"' +
                ", \"updateTime\": \"" + updateTime + '\"' +
                ", \"log_queue_url\": \"" + log_queue_url + '\"' +
                ", \"log_queue_name\": \"" + log_queue_name + '\"' +
                ", \"event_queue_url\": \"" + event_queue_url + '\"' +
                ", \"event_queue_name\": \"" + event_queue_name + '\"' +
                '}';

    }

    public QueueConfig getQueueConfig() {
        return queueConfig;
    }

    public void setQueueConfig(QueueConfig queueConfig) {
        this.queueConfig = queueConfig;
    }

    public long getSignup_time() {
        return signup_time;
    }

    public void setSignup_time(long signup_time) {
        this.signup_time = signup_time;
    }

    /**
     * The getter carries the field's own name. Gson reads the field directly rather than getters,
     * so renaming this method does not change the JSON.
     */
    public boolean is_certified_teacher() {
        return is_certified_teacher;
    }

    public void setIs_certified_teacher(boolean is_certified_teacher) {
        this.is_certified_teacher = is_certified_teacher;
    }

    public boolean is_star_teacher() {
        return is_star_teacher;
    }

    public void setIs_star_teacher(boolean is_star_teacher) {
        this.is_star_teacher = is_star_teacher;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it alter this
     * object's roles. Returns null when the list was never set.
     */
    public List<String> getUser_role() {
        return user_role;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setUser_role(List<String> user_role) {
        this.user_role = user_role;
    }
}
