/*
 * Serializable bean for one actor's dialogue line, holding the audio, actor name, script,
 * translation, note text and a list of ScriptSegment parts. Each field has a plain getter and
 * setter, and snake_case fields such as note_text carry their underscores into names like
 * getNote_text.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class DialogActorBean implements Serializable {
    private String audio;// 音频
    private String actor;// 演员名称
    private String script;// 台词
    private String translation;// 翻译
    private String note_text;// 注释
    private List<ScriptSegment> script_segments;// 分段台词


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

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean; it is null
     * until set.
     */
    public List<ScriptSegment> getScript_segments() {
        return script_segments;
    }

    public void setScript_segments(List<ScriptSegment> script_segments) {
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
        // Prints actor before audio, which is not the field order, and shows the segments through
        // List.toString.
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
