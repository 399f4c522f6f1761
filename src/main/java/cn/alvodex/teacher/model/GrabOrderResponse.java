/*
 * Serializable result of a grab request that holds only the numeric code.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Result of grabbing a work order (code 0: success).
 */
@Data
public class GrabOrderResponse implements Serializable {
    private int code;
}
