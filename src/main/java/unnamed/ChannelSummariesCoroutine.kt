/*
 * Fetches channel summaries on the IO dispatcher and turns each record into a
 * ChannelProgramDataModel with its EPG entries and posters attached. The finished list, or null,
 * is then posted to the given handler rather than returned. If the fetch yields no result, or the
 * result has no records, the callback receives null.
 */
package unnamed

import android.os.Handler
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

internal suspend inline fun channelSummariesCoroutine(
    repository: ChannelProgramRepository,
    channelIds: List<String>,
    handler: Handler,
    noinline callback: (List<ChannelProgramDataModel>?) -> Unit
) {
    // Only the fetch is switched to IO; the mapping below runs back in the caller's context.
    withContext(Dispatchers.IO) {
        unnamed.ChannelSummariesWithoutEpgCoroutine(channelIds)
    }.let { result ->
        val data: List<ChannelProgramDataModel>? = result?.let { response ->
            response.records?.map { record ->

                val epgs = record.epg?.map { epg ->
                    EpgDataModel(
                        epg.epgTitle ?: "",
                        epg.startDate?.let {
                            // A missing or unparseable date becomes 0L instead of failing the
                            // entry, so a null startDate gives a start of 0.
                            ParseDateUtils.parseDate(it)?.time
                        } ?: 0L,
                        epg.endDate?.let {
                            ParseDateUtils.parseDate(it)?.time
                        } ?: 0L
                    )
                }

                val title = record.title
                val poster = record.posters?.let {
                    // Posters are only converted when present; otherwise the model gets null
                    // posters.
                    ProgramMappings.toPosterSet(it)
                }
                val programInfo = record.playerInfo

                ChannelProgramDataModel(
                    id = record.id,
                    type = record.type,
                    status = record.status,
                    titleLocal = title?.local,
                    titleEn = title?.eng,
                    synopsis = record.synopsis,
                    rating = record.rating,
                    tags = record.tags,
                    tagInfo = record.tagInfo,
                    posters = poster,
                    videoId = programInfo?.videoId,
                    videoCode = programInfo?.videoCode,
                    epgs = epgs,
                    isChatRoom = record.channelInfo?.getChatRoomEnabled() ?: false
                )
            }
        }
        // Posting hands the callback to the handler's looper thread instead of running it on the
        // coroutine's thread.
        handler.post { callback(data) }
    }
}
