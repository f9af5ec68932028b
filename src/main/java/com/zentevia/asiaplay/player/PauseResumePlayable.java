/*
 * Declares an empty marker interface with no methods in the player package.
 */
package com.zentevia.asiaplay.player;

public interface PauseResumePlayable {

}
