/*
 * Serializable pair of a live SDK user identifier and its signature string.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Tencent cloud (live SDK) identifier and signature of the user.
 */
@Data
public class QcloudConfig implements Serializable {
    private String identifier;
    private String sign;
}
