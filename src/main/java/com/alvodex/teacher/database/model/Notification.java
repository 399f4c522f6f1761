/*
 * Gives the com model tree a Notification type that adds no fields or behaviour of its own; both
 * constructors hand straight to Notification2.
 */
package com.alvodex.teacher.database.model;

import cn.alvodex.teacher.database.model.Notification2;

/**
 * A notification as the com NotificationDao stores it in Teacher.db: the cn Notification2 (id, type,
 * body, with source and target from the server) under the name the com tree uses.
 */
public class Notification extends Notification2 {

    private static final long serialVersionUID = 1L;

    public Notification() {
    }

    /**
     * Passes _id, id, type and body unchanged to the four-argument Notification2 constructor.
     */
    public Notification(Long _id, String id, String type, String body) {
        super(_id, id, type, body);
    }
}
