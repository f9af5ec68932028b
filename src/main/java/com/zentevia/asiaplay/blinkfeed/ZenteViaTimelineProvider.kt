/*
 * Builds the BlinkFeed timeline for the app. getTimeline fills one Timeline with trailer stories
 * first and then article stories, and it catches each step's exceptions separately so a failure in
 * one still leaves the other's stories. Each step fetches its own guest token with a
 * client_credentials request. Trailers are fetched from hot-pick programs at most once per
 * calendar day; the result is stored as JSON with a refresh time in the cp_blintfeed_data
 * preferences, and later calls on the same day rebuild stories from that cache. Articles are
 * fetched on every call, and the first two become highlighted stories.
 */
package com.zentevia.asiaplay.blinkfeed

import android.accounts.Account
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.zentevia.asiaplay.Constants
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model3.GqlArticles
import com.zentevia.asiaplay.cloud.models.GenericArticleModel
import com.zentevia.asiaplay.cloud.models.GenericPostersModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericCurationPackageType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.ProgramQuery
import com.htc.blinkfeed.BlinkFeed
import com.htc.blinkfeed.Util
import com.htc.blinkfeed.annotation.Inject
import com.htc.blinkfeed.data.Story
import com.htc.blinkfeed.data.Timeline
import com.htc.blinkfeed.provider.TimelineProvider

import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Random
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * 生成給 HTC BlinkFeed 用的資料
 */
class ZenteViaTimelineProvider : TimelineProvider<String> {

    /**
     * Runs once when the class is first loaded and switches BlinkFeed library debug logging on for
     * all instances.
     */
    companion object {
        init {
            Util.DebugLoger.setDebug(true)
        }
    }

    /**
     * Stays null until the framework injects it. While it is null, the program and article queries
     * are skipped, no preferences are available, and story intents get a null package.
     */
    @Inject(name = "context")
    private var context: Context? = null

    /**
     * The account and token type arguments are unused. The same timeline object is filled by both
     * steps and then returned.
     */
    override fun getTimeline(account: Account?, accountType: String?, authTokenType: String?): Timeline {
        var timeline: Timeline? = BlinkFeed.createTimeline()
        try {
            addTrailers(timeline)
        } catch (e: Exception) {
            CPLog.error("error", e)
        }

        try {
            addArticles(timeline)
        } catch (e: Exception) {
            CPLog.error("error", e)
        }
        return timeline!!
    }

    /**
     * Requests articles at offset 0 with count 15 and keeps at most the first two. Without a
     * token, an injected context or a query result, nothing is added.
     */
    @Throws(Exception::class)
    private fun addArticles(timeline: Timeline?) {
        var targetToken = fetchGuestToken()

        var articleArray: List<GenericArticleModel>? = null
        targetToken?.let {
            log("targetToken != null")
            // return@let leaves only the let block, so a missing context just leaves articleArray
            // null.
            var context = context ?: return@let
            var query: GqlArticles? = ProgramQuery.obtainArticles(context, targetToken, 0, 15)
            query?.let{
                log("articles != null")
                articleArray = GenericModelUtils.toArticleModels(it)
            }
        }

        articleArray?.let {
            log("articleArrayList:=? ${it.size}")
            // show up to 2 articles on blinkfeed
            val fixedChosenSize: Int = 2.coerceAtMost(it.size)
            val chosenList = ArrayList<GenericArticleModel>(fixedChosenSize)
            for (i in 0 until fixedChosenSize) {
                chosenList.add(it[i])
            }
            if (chosenList.isNotEmpty()) {
                addArticleStories(chosenList, timeline)
            }
        }
    }

