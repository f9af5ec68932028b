package unnamed;

/**
 * Marks the menus shown over a player (subtitle and audio, season and episode pickers): the player
 * records whether it was playing when the first one opens and resumes when the last one closes.
 */
public interface PlayerMenuHost {
}
