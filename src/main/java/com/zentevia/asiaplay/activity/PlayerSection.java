/*
 * Names the three sections of the player screen, each paired with a lowercase string that getValue
 * returns. For example, ChatRoom gives chat_room.
 */
package com.zentevia.asiaplay.activity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PlayerSection {
    Player("player"),
    ChatRoom("chat_room"),
    Epg("epg");

    private static final EnumEntries<PlayerSection> entries;
    public static final Companion Companion;
    private final String value;

    static {
        // entries is built once from values() in declaration order, so getEntries lists Player,
        // ChatRoom, Epg.
        entries = EnumEntriesKt.enumEntries(values());
        Companion = new Companion();
    }

    private PlayerSection(final String value) {
        this.value = value;
    }
    public static EnumEntries<PlayerSection> getEntries() {
        return PlayerSection.entries;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion
    {
    }
}
