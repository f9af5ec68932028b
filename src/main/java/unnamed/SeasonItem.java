/*
 * Immutable value object for one season: id, number, title and episode count. Equality and hashing
 * use all four fields, and toString prints them in data-class form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonItem {

    public final String seasonId;

    public final int seasonNumber;

    public final String seasonTitle;

    public final int totalEpisodes;

    public SeasonItem(String str, int i, String str2, int i2) {
        // Only the title is null-checked; seasonId may be null, and equals and hashCode handle
        // that.
        Intrinsics.checkNotNullParameter(str2, "seasonTitle");
        this.seasonId = str;
        this.seasonNumber = i;
        this.seasonTitle = str2;
        this.totalEpisodes = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonItem)) {
            return false;
        }
        SeasonItem seasonItem = (SeasonItem) obj;
        // Intrinsics.areEqual treats two null ids as equal.
        return Intrinsics.areEqual(this.seasonId, seasonItem.seasonId) && this.seasonNumber == seasonItem.seasonNumber && Intrinsics.areEqual(this.seasonTitle, seasonItem.seasonTitle) && this.totalEpisodes == seasonItem.totalEpisodes;
    }

    @Override
    public final int hashCode() {
        // A null seasonId contributes 0. The id and number are folded with factor 31 before the
        // title is mixed in, and the episode count is added last.
        return Formatter.hashWith((((this.seasonId == null ? 0 : this.seasonId.hashCode()) * 31) + this.seasonNumber) * 31, 31, this.seasonTitle) + this.totalEpisodes;
    }

    @Override
    public final String toString() {
        return StringBuilders.of(this.seasonNumber, "SeasonItem(seasonId=", this.seasonId, ", seasonNumber=", ", seasonTitle=")
                .append(this.seasonTitle).append(", totalEpisodes=").append(this.totalEpisodes).append(")").toString();
    }
}
