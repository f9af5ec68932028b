/*
 * Turns a personal playlist's save counts into a create result, choosing either an over-limit or a
 * create-new reaction.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.modelutils.isSaveLimitReached

fun PersonalPlaylistInfo.toCreateResult(): SocialPlaylistRequestCreateResult {
    // Only isSaveLimitReached decides the reaction; saves and maxSaves are passed on in both
    // cases.
    val reaction = if (this.isSaveLimitReached()) {
        SocialPlaylistRequestCreateReaction.OVER_LIMIT
    } else {
        SocialPlaylistRequestCreateReaction.CREATE_NEW
    }

    return SocialPlaylistRequestCreateResult(
        reaction = reaction,
        currentSize = saves,
        maxSize = maxSaves
    )
}
