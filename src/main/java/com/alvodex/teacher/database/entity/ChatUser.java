/*
 * Holds one chat contact as the user DAO stores it and as Gson maps it; every field carries
 * @Expose, so a Gson that requires it still includes all twelve. Beyond getters and setters it has
 * only toString, which builds a JSON-like string by hand.
 */
package com.alvodex.teacher.database.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChatUser implements Serializable {
    @Expose
    private Long _id;
    @Expose
    private String id;
    @Expose
    private String username;
    @Expose
    private String nickname;
    @Expose
    private String real_name;
    @Expose
    private String figure_url;
    @Expose
    private String easemob_username;
    @Expose
    private String type;
    @Expose
    private String friend_from;
    @Expose
    private String alias;
    @Expose
    private String sort_letters;
    @Expose
    private String user_type;

    /**
     * A fixed UID keeps the serialized form readable after fields change; missing fields
     * deserialize as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field null, including _id.
     */
    public ChatUser() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ChatUser(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments follow field declaration order; since eleven are Strings, swapping two still
     * compiles.
     */
    public ChatUser(Long _id, String id, String username, String nickname, String real_name, String figure_url, String easemob_username, String type, String friend_from, String alias, String sort_letters, String user_type) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.real_name = real_name;
        this.figure_url = figure_url;
        this.easemob_username = easemob_username;
        this.type = type;
        this.friend_from = friend_from;
        this.alias = alias;
        this.sort_letters = sort_letters;
        this.user_type = user_type;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFriend_from() {
        return friend_from;
    }

    public void setFriend_from(String friend_from) {
        this.friend_from = friend_from;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSort_letters() {
        return sort_letters;
    }

    public void setSort_letters(String sort_letters) {
        this.sort_letters = sort_letters;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Built by concatenation, not Gson, so @Expose has no effect here and _id is left out. A
        // null field prints as the quoted text "null", e.g. a null alias gives "alias": "null".
        String json = "{\"id\": \"" + id +
                "\", \"username\": \"" + username +
                "\", \"nickname\": \"" + nickname +
                "\", \"real_name\": \"" + real_name +
                "\", \"figure_url\": \"" + figure_url +
                "\", \"easemob_username\": \"" + easemob_username +
                "\", \"type\": \"" + type +
                "\", \"friend_from\": \"" + friend_from +
                "\", \"alias\": \"" + alias +
                "\", \"sort_letters\": \"" + sort_letters +
                "\", \"user_type\": \"" + user_type + "\"}";
        return json;
    }

}
