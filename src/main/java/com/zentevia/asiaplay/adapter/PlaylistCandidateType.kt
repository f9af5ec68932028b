package com.zentevia.asiaplay.adapter

/**
 * The tabs of the playlist editor's "add videos" sheet, in page order: search, continue
 * watching, watch history and my list.
 */
enum class PlaylistCandidateType {
    Search,
    ContinueWatch,
    History,
    MyList;

    companion object {
        fun fromPosition(position: Int): PlaylistCandidateType = entries[position]
    }
}
