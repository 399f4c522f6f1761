/*
 * Same actor, script and translation strings as DialogActorBean, with an audio string in place of
 * the note text; all four are mutable and none carry @Expose.
 */
package cn.selvonia.model;

import java.io.Serializable;

public class PictureDialogActorBean implements Serializable {
    private String actor;
    private String script;
    private String translation;
    /**
     * An expose-only Gson never fills this, so it stays null unless setAudio is called.
     */
    private String audio;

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

    @Override
    public String toString() {
        return "PictureDialogActorBean{" +
                "actor='" + actor + '\'' +
                ", script='" + script + '\'' +
                ", translation='" + translation + '\'' +
                ", audio='" + audio + '\'' +
                '}';
    }
}
