package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 腾讯云账号（identifier）和签名
 */
public class QCloud implements Serializable {
    private String identifier;
    private String sign;

    public String getIdentifier() {
        return identifier;
    }

    public String getSign() {
        return sign;
    }
}
