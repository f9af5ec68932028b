/*
 * Value object that pairs a display title with a playback speed rate; equality, hashing and
 * toString all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlaySpeedRate {

    public final String title;

    public final float rate;

    public PlaySpeedRate(String title, float rate) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.rate = rate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaySpeedRate)) {
            return false;
        }
        PlaySpeedRate other = (PlaySpeedRate) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which plain ==
        // would not do.
        return Float.compare(this.rate, other.rate) == 0;
    }

    public final int hashCode() {
        // Hash is the title hash times 31 plus the rate's bit pattern, so 0.0f and -0.0f hash
        // apart, in line with equals.
        return Float.floatToIntBits(this.rate) + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "PlaySpeedRate(title=" + this.title + ", rate=" + this.rate + ")";
    }
}
