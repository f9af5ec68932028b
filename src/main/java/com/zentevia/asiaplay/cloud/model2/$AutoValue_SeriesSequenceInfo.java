/*
 * Holds a SeriesSequenceInfo's season list and series id in final fields, set once by the
 * package-private constructor, and gives the type value equality. The list is kept by reference.
 * equals and hashCode go through List.equals and List.hashCode into each season's own methods, so
 * two series are equal only when every season and every episode matches, in order.
 */
package com.zentevia.asiaplay.cloud.model2;

import java.util.List;

/**
 * The values of SeriesSequenceInfo, with value equality.
 */
abstract class $AutoValue_SeriesSequenceInfo extends SeriesSequenceInfo {
    private final List<SeasonSeqItem> seasons;
    private final String seriesId;

    $AutoValue_SeriesSequenceInfo(
            List<SeasonSeqItem> seasons,
            String seriesId) {
        this.seasons = seasons;
        this.seriesId = seriesId;
    }

    @Override
    public List<SeasonSeqItem> seasons() {
        return seasons;
    }

    @Override
    public String seriesId() {
        return seriesId;
    }

    @Override
    public String toString() {
        return "SeriesSequenceInfo{"
                + "seasons=" + seasons
                + ", seriesId=" + seriesId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeriesSequenceInfo) {
            SeriesSequenceInfo that = (SeriesSequenceInfo) o;
            return (this.seasons == null ? that.seasons() == null : this.seasons.equals(that.seasons()))
                    && (this.seriesId == null ? that.seriesId() == null : this.seriesId.equals(that.seriesId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes seasons first, then seriesId; with both null, h = 1000003 * 1000003, which wraps
        // to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= seasons == null ? 0 : seasons.hashCode();
        h *= 1000003;
        h ^= seriesId == null ? 0 : seriesId.hashCode();
        return h;
    }
}
