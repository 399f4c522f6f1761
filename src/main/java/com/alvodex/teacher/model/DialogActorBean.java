/*
 * Serializable data object for one actor's line in a dialog. It holds the script, its translation,
 * an audio string, a note, and a list of ScriptSegments. Each field is a plain value, set and read
 * through accessors, with no checks, so every field is null until set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class DialogActorBean implements Serializable{
    private String actor;
    private String script;
    private String  translation;
    private String audio;
    private String note_text;
    /**
     * The snake_case names script_segments and note_text are kept in their getters and setters
     * too.
     */
    private List<ScriptSegments> script_segments;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public List<ScriptSegments> getScript_segments() {
        return script_segments;
    }

    public void setScript_segments(List<ScriptSegments> script_segments) {
        this.script_segments = script_segments;
    }

    public String getNote_text() {
        return note_text;
    }

    public void setNote_text(String note_text) {
        this.note_text = note_text;
    }

    @Override
    public String toString() {
        // Each string is printed in single quotes and the segment list through its own toString,
        // so a null appears as 'null' or null.
        return "DialogActorBean{" +
                "actor='" + actor + '\'' +
                ", script='" + script + '\'' +
                ", translation='" + translation + '\'' +
                ", audio='" + audio + '\'' +
                ", note_text='" + note_text + '\'' +
                ", script_segments=" + script_segments +
                '}';
    }
}
