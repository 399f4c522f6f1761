/*
 * One line of a dialogue, pairing the speaking actor with its script text, both read-only.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 长对话中的一句台词：演员和台词
 */
public class Actors implements Serializable {
    private String actor;
    private String script;

    public String getActor() {
        return actor;
    }

    public String getScript() {
        return script;
    }
}
