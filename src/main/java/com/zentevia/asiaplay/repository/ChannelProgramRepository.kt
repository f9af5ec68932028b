/*
 * Keeps one in-memory channel package (all channel programs plus genres) and serves channel, genre
 * and per-category lists from it while it is usable, otherwise calling the data source directly.
 * Usability has two tiers: within 10 minutes of the package's fresh timestamp it is used without a
 * network call; after that, and up to 24 hours after creation, it is kept only if the server's
 * update date is not newer than its own, which also renews the fresh timestamp. Reloads go through
 * the blocking getOrLoadChannelPackage or the fire-and-forget loadChannelPackageInBackground, both
 * writing channelPackageCache while holding the lock. Genre and category queries that miss the
 * cache answer from the network and then start a background reload.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ChannelProgram
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummaryConnection
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.datasource.ChannelProgramDataSource
import com.zentevia.asiaplay.datasource.impl.ChannelProgramDataSourceImpl
import com.zentevia.asiaplay.model.livetv.ChannelCategoryDataModel
import com.zentevia.asiaplay.model.livetv.ChannelPackageDataModel
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import com.zentevia.asiaplay.model.livetv.toChannelPosterInfo
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Obtained through getRepository in the companion, so callers share one cache and one background
 * scope.
 */
class ChannelProgramRepository(private val channelProgramDataSource: ChannelProgramDataSource) {
    /**
     * True while a load holds the lock; the background loader reads it before and after taking the
     * lock so it can skip work when another load is already running.
     */
    @Volatile
    private var loading = false
    /**
     * Guards the load-and-assign sequence on channelPackageCache in both load methods, so two
     * loads never write it at once.
     */
    private val lock = Any()
    /**
     * Window after the package's freshTimeMillis in which it is used without asking the server,
     * e.g. fresh at 12:00 means no server call until 12:10.
     */
    private val freshDurationMillis: Duration = 10.minutes
    /**
     * Maximum age measured from createTimeMillis; past this the package is never used, whatever
     * the server reports.
     */
    private val expireDurationMillis: Duration = 24.hours
    /**
     * Replaced by each completed load, including with null when the fetch fails, so a failed
     * reload clears the cache.
     */
    private var channelPackageCache: ChannelPackageDataModel? = null
    /**
     * SupervisorJob keeps one failed background load from cancelling the scope and later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; the reload runs on the repository's own scope and its result is only
     * visible through channelPackageCache.
     */
    fun loadChannelPackageInBackground() {
        scope.launch {
            // Cheap unlocked check so a second caller does not queue on the lock while a load
            // runs; it is repeated under the lock because both callers can pass this point.
            if (!loading) {
                withContext(Dispatchers.IO) {
                    synchronized(lock) {
                        if (!loading) {
                            loading = true
                            var model =
                                getFreshPackageFromCache()
                            if (model == null) {
                                model = fetchChannelPackage()
                            }
                            loading = false
                            channelPackageCache = model
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the fetch synchronously on the calling thread while holding the lock. It checks only
     * isFreshCache, never the server date, so once the 10-minute window has passed it always
     * fetches a new package.
     */
    fun getOrLoadChannelPackage(): ChannelPackageDataModel? {
        return synchronized(lock) {
            loading = true
            val model: ChannelPackageDataModel?
            if (isFreshCache(channelPackageCache, System.currentTimeMillis())) {
                model = channelPackageCache
            } else {
                model = fetchChannelPackage()
            }
            loading = false
            channelPackageCache = model
            model
        }
    }

    /**
     * Reads from the cache only and never fetches a package; returns null when there is no cache
     * or it is no longer usable.
     */
    suspend fun obtainAllChannelProgramListFromValidCache(): List<ChannelProgramDataModel>? {
        // Reads the field once so the instance checked is the one returned even if a load replaces
        // the field meanwhile.
        channelPackageCache.let { value ->
            if (value != null) {
                val now = System.currentTimeMillis()
                // The fresh check needs no network, so it runs first and skips the dispatcher
                // switch entirely.
                if (isFreshCache(value, now)) {
                    CPLog.v(
                        "ChannelProgramRepository",
                        "queryAllChannelList from fresh cache "
                    )
                    return value.allChannelProgramList
                }
                return withContext(Dispatchers.IO) {
                    // Past the fresh window this asks the server for its update date, which is why
                    // it runs on the IO dispatcher.
                    getFreshPackageFromCache()?.let { model ->
                        CPLog.v(
                            "ChannelProgramRepository",
                            "queryAllChannelList from valid cache"
                        )
                        return@withContext model.allChannelProgramList
                    }
                    return@withContext null

                }
            }
        }
        return null
    }

    /**
     * Returns the in-memory channel package if it can still be used.
     */
    private fun getFreshPackageFromCache(): ChannelPackageDataModel? {
        // Reads the field once so the usability check and the returned value refer to the same
        // package.
        channelPackageCache.let { value ->
            if (value != null) {
                if (isCacheUsable(value, System.currentTimeMillis())) {
                    return value
                }
            }
            return null
        }
    }

    /**
     * Returns true if the cached package can be used: it is not expired and is either still fresh
     * or not older than the server's update date. In the latter case its fresh timestamp is renewed.
     */
    private fun isCacheUsable(
        cache: ChannelPackageDataModel?,
        currentTime: Long
    ): Boolean {
        // Worked example: created and fresh at 12:00. At 12:05 it is still fresh, so true with no
        // server call. At 12:30 the server date is fetched; if it equals the package's update date
        // the package is used and freshTimeMillis becomes 12:30. At 12:00 the next day plus one
        // minute it is expired, so false.
        if (cache == null) return false
        val cachedTime = cache.createTimeMillis
        val freshTimeMillis = cache.freshTimeMillis
        // A package without an update date counts as 0, so any successfully fetched server date is
        // treated as newer.
        val cachedUpdateTime = cache.updateTimeDate?.time ?: 0L
        // A fresh cache does not need to be checked against the server
        val isStillFresh = (currentTime - freshTimeMillis) < freshDurationMillis.inWholeMilliseconds
        // The first condition means a creation time in the future, as after a clock change, never
        // counts as expired.
        val isExpired =
            cachedTime < currentTime && (currentTime - cachedTime > expireDurationMillis.inWholeMilliseconds)
        // Expired cache -> always cache miss
        if (isExpired) return false
        // Fresh -> cache hit
        if (isStillFresh) return true
        // Cache is valid unless server is newer
        // a missing server date counts as newer than the cache
        val serverTime = fetchServerUpdateDate()?.time ?: Long.MAX_VALUE
        val isServerVersionNewer = serverTime > cachedUpdateTime
        val isQualifiedToUseCache = !isServerVersionNewer
        //reset fresh time stamp (do not need to update own cache)
        if (isQualifiedToUseCache) {
            // Mutates the cached model in place, so later checks within the next 10 minutes skip
            // the server call.
            cache.freshTimeMillis = currentTime
        }
        return isQualifiedToUseCache
    }

    /**
     * Same expiry and fresh-window checks as isCacheUsable but without the server call, and it
     * never renews the fresh timestamp; true only inside the 10-minute window.
     */
    private fun isFreshCache(
        cache: ChannelPackageDataModel?,
        currentTime: Long
    ): Boolean {
        if (cache == null) return false
        val cachedTime = cache.createTimeMillis
        val freshTimeMillis = cache.freshTimeMillis

        val isStillFresh = (currentTime - freshTimeMillis) < freshDurationMillis.inWholeMilliseconds
        val isExpired =
            cachedTime < currentTime && (currentTime - cachedTime > expireDurationMillis.inWholeMilliseconds)

        if (isExpired) return false
        if (isStillFresh) return true
        return false
    }

    /**
     * Both Failure and Error map to null, which isCacheUsable treats as a newer server version.
     */
    private fun fetchServerUpdateDate(): Date? {
        val response = channelProgramDataSource.getServerTime()
        return when (response) {
            is CommonApiResultCompact.Success -> {
                val serverTimeDate = response.data
                serverTimeDate
            }

            is CommonApiResultCompact.Failure -> null
            is CommonApiResultCompact.Error -> null
        }
    }

    /**
     * Returns null on Failure, on Error, and on Success with null data; the two failure kinds are
     * logged separately, the Error with its throwable.
     */
    private fun fetchChannelPackage(): ChannelPackageDataModel? {
        SystemClock.elapsedRealtime()
        val response = channelProgramDataSource.getChannelPackages()
        SystemClock.elapsedRealtime()
        return when (response) {
            is CommonApiResultCompact.Success -> {
                response.data?.let { channelPackage ->
                    SystemClock.elapsedRealtime()
                    val dataModel = channelPackage.toPackageDataModel()
                    SystemClock.elapsedRealtime()
                    dataModel
                }
            }

            is CommonApiResultCompact.Failure -> {
                CPLog.e("ChannelProgramRepository", "getSimplifiedChannelPackage failed")
                null
            }

            is CommonApiResultCompact.Error -> {
                CPLog.e("ChannelProgramRepository", "getSimplifiedChannelPackage error", response.throwable)
                null
            }
        }
    }

    /**
     * Every channel becomes a program model with parsed EPG times, and every genre keeps only the
     * ids of its channels. The result carries the parsed server update date and the current time
     * as its timestamp, which later drives the freshness checks.
     */
    private fun GqlChannelPackage.toPackageDataModel(): ChannelPackageDataModel {
        // Shared across every EPG entry of every channel in this conversion so each distinct date
        // string is parsed at most once.
        val dateCache = LinkedHashMap<String, Long>()
        SystemClock.elapsedRealtime()
        // A package with no channels yields an empty list rather than null.
        val channelProgramList = channels?.mapTo(ArrayList()) { channelSummary ->
            val epgList = channelSummary.epg?.map { epg ->
                EPGDataModel(
                    epg.epgTitle ?: "",
                    epg.startDate?.let { getCachedTimeMillis(dateCache, it) } ?: 0L,
                    epg.endDate?.let { getCachedTimeMillis(dateCache, it) } ?: 0L
                )
            }
            ChannelProgramDataModel(
                channelSummary.id,
                channelSummary.type,
                channelSummary.status,
                channelSummary.title?.local,
                channelSummary.title?.eng,
                channelSummary.synopsis,
                channelSummary.rating,
                channelSummary.tags,
                channelSummary.tagInfo,
                channelSummary.posters?.toChannelPosterInfo(),
                channelSummary.playerInfo?.videoId,
                channelSummary.playerInfo?.videoCode,
                epgList,
                channelSummary.channelInfo?.chatRoomEnabled ?: false
            )
        } ?: listOf()
        SystemClock.elapsedRealtime()
        // The date cache is only needed for the channel mapping above and is emptied before the
        // genres are mapped.
        dateCache.clear()
        SystemClock.elapsedRealtime()
        val channelGenreList = channelGenres?.mapTo(ArrayList()) { genre ->
            ChannelCategoryDataModel(
                genre.title ?: "",
                genre.id ?: "",
                genre.channels?.mapNotNull { channelSummary ->
                    channelSummary.id
                } ?: listOf()
            )
        } ?: listOf()
        SystemClock.elapsedRealtime()
        // An unparseable or missing update date stays null, which isCacheUsable reads as 0.
        val updateDate = updatedDate?.let { ParseDateUtils.parseDate(it) }
        return ChannelPackageDataModel(channelProgramList, channelGenreList, updateDate, System.currentTimeMillis())
    }

    /**
     * Parses a date string to epoch millis, reusing results already stored in [cacheMap]
     * since the same dates repeat across EPG entries.
     */
    private fun getCachedTimeMillis(cacheMap: MutableMap<String, Long>, dateString: String?): Long? {
        // Null and empty strings return null without touching the map; the caller turns that into
        // 0L.
        if (dateString.isNullOrEmpty()) return null
        val cached = cacheMap[dateString]
        if (cached != null) return cached
        val time = ParseDateUtils.parseDate(dateString)?.time
        // Failed parses are not stored, so the same bad string is parsed again each time it
        // appears.
        if (time != null) {
            cacheMap[dateString] = time
        }
        return time
    }


    /**
     * Never returns null: a usable cached package with a list is returned directly; otherwise
     * getOrLoadChannelPackage is used, and a failed load yields an empty list.
     */
    suspend fun queryAllChannelList(): List<ChannelProgramDataModel> {
        return withContext(Dispatchers.IO) {
            getFreshPackageFromCache()?.let {
                CPLog.v("ChannelProgramRepository", "queryAllChannelList from cache")
                // A cached package whose list is null falls through to the load below instead of
                // returning null.
                it.allChannelProgramList?.let { list -> return@withContext list }
            }
            SystemClock.elapsedRealtime()
            val channelPackage = getOrLoadChannelPackage()
            val list = channelPackage?.allChannelProgramList ?: listOf()
            SystemClock.elapsedRealtime()
            list
        }
    }


    /**
     * Exactly one slot carries the outcome on the network path: the genre list on success, the
     * GraphQL errors on Failure, or the throwable on Error. A cache hit returns the cached genres
     * in the first slot.
     */
    suspend fun queryChannelGenres(): Triple<List<ChannelCategoryDataModel>?, GqlBaseErrors?, Throwable?> {

        val cachedPackage = withContext(Dispatchers.IO) {
            getFreshPackageFromCache()
        }
        cachedPackage?.let {
            CPLog.v("ChannelProgramRepository", "queryChannelGenres from cache")
            return Triple(it.channelGenres, null, null)
        }

        val response = withContext(Dispatchers.IO) {
            SystemClock.elapsedRealtime()
            val genresResponse = channelProgramDataSource.getChannelGenres()
            SystemClock.elapsedRealtime()
            genresResponse
        }
        // Started after the network answer whatever its outcome, so later calls can be served from
        // the cached package.
        loadChannelPackageInBackground()
        return when (response) {
            is CommonApiResultCompact.Success -> {
                // Null genre entries are dropped, and null data gives an empty list.
                val channelGenres = response.data?.filterNotNull() ?: listOf()
                // Built the same way as the genres in toPackageDataModel, keeping only non-null
                // channel ids.
                val genreList = channelGenres.map { genre ->
                    val channelPrograms = genre.channels?.mapNotNull { channelSummary ->
                        channelSummary.id
                    } ?: listOf()
                    ChannelCategoryDataModel(
                        genre.title ?: "",
                        genre.id ?: "",
                        channelPrograms
                    )
                }
                Triple(genreList, null, null)
            }

            is CommonApiResultCompact.Failure -> {
                CPLog.e("ChannelProgramRepository", "queryChannelGenres Failure")
                Triple(null, response.errors, null)
            }

            is CommonApiResultCompact.Error -> {
                CPLog.e("ChannelProgramRepository", "queryChannelGenres Error")
                Triple(null, null, response.throwable)
            }
        }

    }

    /**
     * Same shape and fallback as queryChannelGenres: the cached package answers by category key
     * when usable, otherwise the single-category request answers and a background reload is
     * started.
     */
    suspend fun queryChannelProgramListByCategory(categoryKey: String):
            Triple<List<ChannelProgramDataModel>?, GqlBaseErrors?, Throwable?> {
        val cachedPackage = withContext(Dispatchers.IO) {
            getFreshPackageFromCache()
        }
        cachedPackage?.let {
            CPLog.v("ChannelProgramRepository", "queryChannelProgramListByCategory from cache")
            return Triple(it.getChannelProgramListByCategory(categoryKey), null, null)
        }
        val response = withContext(Dispatchers.IO) {
            SystemClock.elapsedRealtime()
            val genreResponse = channelProgramDataSource.getChannelGenre(categoryKey)
            SystemClock.elapsedRealtime()
            genreResponse
        }
        loadChannelPackageInBackground()

        return when (response) {
            is CommonApiResultCompact.Success -> {
                // Unlike the package conversion, the EPG entries here keep the raw start and end
                // strings through the named parameters instead of parsed millis.
                val channelProgramList = response.data?.channels?.map { channelSummary ->
                    val epgList = channelSummary.epg?.map { epg ->
                        EPGDataModel(
                            epg.epgTitle ?: "",
                            startDateString = epg.startDate,
                            endDateString = epg.endDate
                        )
                    }
                    ChannelProgramDataModel(
                        channelSummary.id,
                        channelSummary.type,
                        channelSummary.status,
                        channelSummary.title?.local,
                        channelSummary.title?.eng,
                        channelSummary.synopsis,
                        channelSummary.rating,
                        channelSummary.tags,
                        channelSummary.tagInfo,
                        channelSummary.posters?.toChannelPosterInfo(),
                        channelSummary.playerInfo?.videoId,
                        channelSummary.playerInfo?.videoCode,
                        epgList,
                        channelSummary.channelInfo?.chatRoomEnabled ?: false
                    )
                } ?: listOf()
                Triple(channelProgramList, null, null)
            }

            is CommonApiResultCompact.Failure -> {
                CPLog.e("ChannelProgramRepository", "queryChannelProgramListByCategory Failure")
                Triple(null, response.errors, null)
            }

            is CommonApiResultCompact.Error -> {
                CPLog.e("ChannelProgramRepository", "queryChannelProgramListByCategory Error")
                Triple(null, null, response.throwable)
            }
        }
    }

    /**
     * Returns null on both Failure and Error without logging.
     */
    suspend fun getChannelProgram(id: String): ChannelProgram? =
        withContext(Dispatchers.IO) {
            SystemClock.elapsedRealtime()
            val response = channelProgramDataSource.getChannelProgram(id)
            SystemClock.elapsedRealtime()
            when (response) {
                is CommonApiResultCompact.Success -> {
                    response.data
                }

                is CommonApiResultCompact.Failure -> {
                    null
                }

                is CommonApiResultCompact.Error -> {
                    null
                }
            }
        }

    /**
     * Returns the raw connection on success; Failure logs the error code and Error the throwable
     * message, and both return null.
     */
    suspend fun getChannelProgramSummariesWithoutEpg(id: List<String>): GqlChannelSummaryConnection? =
        withContext(Dispatchers.IO) {
            val response = channelProgramDataSource.getChannelSummaries(id)
            when (response) {
                is CommonApiResultCompact.Success -> {
                    response.data
                }

                is CommonApiResultCompact.Failure ->  {
                    CPLog.e("ChannelProgramRepository", "getChannelProgramSummaries Failure, gqlBaseErrors: code:${response.errors?.code}")
                    null
                }

                is CommonApiResultCompact.Error -> {
                    CPLog.e("ChannelProgramRepository", "getChannelProgramSummaries Error, throwable: message:${response.throwable?.message}")
                    null
                }
            }
        }

    /**
     * Runs on a new scope rather than the repository's. The mapped list, or null when the request
     * failed, is posted to the handler; with a null handler the callback is never invoked.
     */
    fun getChannelProgramSummariesWithoutEpgAsync(ids: List<String>, handler: Handler?, callback: ((List<ChannelProgramDataModel>?)->Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val channelSummaryList = getChannelProgramSummariesWithoutEpg(ids)
            // EPG dates are parsed per entry here without the shared date cache, and unparseable
            // ones become 0L.
            val result = channelSummaryList?.records?.map { channelSummary ->
                val epgList = channelSummary.epg?.map { epg ->
                    EPGDataModel(
                        epg.epgTitle ?: "",
                        epg.startDate?.let { ParseDateUtils.parseDate(it)?.time } ?: 0L,
                        epg.endDate?.let { ParseDateUtils.parseDate(it)?.time } ?: 0L
                    )
                }
                ChannelProgramDataModel(
                    channelSummary.id,
                    channelSummary.type,
                    channelSummary.status,
                    channelSummary.title?.local,
                    channelSummary.title?.eng,
                    channelSummary.synopsis,
                    channelSummary.rating,
                    channelSummary.tags,
                    channelSummary.tagInfo,
                    channelSummary.posters?.toChannelPosterInfo(),
                    channelSummary.playerInfo?.videoId,
                    channelSummary.playerInfo?.videoCode,
                    epgList,
                    channelSummary.channelInfo?.chatRoomEnabled ?: false
                )
            }
            handler?.post { callback?.invoke(result) }
        }
    }

    companion object {
        /**
         * Created on the first getRepository call and reused afterwards.
         */
        private var instance: ChannelProgramRepository? = null

        @JvmStatic
        fun getRepository(context: Context): ChannelProgramRepository {
            val repository = instance
            if (repository == null) {
                // The application context is passed so the shared instance does not keep the
                // caller's context alive.
                val cardSource = ChannelProgramDataSourceImpl(context.applicationContext)
                instance = ChannelProgramRepository(cardSource)
                return instance!!
            }
            return repository
        }
    }

}