    /**
     * 每篇文章產生一個 highlight 的 Story，點擊後開啟文章。
     */
    private fun addArticleStories(validArticles: ArrayList<GenericArticleModel>, timeline: Timeline?) {
        for (genericArticleModel in validArticles) {
            val story = Story()
            story.setId(genericArticleModel.id)
            story.setHighlight(true)
            story.setTitle(genericArticleModel.title)

            // When parseDate yields null, the story takes the current time as its created time.
            val createdDate: Date? = ParseDateUtils.parseDate(genericArticleModel.publishedDate)
            val coverUrl: String? = genericArticleModel.poster?.photoUrl
            var createdTime = System.currentTimeMillis()
            if (createdDate != null) {
                createdTime = createdDate.getTime()
            }
            story.setCreated(createdTime)
            // The same poster URL serves all three cover qualities, so a missing poster sets null
            // for each.
            story.getCover().setHighQualityImage(coverUrl)
            story.getCover().setNormalQualityImage(coverUrl)
            story.getCover().setLowQualityImage(coverUrl)
            // Tapping the story fires the OPEN_ARTICLE action with the article URL as data.
            // setPackage limits resolution to this app's package, which is null when no context
            // was injected.
            val intentArticle = Intent(
                    "com.zentevia.asiaplay.action.OPEN_ARTICLE",
                    Uri.parse(genericArticleModel.url))
            intentArticle.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intentArticle.setPackage(context?.packageName)
            story.setAction(intentArticle)
            log("article title:" + genericArticleModel.title)
            log("article Story created time:" + createdTime + " " + createdDate)
            timeline?.addStory(story)
        }
    }


    // 除錯訊息輸出已停用
    private fun log(text: String) {
    }

    /**
     * 取得訪客的 AccessToken；連線失敗或回應不成功時回傳 null。
     *
     * @return guest do AccessToken
     */
    private fun fetchGuestToken(): String? {
        var responseToken: AccessToken?
        try {
            // execute is a blocking call on the calling thread. Any exception, an unsuccessful
            // status or an empty body all end in a null token.
            val response: Response<AccessToken> = ServiceGenerator.getTokenService().getGuestToken("client_credentials").execute()
            responseToken = if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            responseToken = null
        }

        return responseToken?.accessToken
    }

