/* Stand-in for ijkplayer (not served here): a media player, named only as a type. */
package tv.danmaku.ijk.media.player;

/**
 * Declares no methods, unlike ijkplayer's playback interface.
 */
public interface IMediaPlayer {
}
