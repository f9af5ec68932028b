/*
 * Declares synchronous reads for the user's saved programs, continue-watching list and video list,
 * mostly paged by offset and limit. getProgramsByIds resolves a list of ids in one call, while
 * getProgramsPage pages over a given id list. Every result comes wrapped in a
 * CommonApiResultCompact with a nullable payload.
 */
package com.zentevia.asiaplay.datasource

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model.VideoListResponse
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElementListResponse
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms

interface MyListDataSource {
    fun getMyList(offset: Int, limit: Int): CommonApiResultCompact<GqlMyListConnection?>
    fun getProgramsByIds(ids: List<String>): CommonApiResultCompact<List<GqlProgram?>?>
    fun searchMyList(searchKey: String, offset: Int, limit: Int): CommonApiResultCompact<GqlSearchPrograms?>
    fun getProgramsPage(ids: List<String>, offset: Int, limit: Int): CommonApiResultCompact<GqlPrograms?>
    fun getContinueWatchList(offset: Int, limit: Int): CommonApiResultCompact<UserContinueWatchListElementListResponse?>
    fun getVideoList(offset: Int, limit: Int): CommonApiResultCompact<VideoListResponse?>

}
