/*
 * One line of a dialogue as four mutable strings: the speaking actor, the script, its translation
 * and note text. None of its fields carry @Expose, so a Gson instance that excludes unmarked
 * fields would write none of them and leave all four null when parsing.
 */
package cn.selvonia.model;

import java.io.Serializable;

public class DialogActorBean implements Serializable {
    private String actor;
    private String script;
    private String translation;

    private String note_text;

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

    public String getNote_text() {
        return note_text;
    }

    public void setNote_text(String note_text) {
        this.note_text = note_text;
    }

    @Override
    public String toString() {
        // Prints all four fields, showing null for any that were never set.
        return "DialogActorBean{" +
                "actor='" + actor + '\'' +
                ", script='" + script + '\'' +
                ", translation='" + translation + '\'' +
                ", note_text='" + note_text + '\'' +
                '}';
    }
}
