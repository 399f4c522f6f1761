/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.alvodex.teacher.event;

/**
 * @Description 生成口令
 */
public class GeneratePasscodeEvent {

    public GeneratePasscodeEvent() {
    }
}
