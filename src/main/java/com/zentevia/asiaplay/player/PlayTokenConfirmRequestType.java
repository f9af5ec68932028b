/*
 * Two kinds of play-token confirm request: ENSURE and UPDATE.
 */
package com.zentevia.asiaplay.player;

public enum PlayTokenConfirmRequestType {

    ENSURE, UPDATE;

    public static PlayTokenConfirmRequestType[] allValues() {
        return new PlayTokenConfirmRequestType[]{ENSURE, UPDATE};
    }
}
