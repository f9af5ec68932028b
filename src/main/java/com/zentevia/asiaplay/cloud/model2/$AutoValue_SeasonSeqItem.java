/*
 * Keeps a SeasonSeqItem's season number, id and episode list in final fields, set once by the
 * package-private constructor, and gives the type value equality. The constructor stores the list
 * reference as given, so changing that list later also changes this value's equals and hash
 * results. equals checks seasonSeq first, then seasonId and episodes, each null-aware.
 */
package com.zentevia.asiaplay.cloud.model2;

import java.util.List;

/**
 * The values of SeasonSeqItem, with value equality.
 */
abstract class $AutoValue_SeasonSeqItem extends SeasonSeqItem {
    private final int seasonSeq;
    private final String seasonId;
    private final List<EpisodeSeqItem> episodes;

    $AutoValue_SeasonSeqItem(
            int seasonSeq,
            String seasonId,
            List<EpisodeSeqItem> episodes) {
        this.seasonSeq = seasonSeq;
        this.seasonId = seasonId;
        this.episodes = episodes;
    }

    @Override
    public int seasonSeq() {
        return seasonSeq;
    }

    @Override
    public String seasonId() {
        return seasonId;
    }

    @Override
    public List<EpisodeSeqItem> episodes() {
        return episodes;
    }

    @Override
    public String toString() {
        return "SeasonSeqItem{"
                + "seasonSeq=" + seasonSeq
                + ", seasonId=" + seasonId
                + ", episodes=" + episodes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeasonSeqItem) {
            SeasonSeqItem that = (SeasonSeqItem) o;
            return this.seasonSeq == that.seasonSeq()
                    && (this.seasonId == null ? that.seasonId() == null : this.seasonId.equals(that.seasonId()))
                    && (this.episodes == null ? that.episodes() == null : this.episodes.equals(that.episodes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the other value classes: multiply by 1000003, then XOR in the next
        // field; a null id or a null list contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= seasonSeq;
        h *= 1000003;
        h ^= seasonId == null ? 0 : seasonId.hashCode();
        h *= 1000003;
        h ^= episodes == null ? 0 : episodes.hashCode();
        return h;
    }
}
