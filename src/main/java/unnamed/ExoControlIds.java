/*
 * Holds one static integer identifier constant, exo_controls_playback_speeds.
 */
package unnamed;

public final class ExoControlIds {
    public static final int exo_controls_playback_speeds = 2130903047;
}
