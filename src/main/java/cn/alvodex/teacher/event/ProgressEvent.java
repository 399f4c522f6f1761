/*
 * An event object that carries playback progress; it is filled by its setters and read through
 * getProgress.
 */
package cn.alvodex.teacher.event;

/**
 * Playback progress of the video player: the played fraction (0..1) and the position in
 * milliseconds, rounded to whole seconds.
 */
public class ProgressEvent {

  /**
   * A float fraction, so 0.5 means half of the video has been played.
   */
  private float progress;
  private long position;

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = progress;
  }

  public void setPosition(long position) {
    this.position = position;
  }
}
