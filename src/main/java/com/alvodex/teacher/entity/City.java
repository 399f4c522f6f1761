package com.alvodex.teacher.entity;

import java.io.Serializable;

/**
 * 口语测评可选的城市
 */
public class City implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
