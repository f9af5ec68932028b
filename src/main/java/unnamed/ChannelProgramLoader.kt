package unnamed

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import com.zentevia.asiaplay.model.livetv.toChannelPosterInfo
import com.zentevia.asiaplay.repository.ChannelProgramRepository

class ChannelProgramLoader(val repository: ChannelProgramRepository) {

    suspend fun fetchChannelList(categoryId: String): ChannelListResult {
        // Any error list or exception turns the result into a network failure, even when channels
        // came back.
        val (channels, errors, exception) = repository.queryChannelProgramListByCategory(categoryId)
        return if (errors == null && exception == null) {
            // A null channel list with no errors is a success with an empty list.
            ChannelListResult.Success(channels ?: emptyList())
        } else {
            ChannelListResult.Failure(PlaybackErrorType.NetworkApi)
        }
    }

    /**
     * Find the current channel from the current stored channel list.
     * The stored channel list is used only while the repository deems it valid.
     * If the channel is not found, loads it by the independent API (ChannelProgramRepository.getChannelProgram).
     *
     * @param channelId Channel Program [ChannelProgramDataModel.id]
     * @return [ChannelResult.Success] with the channel and [ChannelResult.Success.allChannels],
     *   or [ChannelResult.Failure] if the channel can't be loaded.
     */
    suspend fun getChannelProgram(channelId: String): ChannelResult {
        // With no cache, channelList stays null and the lookup falls through to the single-channel
        // fetch.
        val channelList = repository.obtainAllChannelProgramListFromValidCache()

        channelList?.find { it.id == channelId }?.let {
            return ChannelResult.Success(it, channelList)
        }
        // The channel is missing from the list, so it is fetched alone. The channels in the result
        // may still be null.
        val channelProgram = repository.getChannelProgram(channelId)
        val data = channelProgram?.let {
            val epgs = it.epg?.map { epg ->
                EPGDataModel(
                    epg.epgTitle ?: "",
                    epg.startDate?.let { d -> ParseDateUtils.parseDate(d)?.time } ?: 0L,
                    epg.endDate?.let { d -> ParseDateUtils.parseDate(d)?.time } ?: 0L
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
                tags = it.tags?.filterNotNull(),
                tagInfo = it.tagInfo,
                posters = it.posters?.toChannelPosterInfo(),
                videoId = it.playerInfo?.let { v -> v.videoId },
                videoCode = it.playerInfo?.let { v -> v.videoCode },
                epg = epgs?.let { il -> ArrayList(il) },
                chatRoomSupported = it.channelInfo?.chatRoomEnabled ?: false
            )
        }
        // Only a null fetched program counts as an initialization failure.
        return if (data != null) ChannelResult.Success(
            data, channelList
        ) else ChannelResult.Failure(
            PlaybackErrorType.InitializationFailed
        )
    }

}
