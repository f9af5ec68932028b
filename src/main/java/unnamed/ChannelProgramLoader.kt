package unnamed

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

class ChannelProgramLoader(val repository: ChannelPackageCache) {

    suspend fun fetchChannelList(categoryId: String): ChannelListResult {
        // Any error list or exception turns the result into a network failure, even when channels
        // came back.
        val (channels, errors, expt) = repository.getChannelsForCategory(categoryId)
        return if (errors == null && expt == null) {
            // A null channel list with no errors is a success with an empty list.
            ChannelListResult.Success(channels ?: emptyList())
        } else {
            ChannelListResult.Failure(ChannelErrorKind.NetworkApi)
        }
    }

    /**
     * Find the current channel from the current stored channel list.
     * An outdated stored channel list is reloaded first.
     * If the channel is not found, calls ChannelProgramFetchCoroutine to load by independent API.
     *
     * @param channelId Channel Program [ChannelProgramDataModel.id]
     * @return [ChannelResult.Success] with the channel and [ChannelResult.Success.channels],
     *   or [ChannelResult.Failure] if the channel can't be loaded.
     */
    suspend fun getChannelProgram(channelId: String): ChannelResult {
        // With no cache, channelList stays null and the lookup falls through to the single-channel
        // fetch.
        val channelList = repository.cache?.let {
            // A stale cache makes the full list reload on IO before the search.
            if (repository.isCacheUsable(it, System.currentTimeMillis())) {
                it.channels
            } else {
                withContext(Dispatchers.IO) {
                    repository.getChannelList()
                }
            }
        }

        channelList?.find { it.id == channelId }?.let {
            return ChannelResult.Success(channel = it, channels = channelList)
        }
        // The channel is missing from the list, so it is fetched alone. The channels in the result
        // may still be null.
        val channelProgram = withContext(Dispatchers.IO) {
            ChannelProgramFetchCoroutine(repository, channelId).run()
        }
        val data = channelProgram?.let {
            val epgs = it.epg?.map { epg ->
                EpgDataModel(
                    title = epg.epgTitle ?: "",
                    startDate = epg.startDate?.let { d -> ParseDateUtils.parseDate(d)?.time } ?: 0L,
                    endDate = epg.endDate?.let { d -> ParseDateUtils.parseDate(d)?.time } ?: 0L
                )
            }
            ChannelProgramDataModel(
                id = it.id,
                type = it.type,
                status = it.status,
                titleLocal = it.title?.local,
                titleEng = it.title?.eng,
                synopsis = it.synopsis,
                rating = it.rating,
                tags = it.tags,
                tagInfos = it.tagInfo,
                posters = it.posters?.toPosterSet(),
                videoId = it.playerInfo?.let { v -> v.videoId },
                videoCode = it.playerInfo?.let { v -> v.videoCode },
                epgs = epgs?.let { il -> ArrayList(il) },
                enableChat = it.channelInfo?.chatRoomEnabled ?: false
            )
        }
        // Only a null fetched program counts as an initialization failure.
        return if (data != null) ChannelResult.Success(
            channel = data, channels = channelList
        ) else ChannelResult.Failure(
            errorKind = ChannelErrorKind.InitializationFailed,
        )
    }

}
