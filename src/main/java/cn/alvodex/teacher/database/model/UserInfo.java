/*
 * Carries the teacher profile in two shapes: the object Gson builds from the user reply, and the
 * flat row that the 29-argument constructor and the getters map to columns. Field names match the
 * JSON keys, underscores included, so only queueConfig needs @SerializedName. The row constructor
 * never sets the nested queue and qcloud objects or the user_role list, so an object built from a
 * row has them null.
 */
package cn.alvodex.teacher.database.model;

import cn.alvodex.teacher.model.QcloudConfig;
import cn.alvodex.teacher.model.QueueConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The teacher's profile: the JSON of GET user/me (same keys) and a row of TEACHER_INFO. The nested
 * "queue" and "qcloud" objects and the "user_role" list are not stored; UserHelper.mergeUserConfig
 * copies queue and qcloud into the flat columns.
 */
public class UserInfo implements Serializable {

    /**
     * Fixed, so adding a field keeps older serialized copies readable; changing the number makes
     * those copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * _id is the local row key; id is the user id from the server.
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
    /**
     * Snake-case names match the JSON keys directly, and the accessors keep them, as in
     * getFigure_url; renaming a field changes the key Gson reads.
     */
    @Expose
    private String figure_url;
    /**
     * The easemob name and password are plain text fields, stored and returned exactly as they
     * come.
     */
    @Expose
    private String easemob_username;
    @Expose
    private String easemob_password;
    @Expose
    private String updateTime;
    /**
     * Two endpoint and queue-name pairs, one for logs and one for events, kept as plain columns
     * next to the nested queueConfig.
     */
    @Expose
    private String log_queue_url;
    @Expose
    private String log_queue_name;
    @Expose
    private String event_queue_url;
    @Expose
    private String event_queue_name;
    /**
     * The counters are Long rather than long, so a key missing from the JSON leaves null, and
     * unboxing that null into a long throws NullPointerException.
     */
    @Expose
    private Long level;
    @Expose
    private Long signup_time;
    @Expose
    private Long exp;
    @Expose
    private Long gem;
    @Expose
    private Long gold;
    @Expose
    private Long score;
    @Expose
    private Long completed;
    /**
     * Boolean wrappers for the same reason: test them with Boolean.TRUE.equals(...) rather than by
     * unboxing, which throws on null.
     */
    @Expose
    private Boolean first_login;
    @Expose
    private Boolean is_certified_teacher;
    @Expose
    private Boolean is_star_teacher;
    /**
     * userroles is a single String column beside the user_role list, and nothing in this class
     * converts one into the other.
     */
    @Expose
    private String userroles;
    @Expose
    private String mobile;
    /**
     * Flat qcloud columns kept next to the nested qcloud object.
     */
    @Expose
    private String qcloud_identifier;
    @Expose
    private String qcloud_sign;
    /**
     * Mapped from the JSON key "queue"; because the field name differs, Gson would otherwise look
     * for "queueConfig" and leave this null.
     */
    @Expose
    @SerializedName("queue")
    private QueueConfig queueConfig;
    /**
     * The field name equals the JSON key, so no mapping is needed.
     */
    @Expose
    private QcloudConfig qcloud;
    /**
     * List form of the roles; the row keeps the userroles text instead.
     */
    @Expose
    private List<String> user_role;

    public UserInfo() {
    }

    public UserInfo(Long _id) {
        this._id = _id;
    }

    /**
     * Row constructor: the arguments follow the field order from _id to qcloud_sign, so a new
     * column needs a parameter at the matching position; queueConfig, qcloud and user_role are
     * left null.
     */
    public UserInfo(Long _id, Long id, String username, String nickname, String realname, String catalog, String email, String figure_url, String easemob_username, String easemob_password, String updateTime, String log_queue_url, String log_queue_name, String event_queue_url, String event_queue_name, Long level, Long signup_time, Long exp, Long gem, Long gold, Long score, Long completed, Boolean first_login, Boolean is_certified_teacher, Boolean is_star_teacher, String userroles, String mobile, String qcloud_identifier, String qcloud_sign) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.realname = realname;
        this.catalog = catalog;
        this.email = email;
        this.figure_url = figure_url;
        this.easemob_username = easemob_username;
        this.easemob_password = easemob_password;
        this.updateTime = updateTime;
        this.log_queue_url = log_queue_url;
        this.log_queue_name = log_queue_name;
        this.event_queue_url = event_queue_url;
        this.event_queue_name = event_queue_name;
        this.level = level;
        this.signup_time = signup_time;
        this.exp = exp;
        this.gem = gem;
        this.gold = gold;
        this.score = score;
        this.completed = completed;
        this.first_login = first_login;
        this.is_certified_teacher = is_certified_teacher;
        this.is_star_teacher = is_star_teacher;
        this.userroles = userroles;
        this.mobile = mobile;
        this.qcloud_identifier = qcloud_identifier;
        this.qcloud_sign = qcloud_sign;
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

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public Long getSignup_time() {
        return signup_time;
    }

    public void setSignup_time(Long signup_time) {
        this.signup_time = signup_time;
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

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Long getCompleted() {
        return completed;
    }

    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    /**
     * Returns the wrapper as it is, which may be null.
     */
    public Boolean getFirst_login() {
        return first_login;
    }

    public void setFirst_login(Boolean first_login) {
        this.first_login = first_login;
    }

    public Boolean getIs_certified_teacher() {
        return is_certified_teacher;
    }

    public void setIs_certified_teacher(Boolean is_certified_teacher) {
        this.is_certified_teacher = is_certified_teacher;
    }

    public Boolean getIs_star_teacher() {
        return is_star_teacher;
    }

    public void setIs_star_teacher(Boolean is_star_teacher) {
        this.is_star_teacher = is_star_teacher;
    }

    public String getUserroles() {
        return userroles;
    }

    public void setUserroles(String userroles) {
        this.userroles = userroles;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQcloud_identifier() {
        return qcloud_identifier;
    }

    public void setQcloud_identifier(String qcloud_identifier) {
        this.qcloud_identifier = qcloud_identifier;
    }

    public String getQcloud_sign() {
        return qcloud_sign;
    }

    public void setQcloud_sign(String qcloud_sign) {
        this.qcloud_sign = qcloud_sign;
    }

    /**
     * Null on objects built by the row constructor, or when the JSON has no "queue" key.
     */
    public QueueConfig getQueueConfig() {
        return queueConfig;
    }

    public void setQueueConfig(QueueConfig queueConfig) {
        this.queueConfig = queueConfig;
    }

    public QcloudConfig getQcloud() {
        return qcloud;
    }

    public void setQcloud(QcloudConfig qcloud) {
        this.qcloud = qcloud;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show up on this object.
     */
    public List<String> getUser_role() {
        return user_role;
    }

    /**
     * Stores the caller's list as it is, so later changes to that list show through getUser_role.
     */
    public void setUser_role(List<String> user_role) {
        this.user_role = user_role;
    }

}
