/*
 * Orders chat users by their sort letter, placing "@" before every other letter and "#" after
 * every other letter, with all other letters in plain string order.
 */
package com.alvodex.teacher.utils.tools;

import com.alvodex.teacher.database.model.EMChatUser;

import java.util.Comparator;

/**
 * 分拣拼音
 */
public class PinyinComparator implements Comparator<EMChatUser> {

    @Override
    public int compare(EMChatUser lhs, EMChatUser rhs) {
        if (lhs.getSort_letters().equals(rhs.getSort_letters())) {
            return 0;
        } else if (lhs.getSort_letters().equals("@") || rhs.getSort_letters().equals("#")) {
            return -1;
        } else if (lhs.getSort_letters().equals("#") || rhs.getSort_letters().equals("@")) {
            return 1;
        } else {
            return lhs.getSort_letters().compareTo(rhs.getSort_letters());
        }
    }
}
