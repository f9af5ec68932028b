/*
 * Records the genres a user watches and later picks one recorded genre at random as the "discover
 * something new" query input. The helper is a process-wide singleton behind a lazy value. setup
 * copies the config's enable flag into RecordTool, and storeGenreRecord checks that flag before
 * writing, so genres are stored only while the flag is true. generateQueryInput returns an empty
 * list while the cleaning flag is raised by clearRecords.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.RecordTool
import com.google.gson.GsonBuilder
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Instances come from the companion's createInstance or initInstance, which both return the same
 * lazily built object.
 */
class UserDiscoverSomethingNewTrackerHelper {
    // 確保這個變數的值可以實時且一致地反映到所有線程
    // 即當一個線程改變這個變數的值，這個新值會立即對其他線程可見。
    @Volatile
    @JvmField
    var cleaning = false

    companion object {
        /**
         * Synchronized on the companion. A null context or null configuration does nothing, and
         * setup receives the application context.
         */
        @Synchronized
        fun initialize(context: Context?, configurations: GqlRecommendedConfigurations?) {
            if(context == null){
                return
            }
            configurations?.let {
                createInstance().setup(context.applicationContext, it)
            }
        }
        /**
         * 此 lazy 屬性是為了實現單例的概念，確保整個應用中只存在一個 UserDiscoverSomethingNewTrackerHelper 的實體。
         * 預設的 LazyThreadSafetyMode.SYNCHRONIZED 模式確保只有在被首次訪問時，該實體才會被初始化且是線程安全的。
         */
        private val instanceLazy =
            lazy { UserDiscoverSomethingNewTrackerHelper() }
        /**
         * Returns the single lazy instance, creating it on first access.
         */
        fun createInstance() = instanceLazy.value

        @JvmStatic
        @Synchronized
        fun initInstance(): UserDiscoverSomethingNewTrackerHelper {
            return createInstance()
        }
    }

    /**
     * 初始化 config.
     */
    fun setup(context: Context?, config: GqlRecommendedConfigurations?) {
        if (context == null || config == null) {
            return
        }


        // The config is logged before the enable flag is copied into RecordTool.
        logData("setup", config)
        // This flag gates storeGenreRecord. A missing enable value counts as false, so no genres
        // are stored.
        RecordTool.recommendStoreDiscoverSomethingNewEnabled =
            config.behaviorContent?.discoverSomethingNewRelated?.enable ?: false
    }

    fun logDebug(message: String?) {
        if (null == message) {
            return
        }
        CPLog.v(UserDiscoverSomethingNewTrackerHelper::class.simpleName, message)
    }

    /**
     * Serializes the data as pretty-printed JSON for the verbose log. Null data logs nothing.
     */
    fun logData(message: String?, data: Any?) {
        if (null == data) {
            return
        }
        CPLog.v(
            UserDiscoverSomethingNewTrackerHelper::class.simpleName,
            message + " =\n" + GsonBuilder().setPrettyPrinting().create()
                .toJson(data)
        )
    }

    /**
     * 儲存該 program 中，所有被觀看過的 genreId
     *
     * @param context     context
     * @param mainProgram genre data
     */
    fun storeGenres(context: Context?, mainProgram: GenericProgramModel?) {
        if (mainProgram == null) {
            return
        }

        // Stores each genre of the selected child. A null selectedChild or null genre list stores
        // nothing.
        mainProgram.selectedChild?.genres?.forEach {
            storeGenreRecord(context!!, it.id)
        }
    }

    fun getVideoLimit(
        context: Context?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ): Int {
        // A missing context, config or videoLimit gives 0.
        if (context == null || recommendedConfigurations == null) return 0
        return recommendedConfigurations.behaviorContent?.discoverSomethingNewRelated?.videoLimit ?: 0
    }

    /**
     * 產生查詢用的 genre 列表，清除記錄期間回傳空列表
     */
    fun generateQueryInput(
        context: Context?,
        config: GqlRecommendedConfigurations?
    ): List<String> {
        if (context == null) {
            return ArrayList()
        }
        if (config == null) {
            return ArrayList()
        }
        // While clearRecords is running, this returns no genres instead of reading records that
        // are being deleted.
        val genres: List<String> = if (cleaning) ArrayList() else obtainDiscoverSomethingNew(context, config)
        logDebug("generateQueryInput={\n${genres.joinToString()}\n}")
        return genres
    }

