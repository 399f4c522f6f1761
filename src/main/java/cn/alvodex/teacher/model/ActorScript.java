/*
 * A Lombok @Data bean pairing an actor with one script line, with generated accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One line of a long dialog: the actor who speaks it and the script text.
 */
@Data
public class ActorScript implements Serializable {
    private String actor;
    private String script;
}
