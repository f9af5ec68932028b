/*
 * Wraps the single enabled flag of TryMeTicketMore, fixed at construction and read back by
 * isEnabled.
 */
package com.zentevia.asiaplay.cloud.model;

/**
 * The values of TryMeTicketMore, with value equality.
 */
abstract class $AutoValue_TryMeTicketMore extends TryMeTicketMore {
    private final boolean enabledParam;

    $AutoValue_TryMeTicketMore(
            boolean enabledParam) {
        this.enabledParam = enabledParam;
    }

    @Override
    public boolean isEnabled() {
        return enabledParam;
    }

    @Override
    public String toString() {
        return "TryMeTicketMore{"
                + "enabledParam=" + enabledParam
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TryMeTicketMore) {
            TryMeTicketMore that = (TryMeTicketMore) o;
            // Any TryMeTicketMore with the same isEnabled answer is equal.
            return this.enabledParam == that.isEnabled();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one flag the hash is 1 times 1000003 xored with 1231 or 1237, giving 1001100 when
        // enabled and 1001110 when not.
        int h = 1;
        h *= 1000003;
        h ^= enabledParam ? 1231 : 1237;
        return h;
    }
}
