/*
 * Holds the result of a signature request: an error message, the urlSig value, and two long times
 * named initTime and expireTime. It has plain accessors and no logic. The class never compares the
 * two times, and both read 0 until set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class TIMSign implements Serializable {

    private String errMessage;
    private String urlSig;
    private long expireTime;
    private long initTime;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public void setUrlSig(String urlSig) {
        this.urlSig = urlSig;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    /**
     * Prints all four fields, with the times as raw long values.
     */
    @Override
    public String toString() {
        return "TIMSign{" +
                "errMessage='" + errMessage + '\'' +
                ", urlSig='" + urlSig + '\'' +
                ", expireTime=" + expireTime +
                ", initTime=" + initTime +
                '}';
    }
}
