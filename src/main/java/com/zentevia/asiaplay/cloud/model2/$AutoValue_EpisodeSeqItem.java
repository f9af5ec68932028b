/*
 * Stores the two values of an EpisodeSeqItem in final fields, set once by the package-private
 * constructor, and gives the type value semantics. equals and hashCode use episodeId, compared in
 * a null-aware way, and episodeNumber, and toString lists both. equals accepts any EpisodeSeqItem
 * and reads the other side through its accessors.
 */
package com.zentevia.asiaplay.cloud.model2;

/**
 * The values of EpisodeSeqItem, with value equality.
 */
abstract class $AutoValue_EpisodeSeqItem extends EpisodeSeqItem {
    private final String episodeId;
    private final int episodeNumber;

    $AutoValue_EpisodeSeqItem(
            String episodeId,
            int episodeNumber) {
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
    }

    @Override
    public String episodeId() {
        return episodeId;
    }

    @Override
    public int episodeNumber() {
        return episodeNumber;
    }

    @Override
    public String toString() {
        return "EpisodeSeqItem{"
                + "episodeId=" + episodeId
                + ", episodeNumber=" + episodeNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EpisodeSeqItem) {
            EpisodeSeqItem that = (EpisodeSeqItem) o;
            // A null episodeId equals only another null; otherwise String.equals compares the
            // text.
            return (this.episodeId == null ? that.episodeId() == null : this.episodeId.equals(that.episodeId()))
                    && this.episodeNumber == that.episodeNumber();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs in each field; for a null id and episode 2,
        // h = 1000003, then 1000003 * 1000003 wraps to -721379959, and XOR 2 gives -721379957.
        int h = 1;
        h *= 1000003;
        h ^= episodeId == null ? 0 : episodeId.hashCode();
        h *= 1000003;
        h ^= episodeNumber;
        return h;
    }
}
