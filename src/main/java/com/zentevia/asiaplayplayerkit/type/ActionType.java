/*
 * Player event kinds whose toString returns a lowercase label instead of the constant name; for
 * example, SPEED_RATE gives "speedrate" and MBR gives "mbr".
 */
package com.zentevia.asiaplayplayerkit.type;

public enum ActionType {
    PLAY("play"),
    PAUSE("pause"),
    READY("ready"),
    STOP("stop"),
    START("start"),
    END("end"),
    BUFFERING("buffering"),
    SEEK("seek"),
    SPEED_RATE("speedrate"),
    SUBTITLE("subtitle"),
    AUDIO("audio"),
    MBR("mbr"),
    CAST("cast"),
    ACTION("action"),
    TIMELINE("timeline");

    private final String name;

    ActionType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
