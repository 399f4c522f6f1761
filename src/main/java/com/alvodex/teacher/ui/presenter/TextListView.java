package com.alvodex.teacher.ui.presenter;

/**
 * changeAlias takes the friend's id and the new alias.
 */
public interface TextListView {

    void deleteFriend(String id);

    void changeAlias(String id, String alias);
}
