/*
 * Sends the contact and friendship requests: building friendships, listing contacts, searching,
 * adding, accepting or rejecting, deleting and renaming friends. Each method creates an HttpApi,
 * attaches the token read at call time and enqueues one asynchronous request. Every method uses
 * the string adapter with a StringCallback except getContact, which uses the Rx Gson adapter so
 * its callback receives a parsed list of EMChatUser.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * Faq常见问题
 */
public class FaqInteractors {

    /**
     * 建立好友关系
     *
     * @param buildFriendshipListener
     */
    public void buildFriendship(StringCallback buildFriendshipListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // No argument is sent besides the token.
        Call<String> call = httpApi.buildFriendship(TeacherApplication.token());
        call.enqueue(buildFriendshipListener);
    }

    /**
     * 获取联系人
     *
     * @param getFaqDataListener
     */
    public void getContact(GsonCallback<List<EMChatUser>> getFaqDataListener) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // The first argument is a fixed false that callers cannot change.
        Call<List<EMChatUser>> call = httpApi.getContact(false, TeacherApplication.token());
        call.enqueue(getFaqDataListener);
    }

    /**
     * 添加联系人
     *
     * @param userID
     * @param message
     * @param addFriendListener
     */
    public void addFriend(String userID, String message, StringCallback addFriendListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // userID and message are forwarded as given; an empty message is not filtered here.
        Call<String> call = httpApi.addFriend(userID, message, TeacherApplication.token());
        call.enqueue(addFriendListener);
    }

    /**
     * 删除好友
     *
     * @param userID
     * @param deleteFriendListener
     */
    public void deleteFriend(String userID, StringCallback deleteFriendListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        Call<String> call = httpApi.deleteFriend(userID, TeacherApplication.token());
        call.enqueue(deleteFriendListener);
    }

    /**
     * 搜索新好友
     *
     * @param keyWord
     * @param currentPage
     * @param searchFriendListener
     */
    public void searchNewFriend(String keyWord, int currentPage, StringCallback searchFriendListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // currentPage is forwarded unchanged, so the caller chooses the page numbering and gets
        // the next page by calling again with a new value.
        Call<String> call = httpApi.searchFriend(keyWord, currentPage, TeacherApplication.token());
        call.enqueue(searchFriendListener);
    }

    /**
     * 接受/拒绝好友
     * @param userID
     * @param status
     * @param message
     * @param agreeAddFriendListener
     */
    public void agreeAddFriend(String userID, String status, String message, StringCallback agreeAddFriendListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // status is a free-form string sent as given, and the same method either accepts or
        // rejects depending on that value.
        Call<String> call = httpApi.agreeAddFriend(userID, status, message, TeacherApplication.token());
        call.enqueue(agreeAddFriendListener);
    }

    /**
     * 更换昵称
     * @param userID
     * @param alias
     * @param changeAliasListener
     */
    public void changeAlias(String userID, String alias, StringCallback changeAliasListener) {
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        // alias is sent as given, and userID names the contact whose alias changes.
        Call<String> call = httpApi.changeAlias(userID, alias, TeacherApplication.token());
        call.enqueue(changeAliasListener);
    }

}
