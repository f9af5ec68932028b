/*
 * Declares synchronous channel lookups: server time, one genre or all genres, packages, summaries
 * for a list of ids, and a single channel program. Each returns a CommonApiResultCompact whose
 * payload may be null.
 */
package com.zentevia.asiaplay.datasource

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ChannelProgram
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummaryConnection
import com.zentevia.asiaplay.cloud.models.GqlChannelGenre
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage
import java.util.Date

interface ChannelProgramDataSource {
    fun getServerTime(): CommonApiResultCompact<Date?>
    fun getChannelGenre(channelGenreId: String): CommonApiResultCompact<GqlChannelGenre?>
    fun getChannelPackages(): CommonApiResultCompact<GqlChannelPackage?>
    fun getChannelSummaries(ids: List<String>): CommonApiResultCompact<GqlChannelSummaryConnection?>
    fun getChannelProgram(id: String): CommonApiResultCompact<ChannelProgram?>
    fun getChannelGenres(): CommonApiResultCompact<List<GqlChannelGenre?>?>
}
