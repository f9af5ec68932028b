/*
 * Four suspend extensions on PlaylistEditorViewModel report candidate counts. Each wraps its own
 * fixed PlaylistCandidateType with the given display and total sizes in a Triple, then emits it
 * into the flow from getCandidateCountFlow(), so collectors can tell which source the counts
 * describe.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.adapter.PlaylistCandidateType

/**
 * These are suspend functions because emit can suspend. The two sizes are passed on unchecked.
 */
internal suspend fun PlaylistEditorViewModel.emitContinueWatchCandidate(
    displaySize: Int,
    totalSize: Int
) {
    getCandidateCountFlow().emit(
        Triple(
            PlaylistCandidateType.ContinueWatch,
            displaySize,
            totalSize
        )
    )
}

internal suspend fun PlaylistEditorViewModel.emitMyListCandidate(
    displaySize: Int,
    totalSize: Int
) {
    getCandidateCountFlow().emit(Triple(PlaylistCandidateType.MyList, displaySize, totalSize))
}

internal suspend fun PlaylistEditorViewModel.emitHistoryCandidate(
    displaySize: Int,
    totalSize: Int
) {
    getCandidateCountFlow().emit(Triple(PlaylistCandidateType.History, displaySize, totalSize))
}

internal suspend fun PlaylistEditorViewModel.emitSearchCandidate(
    displaySize: Int,
    totalSize: Int
) {
    getCandidateCountFlow().emit(Triple(PlaylistCandidateType.Search, displaySize, totalSize))
}
