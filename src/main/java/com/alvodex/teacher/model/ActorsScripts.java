/*
 * Serializable holder for one list of Actors, read and written through plain accessors. CourseJson
 * keeps a list of these as its scenes.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class ActorsScripts implements Serializable{
    private List<Actors> scripts;

    public List<Actors> getScripts() {
        return scripts;
    }

    public void setScripts(List<Actors> scripts) {
        this.scripts = scripts;
    }

    @Override
    public String toString() {
        return "ActorsScripts{" +
                "scripts=" + scripts +
                '}';
    }
}
