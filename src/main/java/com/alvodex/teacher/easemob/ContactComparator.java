/*
 * Orders ChatUser entries by sort letter for the contact list, treating a null letter as "#".
 */
package com.alvodex.teacher.easemob;

import com.alvodex.teacher.database.entity.ChatUser;

import java.util.Comparator;

/**
 * 按拼音字母排序联系人: "@" first, "#" last, the others by their sort letters.
 */
public class ContactComparator implements Comparator<ChatUser> {

    @Override
    public int compare(ChatUser lhs, ChatUser rhs) {
        String l = lhs.getSort_letters() == null ? "#" : lhs.getSort_letters();
        String r = rhs.getSort_letters() == null ? "#" : rhs.getSort_letters();
        if (l.equals(r)) {
            return 0;
        }
        // Checked before the "#" case, so "@" against "#" gives -1, and "B" against "#" also gives
        // -1.
        if (l.equals("@") || r.equals("#")) {
            return -1;
        }
        if (l.equals("#") || r.equals("@")) {
            return 1;
        }
        return l.compareTo(r);
    }
}
