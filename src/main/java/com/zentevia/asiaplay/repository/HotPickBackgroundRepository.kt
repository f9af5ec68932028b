/*
 * Holds one process-wide background config built from the first movie or series in a video list;
 * clear resets it to null.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType

/**
 * 全站共享背景資料來源
 */
object HotPickBackgroundRepository {

    var backgroundConfig: BackgroundConfig? = null
        private set

    fun clear() {
        backgroundConfig = null
    }

    fun updateFromVideoList(videoList: List<GenericProgramModel>) {
        val program = videoList.firstOrNull {
            it.type == GenericResourceType.MOVIE.type || it.type == GenericResourceType.SERIES.type
        } ?: return
        backgroundConfig = BackgroundConfig.BackgroundConfigFactory.create(program)
    }
}