    /**
     * 從 Server 取得預告片資料；同一天內已刷新過則改用快取資料。
     * @param timeline      產生的資料
     */
    @Throws(Exception::class)
    private fun addTrailers(timeline: Timeline?) {

        // The token is fetched even when the cached branch is taken and the token goes unused.
        val targetToken: String? = fetchGuestToken()

        val preferences: SharedPreferences? = getCachePreferences(context)
        var trailerRefreshTimeInMillis: Long = -1
        if (preferences != null) {
            // 上次的刷新時間從 SharePreperences 取
            trailerRefreshTimeInMillis = preferences.getLong("PREF_TRAILER_REFRESH_TIME", -1)
        }
        // 上次的刷新時間
        val lastRefreshTimeInMillis: Long = trailerRefreshTimeInMillis
        // A stored time of -1 (no preferences, or never saved) or 0 fails the > 0 test and forces
        // a refresh. For example, a time saved at 08:00 and read at 23:00 the same local day uses
        // the cache, while a read just after midnight refreshes.
        val lastRefreshTimeIsToday: Boolean = lastRefreshTimeInMillis > 0 && isSameDay(lastRefreshTimeInMillis, System.currentTimeMillis())
        val refreshTrailers: Boolean = !lastRefreshTimeIsToday
        log("lastRefreshTime: $lastRefreshTimeInMillis")
        log("lastRefreshTimeIsToday: $lastRefreshTimeIsToday")
        log("useNewTrailer: $refreshTrailers")

        val createdTime: Long
        var trailersJsonList: JSONArray? = null
        if (refreshTrailers) {
            // check refresh date time
            // if not same day, use fetched server data
            var validTrailers: ArrayList<GenericProgramModel> = ArrayList<GenericProgramModel>()
            if (targetToken != null) {
                var context = context
                // Asks for hot picks of the DEFAULT curation package at offset 0 with count 15.
                // Without an injected context the list is empty, so no trailer is found.
                var hotPickPrograms: List<GenericProgramModel> = if (context != null) {
                    ProgramQuery.obtainHotPickPrograms(context, targetToken, GenericCurationPackageType.DEFAULT.type, 0, 15)
                } else{
                    emptyList<GenericProgramModel>()
                }
                for (hotPickProgramModel in hotPickPrograms) {
                    // show up to 1 trailers on blinkfeed
                    if (validTrailers.size < 1) {
                        if (!TextUtils.isEmpty(hotPickProgramModel.trailerVideoUrl)) {
                            validTrailers.add(hotPickProgramModel)
                        }
                    }
                }
                createdTime = System.currentTimeMillis()
            } else {
                createdTime = -1
            }

            // Returning here leaves the cache and refresh time untouched, so the next call tries
            // the server again. This also covers the no-token path, so its createdTime of -1 is
            // never used.
            if (validTrailers.size == 0) {
                return
            }

            // 取伺服器資料確定可以產生 Story，那麼就 latch 一次
            Collections.shuffle(validTrailers, Random(System.currentTimeMillis()))
            trailersJsonList = buildTrailerJson(validTrailers)
            // Only a non-empty array is cached. Saving it stamps the refresh time that makes later
            // calls on the same day read the cache.
            if (trailersJsonList.length() > 0) {
                // save to sharedPrefs
                // store ret to local cache.
                saveTrailerCache(trailersJsonList, preferences, createdTime)
            }
        } else {
            // already refreshed today:
            // use cached data.
            var cacheDataStr: String? = ""
            if (preferences != null) {
                cacheDataStr = preferences.getString("PREF_TRAILER_INFO_LIST", "")
            }
            // An empty or missing cache string leaves trailersJsonList null. A malformed string is
            // printed and also leaves it null. In both cases no trailer story is added.
            if (!TextUtils.isEmpty(cacheDataStr)) {
                try {
                    trailersJsonList = JSONArray(cacheDataStr)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            // Cached stories reuse the refresh time as their created time, so they keep the same
            // timestamp all day.
            createdTime = lastRefreshTimeInMillis
        }
        addTrailerStories(trailersJsonList, timeline, createdTime)
    }

    /**
     * Writes the list and the refresh time through two separate editors, each applied
     * asynchronously. With null preferences nothing is saved, so the next call refreshes again.
     */
    private fun saveTrailerCache(trailersJsonList: JSONArray, preferences: SharedPreferences?, createdTime: Long) {
        @SuppressLint("CommitPrefEdits") val edit = preferences?.edit()
        if (edit != null) {
            edit?.putString("PREF_TRAILER_INFO_LIST", trailersJsonList.toString())?.apply()
        }
        val edit2 = preferences?.edit()
        if (edit2 != null) {
            edit2?.putLong("PREF_TRAILER_REFRESH_TIME", createdTime)?.apply()
        }
    }


    /**
     * Flattens each program into programId, trailerVideoUrl, programTitleLocal and
     * programPosterUrl, the same keys addTrailerStories reads back. A null poster URL leaves its
     * key out, because JSONObject.put with a null value removes the key. An entry whose put throws
     * is skipped.
     */
    private fun buildTrailerJson(validTrailers: ArrayList<GenericProgramModel>): JSONArray {
        val trailersJsonList = JSONArray()
        for (validTrailer in validTrailers) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("programId", validTrailer.id)
                jsonObject.put("trailerVideoUrl", validTrailer.trailerVideoUrl)
                jsonObject.put("programTitleLocal", validTrailer.title)
                val posters: GenericPostersModel? = validTrailer.posters
                jsonObject.put("programPosterUrl", posters?.largeUrl)
                trailersJsonList.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return trailersJsonList
    }

    private fun addTrailerStories(trailersJsonList: JSONArray?, timeline: Timeline?, createdTime: Long) {
        val count = trailersJsonList?.length() ?: 0
        for (i in 0 until count) {
            var validTrailerInfoJson: JSONObject? = null
            try {
                validTrailerInfoJson = trailersJsonList?.getJSONObject(i)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An element that can't be read ends the whole method, so no later trailers are added
            // either.
            validTrailerInfoJson ?: return
            // optString returns an empty string for a missing key, so these values are never null
            // despite their declared types.
            val trailerUri: String? = validTrailerInfoJson.optString("trailerVideoUrl")
            val programId: String? = validTrailerInfoJson.optString("programId")
            val programTitleLocal: String? = validTrailerInfoJson.optString("programTitleLocal")
            val programPosterUrl: String? = validTrailerInfoJson.optString("programPosterUrl")

            val story = Story()
            story.setId(programId)
            story.setHighlight(true)
            story.setTitle(programTitleLocal)
            story.setCreated(createdTime)
            story.getCover().setHighQualityImage(programPosterUrl)
            story.getCover().setNormalQualityImage(programPosterUrl)
            story.getCover().setLowQualityImage(programPosterUrl)
            var packageName: String? = this.context?.packageName

            // Appends programId to PROGRAM_BASE_URI as a path segment and adds the trailer URL as
            // the trailer query parameter.
            val intent_trailer_program: Uri = Uri.withAppendedPath(Constants.Uris.PROGRAM_BASE_URI, programId).buildUpon()
                    .appendQueryParameter("trailer", trailerUri).build()
            val bundle = Bundle()
            bundle.putString("extra_program_id", programId)
            bundle.putString("extra_title", programTitleLocal)
            bundle.putBoolean("fromFeeds", true)
            val trailer_intent = Intent("com.zentevia.asiaplay.action.PLAY_TRAILER", intent_trailer_program)
            // setDataAndType sets the same URI again along with the app's video MIME type. The
            // program id and title travel as extras, and fromFeeds marks where the launch came
            // from.
            trailer_intent.setDataAndType(intent_trailer_program, "com.zentevia.asiaplay/video")
            trailer_intent.putExtras(bundle)
            trailer_intent.setPackage(packageName)
            story.setAction(trailer_intent)
            log("Trailer title: $programTitleLocal")
            log("Trailer Story created time:$createdTime ${Date(createdTime)}")
            story.setType(Story.Type.VIDEO)
            story.setVideo(trailerUri)
            timeline?.addStory(story)
        }
    }

    /**
     * Two times count as the same day when year, month and day of month match in the default time zone.
     */
    private fun isSameDay(trailer1: Long, curTimeinMillis: Long): Boolean {
        val date1 = Date(trailer1)
        val date2 = Date(curTimeinMillis)
        // Both calendars use the default time zone, so the check compares local dates. For
        // example, 23:59 and 00:01 of the next day differ in day of month and are not the same
        // day.
        val calendar = Calendar.getInstance()
        val calendarGivenDate = Calendar.getInstance()
        calendar.setTime(date1)
        calendar.setTimeZone(TimeZone.getDefault())
        calendarGivenDate.setTime(date2)
        calendarGivenDate.setTimeZone(TimeZone.getDefault())
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendarGivenDate.setTime(date2)
        calendarGivenDate.setTimeZone(TimeZone.getDefault())
        val month2 = calendarGivenDate.get(Calendar.MONTH)
        val day2 = calendarGivenDate.get(Calendar.DAY_OF_MONTH)
        val year2 = calendarGivenDate.get(Calendar.YEAR)
        return year2 == year && month2 == month && day2 == day
    }

    override fun getIsClearTimeline(): Boolean = false

    override fun setOfflineOption(i: Int) = Unit
}

/**
 * The trailer cache read in addTrailers and the writes in saveTrailerCache both use this file,
 * under PREF_TRAILER_INFO_LIST and PREF_TRAILER_REFRESH_TIME. A null context gives null
 * preferences.
 */
private fun getCachePreferences(context: Context?): SharedPreferences? {
    return context?.getSharedPreferences("cp_blintfeed_data", Context.MODE_PRIVATE)
}
