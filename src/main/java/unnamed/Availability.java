/*
 * Maps each availability state to the upper-case string kept in value and returned by getValue;
 * the empty Companion and the entries list add no behaviour of their own.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Availability {
    Playable("PLAYABLE"),
    PayRequired("PAY_REQUIRED"),
    Redeemable("REDEEMABLE"),
    LoginRequired("LOGIN_REQUIRED"),
    Unavailable("UNAVAILABLE"),
    NotSupported("NOT_SUPPORTED");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;

    public static final class Companion {
    }

    Availability(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
