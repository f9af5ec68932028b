package com.zentevia.asiaplay.activity;

import unnamed.ev2;
import unnamed.gd2;

/**
 * Each section carries a lowercase key that getValue returns, for example ChatRoom gives
 * "chat_room", which differs from name().
 */
public enum PlayerSection {
    Player("player"),
    ChatRoom("chat_room"),
    Epg("epg");

    private static final gd2<PlayerSection> entries;
    public static final Companion Companion;
    private final String value;

    static {
        // Built once, in declaration order, from values().
        entries = ev2.a(values());
        Companion = new Companion();
    }

    private PlayerSection(final String value) {
        this.value = value;
    }
    public static gd2<PlayerSection> getEntries() {
        return PlayerSection.entries;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion
    {
    }
}
