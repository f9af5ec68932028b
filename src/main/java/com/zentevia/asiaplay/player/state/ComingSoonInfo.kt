package com.zentevia.asiaplay.player.state

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import java.util.Date

/**
 * 即將上線資訊
 * @param program 節目資訊
 * @param publishDate 上線日期
 */
data class ComingSoonInfo(
    val program: GenericProgramModel,
    val publishDate: Date?,
    val isNotifyMe: Boolean
) {
    /**
     * Never null: an absent program id gives an empty string.
     */
    val programId: String
        get() = program.id.orEmpty()
}
