/*
 * Serves live TV channel genres and per-genre channel lists, answering from an in-memory
 * CachedPackage when getValidCache accepts it and otherwise from a GraphQL request run on
 * Dispatchers.IO. A cached package is used without any network call inside the ten-minute fresh
 * window. After that it is revalidated against the server's package update date, and it is dropped
 * once twenty-four hours have passed since fetch. Both public suspend getters return a Triple
 * holding data in the first slot, GraphQL errors in the second or a thrown cause in the third.
 * After a cache miss they also launch a background load on scope. fetchChannelPackage builds a
 * complete CachedPackage through a blocking request.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

class ChannelPackageCache(private val source: ContextHolder2) {

	companion object {
		private var instance: ChannelPackageCache? = null

		/**
		 * Wraps the application context rather than the caller's context, so the shared instance
		 * does not hold on to an Activity.
		 */
		fun getInstance(context: Context): ChannelPackageCache {
			var current = instance
			if (current == null) {
				current = ChannelPackageCache(ContextHolder2(context.applicationContext))
				instance = current
			}
			return current
		}

		/**
		 * Only successful parses are memoized, so a string that fails to parse is tried again each
		 * time it appears; an empty string returns null without parsing.
		 */
		private fun parseDateCached(map: LinkedHashMap<String, Long>, dateStr: String): Long? {
			if (dateStr.isEmpty()) return null
			map[dateStr]?.let { return it }
			val parsed = ParseDateUtils.parseDate(dateStr)
			if (parsed != null) {
				val ts = parsed.time
				map[dateStr] = ts
				return ts
			}
			return null
		}

		/**
		 * 檢查快取是否可用。
		 * 先檢查是否在記憶體快取期限內；
		 * 若超過期限，則比對伺服器最新更新時間，除非：
		 *   1. 已超過快取過期期限則直接淘汰。
		 *   2. 伺服器查詢失敗則直接淘汰
		 * 也只有在快取仍不淘汰的狀況下，才會將 checkedAt 更新為本地端現在時間。
		 */
		private fun getValidCache(cache: ChannelPackageCache): CachedPackage? {
			val cp = cache.cache ?: return null
			val now = System.currentTimeMillis()
			val fetchedAt = cp.fetchedAt
			val checkedAt = cp.checkedAt
			// A package without updatedDate counts as 0, so any server date that parses will evict
			// it.
			val updatedDateMillis = cp.updatedDate?.time ?: 0L
			val isChecked = now - checkedAt < cache.freshMillis.inWholeMilliseconds
			// The fetchedAt < now guard means a fetch time in the future, for example after the
			// device clock is set back, never marks the package expired.
			val isExpired = fetchedAt < now && now - fetchedAt > cache.staleMillis.inWholeMilliseconds
			CPLog.LOG_LEVEL
			if (isExpired) return null
			if (isChecked) return cp
			val context = cache.source.context
			val vars = JsonObject()
			val rawQuery = ConfigManager.getInstance().loadGqlQuery(context, GqlFileType.PROGRAM, "GetChannelPackageUpdateDate.graphql")
			val body = GqlBodyParam.Builder()
				.setQuery(rawQuery)
				.setVariables(vars)
				.build()

			val service = ServiceGenerator.getService(GqlProgramApiService::class.java)
			val call = service.getChannelPackage(body)

			// The response's data map is read under a key taken from the query text by this
			// pattern, falling back to "non" when nothing matches.
			val key = StringUtils3.extractMatch(body.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()") ?: "non"

			val check = try {
				val response = call.execute()
				if (response.isSuccessful) {
					val resp = response.body()
					val data = resp?.data
					val pkg = data?.get(key)
					val s = pkg?.updatedDate
					val parsed = s?.let { ParseDateUtils.parseDate(it) }
					if (parsed != null) ApiResult.SuccessResult(parsed) else ApiResult.GqlErrorResult()
				} else {
					response.errorBody()?.use { stream ->
						val errors = ErrorParser.parseGqlErrors(stream.g())
						ApiResult.GqlErrorResult(errors)
					} ?: ApiResult.GqlErrorResult(null)
				}
			} catch (e: Exception) {
				ApiResult.ErrorResult(e)
			}
			val checkDate = when (check) {
				is ApiResult.SuccessResult -> check.data
				is ApiResult.GqlErrorResult -> null
				is ApiResult.ErrorResult -> null
			}
			// A failed check maps to Long.MAX_VALUE, which always exceeds the cached date, so any
			// failure evicts. Example: cached 1000 and server 1000 keeps the package and resets
			// checkedAt; server 2000 returns null.
			val checkDateMillis = checkDate?.time ?: Long.MAX_VALUE
			val updatedOnServer = checkDateMillis > updatedDateMillis
			if (updatedOnServer) return null
			cp.checkedAt = now
			return cp
		}
	}

	/**
	 * Background loads launched after a cache miss run in this scope on the IO dispatcher rather
	 * than in the caller's coroutine.
	 */
	private val scope: CoroutineScope = CoroutineScope(mf.a() + Dispatchers.IO)

	private var cache: CachedPackage? = null
	private val lock = Any()
	@Volatile
	private var fetching = false
	/**
	 * Window after the last accepted check during which the cache is trusted without asking the
	 * server.
	 */
	private val freshMillis: Duration = 10.toDuration(DurationUnit.MINUTES)
	/**
	 * Maximum age since fetch; past it the package is discarded even when the server reports no
	 * update.
	 */
	private val staleMillis: Duration = 24.toDuration(DurationUnit.HOURS)


	suspend fun getChannelGenres(): Triple<List<ChannelGenre>?, GqlBaseErrors?, Throwable?> {

		// getValidCache may make a blocking network call, so it runs on the IO dispatcher.
		val cachedPkg = withContext(Dispatchers.IO) { getValidCache(this@ChannelPackageCache) }
		if (cachedPkg != null) {
			CPLog.LOG_LEVEL
			return Triple(cachedPkg.genres, null, null)
		}

		val result = withContext(Dispatchers.IO) { getChannelGenresCustomResponse(this@ChannelPackageCache) }
		// Launched after the direct request has finished and never awaited, so the value returned
		// here does not depend on it.
		scope.launch { lazyLoadChannelPackageCustomResponse(this@ChannelPackageCache) }

		return when (result) {
			is ApiResult.SuccessResult -> {
				// A missing title or id becomes an empty string, channels without an id are
				// dropped, and null data yields an empty list rather than null.
				val genres = result.data?.map { genre ->
					ChannelGenre(
						title = genre.title ?: "",
						id = genre.id ?: "",
						channelIds = genre.channels?.mapNotNull { it.id } ?: emptyList()
					)
				} ?: emptyList()
				Triple(genres, null, null)
			}
			is ApiResult.GqlErrorResult -> {
				CPLog.LOG_LEVEL
				Triple(null, result.errors, null)
			}
			is ApiResult.ErrorResult -> {
				CPLog.LOG_LEVEL
				Triple(null, null, result.cause)
			}
		}
	}

	suspend fun getChannelsForCategory(categoryKey: String): Triple<List<ChannelProgramDataModel>?, GqlBaseErrors?, Throwable?> {

		val cachedPkg = withContext(Dispatchers.IO) { getValidCache(this@ChannelPackageCache) }
		if (cachedPkg != null) {
			CPLog.LOG_LEVEL
			// An unknown categoryKey gives an empty list, and ids absent from programsById are
			// skipped; for example, ids [a, b] with only a cached yield one channel.
			val genre = cachedPkg.genres.firstOrNull { it.id == categoryKey }
			val channels = genre?.channelIds?.mapNotNull { cachedPkg.programsById[it] } ?: emptyList()
			return Triple(channels, null, null)
		}

		val result = withContext(Dispatchers.IO) { getChannelsForCategoryCustomResponse(this@ChannelPackageCache, categoryKey) }
		scope.launch { lazyLoadChannelPackageCustomResponse(this@ChannelPackageCache) }

		return when (result) {
			is ApiResult.SuccessResult -> {
				// Unlike fetchChannelPackage, EPG times stay as the server's strings here and are
				// not parsed to milliseconds.
				val channels = result.data?.channels?.map { channel ->
					ChannelProgramDataModel(
						channelId = channel.id,
						channelType = channel.type,
						channelStatus = channel.status,
						titleLocal = channel.title?.local,
						titleEng = channel.title?.eng,
						synopsis = channel.synopsis,
						rating = channel.rating,
						tags = channel.tags,
						tagInfo = channel.tagInfo,
						posters = channel.posters?.let { CustomResponseViewModel.toPosterSet(it) },
						playerVideoId = channel.playerInfo?.videoId,
						playerVideoCode = channel.playerInfo?.videoCode,
						epg = channel.epg?.map { epg ->
							EpgDataModel(
								title = epg.epgTitle ?: "",
								startTime = epg.startDate,
								endTime = epg.endDate
							)
						},
						isChannelChatRoomOpened = channel.channelInfo?.chatRoomEnabled == true
					)
				} ?: emptyList()
				Triple(channels, null, null)
			}
			is ApiResult.GqlErrorResult -> {
				CPLog.LOG_LEVEL
				Triple(null, result.errors, null)
			}
			is ApiResult.ErrorResult -> {
				CPLog.LOG_LEVEL
				Triple(null, null, result.cause)
			}
		}
	}

	/**
	 * Applies getValidCache's time rules with a caller-supplied now and no server check, so
	 * anything outside the fresh window is unusable. Example: checked 5 minutes and fetched 3
	 * hours before now gives true; checked 11 minutes before gives false.
	 */
	fun test_isCacheUsable(cache: CachedPackage?, now: Long): Boolean {
		if (cache == null) return false
		val fetchedAt = cache.fetchedAt
		val isChecked = now - cache.checkedAt < freshMillis.inWholeMilliseconds
		val isExpiredByFetch = fetchedAt < now && now - fetchedAt > staleMillis.inWholeMilliseconds
		CPLog.LOG_LEVEL
		if (isExpiredByFetch)
			return false
		if (isChecked)
			return true
		return false
	}

	/**
	 * Fetch channelPackage（GqlProgramApiService.getChannelPackage）。
	 */
	fun fetchChannelPackage(): CachedPackage? {
		SystemClock.elapsedRealtime()//t0

		val context = source.context
		val vars = JsonObject()
		val rawQuery = ConfigManager.getInstance().loadGqlQuery(context, GqlFileType.PROGRAM, "GetChannelPackageSimplified.graphql")
		val body = GqlBodyParam.Builder()
			.setQuery(rawQuery)
			.setVariables(vars)
			.build()

		val service = ServiceGenerator.getService(GqlProgramApiService::class.java)
		val call = service.getChannelPackage(body)

		val key = StringUtils3.extractMatch(body.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()") ?: "non"

		val responseResult = try {
			// Retrofit's execute is synchronous, so this method must be called off the main
			// thread.
			val response = call.execute()
			if (response.isSuccessful) {
				val resp = response.body()
				ApiResult.SuccessResult(resp?.data?.get(key))
			} else {
				response.errorBody()?.use { stream ->
					val errors = ErrorParser.parseGqlErrors(stream.g())
					ApiResult.GqlErrorResult(errors)
				} ?: ApiResult.GqlErrorResult(null)
			}
		} catch (e: Exception) {
			ApiResult.ErrorResult(e)
		}
		SystemClock.elapsedRealtime()//t1
		CPLog.LOG_LEVEL
		// Any non-success result, whether an HTTP error or an exception, returns null and the
		// errors are discarded.
		val pkg = (responseResult as? ApiResult.SuccessResult)?.data ?: return null
		SystemClock.elapsedRealtime()//t2
		// Memoizes parsed EPG date strings across all channels, so a start or end string repeated
		// between channels is parsed once.
		val dateCache = LinkedHashMap<String, Long>()
		SystemClock.elapsedRealtime()//t3

		// Missing or unparseable EPG times become 0L rather than null.
		val programs = pkg.channels?.map { ch ->
			val pickEpgs = ch.epg?.map { e ->
				EpgDataModel(
					title = e.epgTitle ?: "",
					startTimeMs = e.startDate?.let { parseDateCached(dateCache, it) } ?: 0L,
					endTimeMs = e.endDate?.let { parseDateCached(dateCache, it) } ?: 0L
				)
			}
			ChannelProgramDataModel(
				channelId = ch.id,
				channelType = ch.type,
				channelStatus = ch.status,
				titleLocal = ch.title?.local,
				titleEng = ch.title?.eng,
				synopsis = ch.synopsis,
				rating = ch.rating,
				tags = ch.tags,
				tagInfo = ch.tagInfo,
				posters = ch.posters?.let { CustomResponseViewModel.toPosterSet(it) },
				playerVideoId = ch.playerInfo?.videoId,
				playerVideoCode = ch.playerInfo?.videoCode,
				epg = pickEpgs,
				isChannelChatRoomOpened = ch.channelInfo?.chatRoomEnabled == true
			)
		} ?: emptyList()
		SystemClock.elapsedRealtime()//t4
		CPLog.LOG_LEVEL

		// The memo is only needed while programs are built, so it is emptied before genres are
		// mapped.
		dateCache.clear()
		SystemClock.elapsedRealtime()

		val genres = pkg.channelGenres?.map { g ->
			ChannelGenre(
				title = g.title ?: "",
				id = g.id ?: "",
				channelIds = g.channels?.mapNotNull { it.id } ?: emptyList()
			)
		} ?: emptyList()
		SystemClock.elapsedRealtime()//t5
		CPLog.LOG_LEVEL

		val updatedDateStr = pkg.updatedDate
		val updatedDate = updatedDateStr?.let { ParseDateUtils.parseDate(it) }

		val now = System.currentTimeMillis()
		// fetchedAt is the local wall clock, which getValidCache later measures against
		// staleMillis.
		val result = CachedPackage(programs = programs, genres = genres, updatedDate = updatedDate, fetchedAt = now)
		SystemClock.elapsedRealtime()
		return result
	}


}
