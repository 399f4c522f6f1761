/*
 * Carries no data; receivers react to its type alone.
 */
package com.alvodex.teacher.event;

/**
 * @Description 刷新口令
 */
public class RefreshPasscodeEvent {

    public RefreshPasscodeEvent() {
    }
}
