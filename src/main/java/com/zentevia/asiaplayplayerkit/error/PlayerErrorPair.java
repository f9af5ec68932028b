package com.zentevia.asiaplayplayerkit.error;

/**
 * An error code with its message, as the player reports errors to its listeners.
 */
public class PlayerErrorPair {
    public String code;
    public String message;

    public PlayerErrorPair() {
    }

    public PlayerErrorPair(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
