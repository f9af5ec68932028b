package com.zentevia.asiaplay.adapter

/**
 * Episode page information
 */
class EpisodePageInfo(val id: String, val title : String, val coverUrl: String?, val sequenceNumber: Int) {

    /**
     * @param other should be [EpisodePageInfo]
     * @return a [Boolean]. true if we can find same [id],
     * [title], [coverUrl] and [sequenceNumber].
     */
    override fun equals(other: Any?): Boolean = when {
        // Equality uses all four fields, and a null coverUrl only equals another null.
        this === other -> true
        other !is EpisodePageInfo -> false
        id != other.id -> false
        title != other.title -> false
        coverUrl != other.coverUrl -> false
        else -> sequenceNumber == other.sequenceNumber
    }

    /**
     * Hashes the same four fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null coverUrl contributes 0 to the hash.
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + sequenceNumber
        return result
    }

    override fun toString(): String {
        return "EpisodePageInfo(id=$id, title=$title, coverUrl=$coverUrl, sequenceNumber=$sequenceNumber)"
    }
}
