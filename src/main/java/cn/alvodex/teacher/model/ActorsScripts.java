/*
 * A Lombok @Data bean wrapping the ordered list of script lines of one scene.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One scene of a long dialog, as the lines of its actors.
 */
@Data
public class ActorsScripts implements Serializable {
    private List<ActorScript> scripts;
}