    /**
     * 從資料庫記錄中隨機挑選一個 genre
     */
    fun obtainDiscoverSomethingNew(
        context: Context?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ): List<String> {
        if (context == null) {
            return ArrayList()
        }
        if (recommendedConfigurations == null) {
            return ArrayList()
        }
        val behaviorContent = recommendedConfigurations.behaviorContent
        // When display is off or missing, no records are read and the result is empty.
        val display = behaviorContent?.discoverSomethingNewRelated?.display ?: false
        // skip empty genre ids of the black list
        val blackList = behaviorContent?.discoverSomethingNewRelated?.blackList?.filter { !it.isNullOrEmpty() }
        // A missing limit counts as 0, so any positive total count passes the threshold.
        val genreEnabledLimit = behaviorContent?.discoverSomethingNewRelated?.genreEnabledLimit ?: 0
        // A missing transfer limit counts as 0, which means the whole record list is used.
        val transferLimit = behaviorContent?.discoverSomethingNewRelated?.transferLimit ?: 0

        var genres: List<String> = ArrayList()
        if (display) {
            val userAccountId = RecordTool.getUserAccountId()
            // Records are read for the current account and filtered by the non-empty blacklist
            // entries.
            val records: List<UserRecommendationDiscoverSomethingNew> =
                UserRecommendationDiscoverSomethingNewHelper.obtainHelper()
                    .queryRecords(context, -1, userAccountId, blackList)
            logDebug("obtain obtainDiscoverSomethingNew record, records size=${records.size}, records=${records.joinToString()}")
            logDebug("obtain obtainDiscoverSomethingNew record, blackList=${blackList?.joinToString()}")

            // 記錄總數需超過門檻才推薦
            val enabledRecords = if (records.sumOf { it.count } > genreEnabledLimit) records else null
            // The summed counts must exceed the limit: counts 3 and 2 sum to 5, which passes a
            // limit of 4 but not a limit of 5. A failed threshold gives an empty list.
            genres = enabledRecords?.let { list ->
                logDebug("obtain obtainDiscoverSomethingNew record, records sum=${list.sumOf { it.count }}")
                // Only a limit between 1 and size − 1 trims the list. With 5 records and a limit
                // of 3, the first 3 are kept. A limit of 0, or 5 or more, keeps all records.
                val subList = if (transferLimit in 1 until list.size) list.subList(0, transferLimit) else list
                logDebug("obtain obtainDiscoverSomethingNew record, subList records size=${subList.size}, records=${subList.joinToString()}")
                // Picks one record at random. An empty list or a null genre ends in the empty-list
                // fallback.
                subList.randomOrNull(Random.Default)?.genre?.let { genre ->
                    logDebug("obtain obtainDiscoverSomethingNew record, record genre=$genre")
                    mutableListOf(genre)
                }
            } ?: ArrayList()
        }
        logDebug("obtain obtainDiscoverSomethingNew record, final size=${genres.size}")
        return genres
    }

    /**
     * 清除記錄
     *
     * @param context context
     * @param completeCallback 清除完成後於主線程呼叫
     */
    fun clearRecords(context: Context?, completeCallback: (() -> Unit)? = null) {
        if (context == null) {
            return
        }

        // The cleaning flag is raised for the duration of cleanAll, which runs on the calling
        // thread.
        cleaning = true
        val executor = Executors.newSingleThreadExecutor()
        UserRecommendationDiscoverSomethingNewHelper.obtainHelper().cleanAll(context)
        cleaning = false
        // The callback is posted to the main looper after cleanAll returns. A null callback posts
        // a no-op.
        Handler(Looper.getMainLooper()).post { completeCallback?.invoke() }
        executor.shutdown()
    }

    /**
     * 儲存 genreId 到資料庫
     *
     * @param context context
     * @param genreId  genreId
     */
    fun storeGenreRecord(context: Context, genreId: String?) {
        // Empty genre ids are skipped. Nothing is stored unless setup has enabled the flag.
        if (TextUtils.isEmpty(genreId) || !RecordTool.recommendStoreDiscoverSomethingNewEnabled) {
            return
        }

        // get user account
        val userAccountId: String? = RecordTool.getUserAccountId()
        // An empty account id is stored as null.
        val accountId = if (TextUtils.isEmpty(userAccountId)) {
            null
        } else {
            userAccountId
        }

        // store to database
        UserRecommendationDiscoverSomethingNewHelper.obtainHelper().storeGenreRecord(
            context, genreId, accountId
        )
    }
}
