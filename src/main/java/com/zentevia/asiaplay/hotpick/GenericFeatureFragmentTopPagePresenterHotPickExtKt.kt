/*
 * Chooses and loads the content of the top page's Hot Pick module through extension functions on
 * the presenter, with initHotPick as the only public entry. When the feature flag is on,
 * initHotPick asks HotPickManager for a selection off the main thread, and loadCurationContent
 * then routes its curationId to a recommendation, genre, mobile-curation or by-id loader. Each
 * loader either hands a filtered program list to HotPickLoadCallback.onProgramsLoaded or calls
 * handleCurationFailure, which tries the selection's other availableArguments. When none remain,
 * it loads HOT_PICKS_MOBILE, whose own empty or failed result ends in the presenter's legacy
 * loadCuration for HOT_PICKS. Queries run off the main thread, and results reach the callback
 * through withContext(Dispatchers.Main) or the shared main-looper Handler; the presenter's scope
 * and loading flag are the shared state.
 */
@file:JvmName("GenericFeatureFragmentTopPagePresenterHotPickExtKt")

package com.zentevia.asiaplay.hotpick

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput
import com.zentevia.asiaplay.cloud.apiparam.RecommendationSystem
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter
import com.zentevia.asiaplay.helper.GuestUserIdentity
import com.zentevia.asiaplay.helper.UserDiscoverSomethingNewTrackerHelper
import com.zentevia.asiaplay.helper.UserRecommendationTrackerHelper
import com.zentevia.asiaplay.hotpick.provider.DefaultBehaviorDataProvider
import com.zentevia.asiaplay.hotpick.provider.DefaultUserIdentityProvider
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.tool.RecordTool
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Shared Main Handler for Hot Pick operations
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Load HOT_PICKS_MOBILE curation for new_release
 * Falls back to legacy HOT_PICKS if curation is empty or fails
 */
private fun GenericFeatureFragmentTopPagePresenter.loadMobileHotPickCuration(
    context: Context,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    callback: HotPickLoadCallback
) {
    // The single id HOT_PICKS_MOBILE is both the query key and the list reported to
    // onProgramsLoaded as the loaded curations.
    val curations = listOf("HOT_PICKS_MOBILE")

    // Fire-and-forget in the presenter's scope; callers learn the outcome only through the
    // callback or the legacy loadCuration.
    scope.launch {
        try {
            // A query error is caught inside queryProgramsByCurations and comes back as an empty
            // list, so it takes the empty branch below rather than the catch block.
            val programList = queryProgramsByCurations(context, curations)
            // Only the five supported resource types are kept, so a curation whose programs are
            // all of other types also counts as empty.
            val filteredList = programList.filterProgramModelsByType()

            // Empty result falls back to the legacy HOT_PICKS curation
            if (filteredList.isEmpty()) {
                // This path does not call handleCurationFailure, so no further fallback follows
                // the legacy HOT_PICKS load, and the callback is not used here.
                withContext(Dispatchers.Main) {
                    loadCuration(legacyModel, originalResult.strategyId, "HOT_PICKS")
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The ids come from the result passed in, which on the fallback paths is the
                    // DEFAULT result, so the callback then sees DEFAULT ids rather than those of
                    // the strategy that failed.
                    callback.onProgramsLoaded(filteredList, curations, originalResult.strategyId, originalResult.curationId)
                }
            }

        } catch (e: Exception) {
            // Logged only when CPLog.enabled; the exception leads to the same legacy HOT_PICKS
            // load as an empty result.
            if (CPLog.enabled) Log.e(
                CPLog.TAG,
                "HotPick:TopPageExt : HotPick: Failed to load HOT_PICKS_MOBILE, falling back to legacy HOT_PICKS",
                e
            )

            withContext(Dispatchers.Main) {
                loadCuration(legacyModel, originalResult.strategyId, "HOT_PICKS")
            }
        }
    }
}


/**
 * Load programs by genre for DISCOVER strategy
 */
private fun GenericFeatureFragmentTopPagePresenter.loadProgramsByGenre(
    context: Context,
    genres: List<String>,
    videoLimit: Int,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // A separate coroutine, so the loadDiscoverPrograms coroutine that calls this finishes at once
    // without waiting for the genre load.
    scope.launch {
        try {
            // The presenter's loadProgramsByGenreTopVideoList runs on the IO dispatcher with the
            // genres and videoLimit from generateDiscoverGenres.
            val programList = withContext(Dispatchers.IO) {
                loadProgramsByGenreTopVideoList(context, genres, videoLimit)
            }
            val filteredList = programList.filterProgramModelsByType()
            // A non-empty filtered list is the only success case; the genres list, not a curation
            // id, is reported as the loaded curations.
            if (filteredList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    callback.onProgramsLoaded(filteredList, genres, originalResult.strategyId, originalResult.curationId)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // An empty result counts as a DISCOVER failure: the next available curation
                    // other than HOTPICK_DISCOVER and the originally selected one goes through
                    // loadCurationContent with the same original result and configurations.
                    handleCurationFailure(
                        "HOTPICK_DISCOVER",
                        originalResult,
                        "DISCOVER",
                        { nextCuration ->
                            loadCurationContent(
                                context,
                                nextCuration,
                                originalResult,
                                legacyModel,
                                recommendedConfigurations,
                                callback
                            )
                        },
                        {
                            // With no fallback left, the HOT_PICKS_MOBILE load runs with a result
                            // built from StrategyType.DEFAULT.id for both constructor arguments.
                            loadMobileHotPickCuration(
                                context,
                                HotPickSelectionResult(
                                    StrategyType.DEFAULT.id,
                                    StrategyType.DEFAULT.id
                                ),
                                legacyModel,
                                callback
                            )
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // An exception from the genre query or the filter takes the same fallback route as an
            // empty result, after logging when CPLog.enabled.
            if (CPLog.enabled) Log.e(
                CPLog.TAG,
                "HotPick:TopPageExt : HotPick: Failed to load programs by genre",
                e
            )
            // Switched to main so handleCurationFailure and the next loader start on the main
            // thread, as on the empty-result path.
            withContext(Dispatchers.Main) {
                handleCurationFailure(
                    "HOTPICK_DISCOVER",
                    originalResult,
                    "DISCOVER",
                    { nextCuration ->
                        loadCurationContent(
                            context,
                            nextCuration,
                            originalResult,
                            legacyModel,
                            recommendedConfigurations,
                            callback
                        )
                    },
                    {
                        loadMobileHotPickCuration(
                            context,
                            HotPickSelectionResult(
                                StrategyType.DEFAULT.id,
                                StrategyType.DEFAULT.id
                            ),
                            legacyModel,
                            callback
                        )
                    }
                )
            }
        }
    }
}

/**
 * Load programs by recommendation algorithm for RECOMMENDED strategy
 * Falls back to next strategy if no behavior data is available
 */
private fun GenericFeatureFragmentTopPagePresenter.loadRecommendedPrograms(
    context: Context,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    callback: HotPickLoadCallback
) {
    // Checked before launching anything: without configurations no recommendation input is built,
    // so the fallback runs synchronously on the caller's thread.
    if (recommendedConfigurations == null) {
        CPLog.w("HotPick:TopPageExt", "HotPick: recommendedConfigurations is null, trying fallback")
        // The fallback keeps passing the null configurations, so if the next curation is
        // HOTPICK_DISCOVER it also takes its null-configuration fallback at once.
        handleCurationFailure(
            "HOTPICK_RECOMMENDED",
            originalResult,
            "RECOMMENDED",
            { nextCuration ->
                loadCurationContent(
                    context,
                    nextCuration,
                    originalResult,
                    legacyModel,
                    recommendedConfigurations,
                    callback
                )
            },
            {
                loadMobileHotPickCuration(
                    context,
                    HotPickSelectionResult(
                        StrategyType.DEFAULT.id,
                        StrategyType.DEFAULT.id
                    ),
                    legacyModel,
                    callback
                )
            }
        )
        // Returning keeps the coroutine below from also running after the fallback has started.
        return
    }

    // Runs on the presenter scope's dispatcher; only buildRecommendationInput switches to IO.
    scope.launch {
        try {
            // Check if we have valid behavior data to determine if we should try recommendations
            val recommendSystemInput = buildRecommendationInput(context, recommendedConfigurations)

            // Recommendations need behavior data: a null input, or one whose behaviorContents is
            // null or holds 0 entries, skips the API call and goes to the fallback.
            if (recommendSystemInput != null && !recommendSystemInput.behaviorContents.isNullOrEmpty()) {
                CPLog.d(
                    "HotPick:TopPageExt",
                    "HotPick: RECOMMENDED behavior count=${recommendSystemInput.behaviorContents?.size}"
                )
                // A suspend call: this coroutine stays suspended until the API callback has either
                // posted the programs or started a fallback.
                loadRecommendedProgramsFromInput(
                    context,
                    recommendSystemInput,
                    originalResult,
                    legacyModel,
                    recommendedConfigurations,
                    callback
                )
            } else {
                // The fallback then runs on the main thread, as on the other RECOMMENDED failure
                // paths.
                CPLog.d("HotPick:TopPageExt", "HotPick: No behavior data for RECOMMENDED, trying fallback")
                withContext(Dispatchers.Main) {
                    handleCurationFailure(
                        "HOTPICK_RECOMMENDED",
                        originalResult,
                        "RECOMMENDED",
                        { nextCuration ->
                            loadCurationContent(
                                context,
                                nextCuration,
                                originalResult,
                                legacyModel,
                                recommendedConfigurations,
                                callback
                            )
                        },
                        {
                            loadMobileHotPickCuration(
                                context,
                                HotPickSelectionResult(
                                    StrategyType.DEFAULT.id,
                                    StrategyType.DEFAULT.id
                                ),
                                legacyModel,
                                callback
                            )
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // Catches failures from building the input or from the suspended API call; the
            // fallback is the same as for missing behavior data.
            CPLog.e("HotPick:TopPageExt", "HotPick: Error in loadRecommendedPrograms", e)
            withContext(Dispatchers.Main) {
                handleCurationFailure(
                    "HOTPICK_RECOMMENDED",
                    originalResult,
                    "RECOMMENDED",
                    { nextCuration ->
                        loadCurationContent(
                            context,
                            nextCuration,
                            originalResult,
                            legacyModel,
                            recommendedConfigurations,
                            callback
                        )
                    },
                    {
                        loadMobileHotPickCuration(
                            context,
                            HotPickSelectionResult(
                                StrategyType.DEFAULT.id,
                                StrategyType.DEFAULT.id
                            ),
                            legacyModel,
                            callback
                        )
                    }
                )
            }
        }
    }
}

/**
 * Load programs from recommendation API
 */
private suspend fun GenericFeatureFragmentTopPagePresenter.loadRecommendedProgramsFromInput(
    context: Context,
    recommendSystemInput: GetRecommendationInput,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // Bridges the callback-based query into this suspend function; each callback path resumes the
    // continuation once, after posting the result or starting a fallback.
    suspendCancellableCoroutine<Unit> { continuation ->
        MyListQuery.getRecommendedProgramList2(
            context,
            recommendSystemInput,
            0,
            30,
            object : GqlApiCallback<GqlPrograms> {
                // The throwable and apiError are not inspected or logged here, and the fallback is
                // called directly on whatever thread delivers this callback.
                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    handleCurationFailure(
                        "HOTPICK_RECOMMENDED",
                        originalResult,
                        "RECOMMENDED API",
                        { nextCuration ->
                            loadCurationContent(
                                context,
                                nextCuration,
                                originalResult,
                                legacyModel,
                                recommendedConfigurations,
                                callback
                            )
                        },
                        {
                            loadMobileHotPickCuration(
                                context,
                                HotPickSelectionResult(
                                    StrategyType.DEFAULT.id,
                                    StrategyType.DEFAULT.id
                                ),
                                legacyModel,
                                callback
                            )
                        }
                    )
                    // Resuming lets the suspended loadRecommendedPrograms coroutine finish; the
                    // fallback load it started runs on its own.
                    continuation.resume(Unit)
                }

                override fun onSuccess(dataResponse: GqlPrograms?) {
                    // records is read only to test for emptiness; the conversion below takes the
                    // whole response.
                    val recordsGql = dataResponse?.records
                    // Stays null when the response or its records are missing, which the check
                    // below treats like an empty list.
                    var filteredModels: ArrayList<GenericProgramModel>? = null
                    if (dataResponse != null && !recordsGql.isNullOrEmpty()) {
                        // Convert GqlProgram to GenericProgramModel for display
                        @Suppress("UNCHECKED_CAST")
                        val programModels = GenericModelUtils.toProgramModels(dataResponse) as ArrayList<GenericProgramModel>
                        // Conversion and filtering run on the callback's thread; for example, 10
                        // records of which 3 have unsupported types yield 7 models.
                        filteredModels = programModels.filterProgramModelsByType()
                    }
                    if (!filteredModels.isNullOrEmpty()) {
                        // Posted to the shared main-looper Handler because this callback is not
                        // inside a coroutine; the runnable gets the callback, the list and the
                        // original result.
                        mainHandler.post(NotifyProgramsLoadedRunnable(callback, filteredModels, originalResult))
                    } else {
                        // Empty results, fallback
                        handleCurationFailure(
                            "HOTPICK_RECOMMENDED",
                            originalResult,
                            "RECOMMENDED API",
                            { nextCuration ->
                                loadCurationContent(
                                    context,
                                    nextCuration,
                                    originalResult,
                                    legacyModel,
                                    recommendedConfigurations,
                                    callback
                                )
                            },
                            {
                                // Empty or wholly unsupported results end, once no other available
                                // curation remains, in the DEFAULT HOT_PICKS_MOBILE load.
                                loadMobileHotPickCuration(
                                    context,
                                    HotPickSelectionResult(
                                        StrategyType.DEFAULT.id,
                                        StrategyType.DEFAULT.id
                                    ),
                                    legacyModel,
                                    callback
                                )
                            }
                        )
                    }
                    // Reached on both the success and the empty path, so each onSuccess resumes
                    // the continuation exactly once.
                    continuation.resume(Unit)
                }
            }
        )

        continuation.invokeOnCancellation { }
    }
}

/**
 * Query programs by curation IDs
 */
private suspend fun queryProgramsByCurations(
    context: Context,
    curations: List<String>
): ArrayList<GenericProgramModel> = withContext(Dispatchers.IO) {
    // Starts empty, so a null response or any exception returns an empty list rather than null.
    val programList = arrayListOf<GenericProgramModel>()
    try {
        // Runs on IO through the enclosing withContext; all curation ids are sent in one query.
        val resultProgram = ProgramQuery.getProgramSummariesByIds(context, curations)
        if (resultProgram != null) {
            // The cast assumes toProgramModels returns an ArrayList of GenericProgramModel; its
            // items are appended to the local list.
            @Suppress("UNCHECKED_CAST")
            programList.addAll(GenericModelUtils.toProgramModels(resultProgram) as ArrayList<GenericProgramModel>)
        }
    } catch (e: Exception) {
        // The exception is logged and swallowed; callers cannot tell a failed query from an empty
        // curation.
        CPLog.e("HotPick:TopPageExt", "HotPick: Error querying programs for curations: $curations", e)
    }
    // Returned as the withContext result, so the caller resumes on its own dispatcher with this
    // list.
    programList
}

/**
 * Filter programs to only include supported types
 */
private fun List<GenericProgramModel>.filterProgramModelsByType(): ArrayList<GenericProgramModel> {
    // Rebuilt on each call; any type outside these five is dropped.
    val types = setOf(
        GenericResourceType.MOVIE.type,
        GenericResourceType.SEASON.type,
        GenericResourceType.SERIES.type,
        GenericResourceType.THEMATIC.type,
        GenericResourceType.AD_URL.type
    )
    // Keeps the input order in a new list; for example, MOVIE, an unlisted type, then SERIES gives
    // a two-item list MOVIE, SERIES.
    return filterTo(arrayListOf()) { types.contains(it.type) }
}

/**
 * Generate DISCOVER strategy query inputs
 */
private suspend fun generateDiscoverGenres(
    context: Context,
    recommendedConfigurations: GqlRecommendedConfigurations?
): Pair<List<String>, Int> = withContext(Dispatchers.IO) {
    // Both helper calls run on IO; the genres may be empty, which loadDiscoverPrograms treats as
    // no preferences.
    val genres =
        UserDiscoverSomethingNewTrackerHelper.initInstance()
            .generateQueryInput(context, recommendedConfigurations)
    // initInstance is called again for the limit, which is passed unchanged to the genre query.
    val videoLimit =
        UserDiscoverSomethingNewTrackerHelper.initInstance()
            .getVideoLimit(context, recommendedConfigurations)
    // Paired so the caller can destructure both values from one IO switch.
    genres to videoLimit
}

/**
 * Build recommendation system input
 */
private suspend fun buildRecommendationInput(
    context: Context,
    recommendedConfigurations: GqlRecommendedConfigurations?
): GetRecommendationInput? = withContext(Dispatchers.IO) {
    // Uses RecommendationSystem.SYSTEM; a null return is allowed and makes loadRecommendedPrograms
    // fall back.
    UserRecommendationTrackerHelper.instance
        .buildQueryInput(context, recommendedConfigurations, RecommendationSystem.SYSTEM)
}

/**
 * Load curation content based on curationId (handles both strategy IDs and backendIds)
 */
private fun GenericFeatureFragmentTopPagePresenter.loadCurationContent(
    context: Context,
    curationId: String,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // Every routing decision, including fallbacks picked by handleCurationFailure, passes through
    // here and is logged.
    CPLog.d("HotPick:TopPageExt", "HotPick: Loading content for curationId: $curationId")

    // Four fixed ids route to built-in loaders and return; any other id falls through to the by-id
    // query below.
    when (curationId) {
        "HOT_PICKS" -> {
            // Legacy strategy fallback: use legacy HOT_PICKS directly
            CPLog.d("HotPick:TopPageExt", "HotPick: HOT_PICKS fallback from manager, using legacy initNewReleaseAndComingSoon")
            // Goes straight to the legacy presenter load, skipping the HOT_PICKS_MOBILE attempt
            // and the callback.
            loadCuration(legacyModel, originalResult.strategyId, "HOT_PICKS")
            return
        }
        "HOTPICK_RECOMMENDED" -> {
            CPLog.d("HotPick:TopPageExt", "HotPick: Loading HOTPICK_RECOMMENDED content")
            // Each loader gets the same originalResult, so later fallbacks still exclude the
            // originally selected curation.
            loadRecommendedPrograms(
                context,
                recommendedConfigurations,
                originalResult,
                legacyModel,
                callback
            )
            return
        }
        "HOTPICK_DISCOVER" -> {
            CPLog.d("HotPick:TopPageExt", "HotPick: Loading HOTPICK_DISCOVER content")
            loadDiscoverPrograms(
                context,
                recommendedConfigurations,
                originalResult,
                legacyModel,
                callback
            )
            return
        }
        "HOT_PICKS_MOBILE" -> {
            // Unlike the fallback paths, the original result is passed on, so the callback reports
            // its strategyId and curationId.
            loadMobileHotPickCuration(context, originalResult, legacyModel, callback)
            return
        }
    }

    // Default: Load curation by backendId (for remote curations like TOP_RANKING)
    CPLog.d(
        "HotPick:TopPageExt",
        "HotPick: Loading curation by backendId: $curationId"
    )
    // For example, TOP_RANKING or any other unlisted id is queried as a curation id and, if empty
    // or failing, ends in the DEFAULT HOT_PICKS_MOBILE load.
    loadCurationById(
        context,
        recommendedConfigurations,
        curationId,
        originalResult,
        legacyModel,
        callback
    )
}

/**
 * Load programs from DISCOVER strategy (by genre preferences)
 */
private fun GenericFeatureFragmentTopPagePresenter.loadDiscoverPrograms(
    context: Context,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    callback: HotPickLoadCallback
) {
    // Same rule as loadRecommendedPrograms: no configurations means no genres can be derived, so
    // the fallback runs synchronously.
    if (recommendedConfigurations == null) {
        CPLog.w("HotPick:TopPageExt", "HotPick: recommendedConfigurations is null, trying fallback")
        handleCurationFailure(
            "HOTPICK_DISCOVER",
            originalResult,
            "DISCOVER",
            { nextCuration ->
                loadCurationContent(
                    context,
                    nextCuration,
                    originalResult,
                    legacyModel,
                    recommendedConfigurations,
                    callback
                )
            },
            {
                loadMobileHotPickCuration(
                    context,
                    HotPickSelectionResult(
                        StrategyType.DEFAULT.id,
                        StrategyType.DEFAULT.id
                    ),
                    legacyModel,
                    callback
                )
            }
        )
        // Returning prevents the genre coroutine from starting as well.
        return
    }

    // This coroutine only derives the genres; the program load itself runs in another coroutine
    // started by loadProgramsByGenre.
    scope.launch {
        try {
            // Both values come back from one IO switch; an exception here goes to the catch below.
            val (genres, videoLimit) = generateDiscoverGenres(context, recommendedConfigurations)
            CPLog.d("HotPick:TopPageExt", "HotPick: DISCOVER genres=${genres.joinToString()}, videoLimit=$videoLimit")

            // An empty genre list skips the program query entirely.
            if (genres.isNotEmpty()) {
                loadProgramsByGenre(
                    context,
                    genres,
                    videoLimit,
                    originalResult,
                    legacyModel,
                    recommendedConfigurations,
                    callback
                )
            } else {
                // No genre preferences found, fallback to next strategy
                CPLog.d("HotPick:TopPageExt", "HotPick: No genre preferences found, trying fallback")
                // The main dispatcher matches the other fallback paths before the next loader
                // starts.
                withContext(Dispatchers.Main) {
                    handleCurationFailure(
                        "HOTPICK_DISCOVER",
                        originalResult,
                        "DISCOVER",
                        { nextCuration ->
                            loadCurationContent(
                                context,
                                nextCuration,
                                originalResult,
                                legacyModel,
                                recommendedConfigurations,
                                callback
                            )
                        },
                        {
                            loadMobileHotPickCuration(
                                context,
                                HotPickSelectionResult(
                                    StrategyType.DEFAULT.id,
                                    StrategyType.DEFAULT.id
                                ),
                                legacyModel,
                                callback
                            )
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // Catches errors from deriving genres; errors in the program load itself are caught
            // inside loadProgramsByGenre.
            CPLog.e("HotPick:TopPageExt", "HotPick: Error in loadDiscoverPrograms", e)
            withContext(Dispatchers.Main) {
                handleCurationFailure(
                    "HOTPICK_DISCOVER",
                    originalResult,
                    "DISCOVER",
                    { nextCuration ->
                        loadCurationContent(
                            context,
                            nextCuration,
                            originalResult,
                            legacyModel,
                            recommendedConfigurations,
                            callback
                        )
                    },
                    {
                        loadMobileHotPickCuration(
                            context,
                            HotPickSelectionResult(
                                StrategyType.DEFAULT.id,
                                StrategyType.DEFAULT.id
                            ),
                            legacyModel,
                            callback
                        )
                    }
                )
            }
        }
    }
}

/**
 * Helper: Handle curation failure and fallback to next strategy
 *
 * @param failedCurationId The curation ID that failed to load
 * @param originalResult The original selection result from HotPickManager
 * @param logPrefix Prefix for the log messages
 * @param onFallback Callback when next fallback curation is found
 * @param onNoMoreFallbacks Callback when no more fallbacks are available
 */
private fun GenericFeatureFragmentTopPagePresenter.handleCurationFailure(
    failedCurationId: String,
    originalResult: HotPickSelectionResult,
    logPrefix: String,
    onFallback: (String) -> Unit,
    onNoMoreFallbacks: () -> Unit
) {
    // Callers pass the id of the strategy that failed; the originally selected curation is
    // excluded as well.
    val nextCuration = findNextFallbackCuration(failedCurationId, originalResult)
    if (nextCuration != null) {
        CPLog.d("HotPick:TopPageExt", "HotPick: $logPrefix failed, trying fallback: $nextCuration")
        // Every caller here passes loadCurationContent as onFallback, so the next id is routed
        // like a first selection.
        onFallback(nextCuration)
    } else {
        CPLog.d(
            "HotPick:TopPageExt",
            "HotPick: $logPrefix failed, no more fallbacks, falling back to HOT_PICKS_MOBILE"
        )
        // Every caller here passes the DEFAULT HOT_PICKS_MOBILE load as this callback.
        onNoMoreFallbacks()
    }
}

/**
 * Load programs from curation ID
 */
private fun GenericFeatureFragmentTopPagePresenter.loadCurationById(
    context: Context,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    curationId: String,
    originalResult: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    callback: HotPickLoadCallback
) {
    // Wrapped in a list because the query takes one, and the same list is reported to the
    // callback.
    val curations = listOf(curationId)
    scope.launch {
        try {
            // Errors inside the query come back as an empty list, so they reach the same fallback
            // as an empty curation.
            val programList = queryProgramsByCurations(context, curations)
            val filteredList = programList.filterProgramModelsByType()
            // An empty filtered list, like a failed load, falls back to the DEFAULT HOT_PICKS_MOBILE
            // load below.
            if (filteredList.isNotEmpty()) {
                // Get the module title
                val moduleTitle = if (curationId == "TOP_RANKING") {
                    null
                } else {
                    legacyModel?.title
                }

                // Only a non-empty filtered list is delivered, on the main thread, with the
                // original result's ids.
                withContext(Dispatchers.Main) {
                    callback.onProgramsLoaded(filteredList, curations, originalResult.strategyId, originalResult.curationId)
                }
                // Returns so the DEFAULT load after the try block runs only for empty lists and
                // exceptions.
                return@launch
            }
        } catch (e: Exception) {
            // Errors here are logged.
            if (CPLog.enabled) Log.e(
                CPLog.TAG,
                "HotPick:TopPageExt : " + "HotPick: Failed to load curation: $curationId",
                e
            )
        }
        // Reached on an empty list or a caught exception; unlike the other loaders, no further
        // availableArguments are tried here.
        withContext(Dispatchers.Main) {
            loadMobileHotPickCuration(
                context,
                HotPickSelectionResult(
                    StrategyType.DEFAULT.id,
                    StrategyType.DEFAULT.id
                ),
                legacyModel,
                callback
            )
        }
    }
}

/**
 * Select a Hot Pick strategy and load its content
 */
fun GenericFeatureFragmentTopPagePresenter.initHotPick(
    legacyModel: GenericCurationModel?,
    getActionTypeVal: String?,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // Store callback for later use
    loadCallback = callback

    // With the flag off, the selection framework is skipped and the legacy HOT_PICKS curation is
    // loaded directly.
    if (!HotPickFeatureFlag.enabled) {
        // Fallback to legacy behavior: load HOT_PICKS directly
        if (loading) return
        // Set before loadCuration so a second call returns at the check above until loading is
        // cleared.
        loading = true

        // Only the type is passed by name; the remaining parameters keep loadCuration's defaults.
        loadCuration(legacyModel, type = "HOT_PICKS")

        return
    }

    // Hot Pick framework is enabled
    val wasLoading = loading
    // The presenter's hash code in the log tells apart calls on different presenter instances.
    CPLog.d(
        "HotPick:TopPageExt",
        "HotPick: initHotPick called, presenter=${hashCode()}, isLoading=$wasLoading"
    )

    // Prevent duplicate loading
    if (wasLoading) {
        // loading is cleared when the selection result or error is handled on the main thread, so
        // this guards only the selection phase, not the content load that follows.
        CPLog.d("HotPick:TopPageExt", "HotPick: Already loading, skipping duplicate initHotPick call")
        return
    }
    // Set before any work so a re-entrant call sees it.
    loading = true

    // Copied into a local so the null check below smart-casts it for the rest of the function and
    // the coroutine.
    val context = this.context
    if (context == null) {
        // Cleared before the legacy load, since no selection will run to clear it.
        loading = false
        // Without a context no ids or providers can be built, so the legacy load runs with
        // loadCuration's defaults.
        loadCuration(legacyModel)
        return
    }

    // Generate or retrieve device ID
    val deviceId = GuestUserIdentity.getOrCreateGuestId(context)

    // Generate or retrieve user (account) ID
    val accountId = RecordTool.getUserAccountId().takeIf { it.isNotEmpty() }

    // Only the first four characters of each id are logged; accountId is null when the stored id
    // is empty.
    CPLog.d(
        "HotPick:TopPageExt",
        "HotPick: initHotPick - packageType: $getActionTypeVal, deviceId: ${deviceId.take(4)}, accountId: ${accountId?.take(4)}"
    )

    // Set installId based on current user status
    AnalyticsTrackManager.getInstance().setInstallId(this.context, deviceId)

    // Create providers and manager
    val behaviorDataProvider = DefaultBehaviorDataProvider(context, recommendedConfigurations)
    // Both providers are built on each call and handed to HotPickManager.getInstance below.
    val userIdentityProvider = DefaultUserIdentityProvider()

    // Get HotPickManager instance
    val hotPickManager = HotPickManager.getInstance(behaviorDataProvider, userIdentityProvider)

    // Execute Hot Pick selection asynchronously
    CPLog.d("HotPick:TopPageExt", "HotPick: Calling selectHotPick to determine A/B group and select content")
    // Selection runs in the presenter's scope; its outcome is handed back through mainHandler
    // whether it succeeds or throws.
    scope.launch {
        try {
            // selectHotPick suspends; subscriberId is null for users without an account id.
            val result = hotPickManager.selectHotPick(
                packageType = getActionTypeVal,
                guestUserId = deviceId,
                subscriberId = accountId
            )

            // Post result back to main thread
            mainHandler.post {
                // Cleared on the main thread before the content load starts.
                loading = false
                CPLog.d(
                    "HotPick:TopPageExt",
                    "HotPick: A/B Test Group determined: ${hotPickManager.getCurrentABTestGroup()}"
                )
                // A null result means no selection was made; source is cleared and the DEFAULT
                // HOT_PICKS_MOBILE load runs.
                if (result == null) {
                    source = null
                    // No test or empty results - fallback to default (HOT_PICKS_MOBILE)
                    loadMobileHotPickCuration(
                        context,
                        HotPickSelectionResult(
                            StrategyType.DEFAULT.id,
                            StrategyType.DEFAULT.id
                        ),
                        legacyModel,
                        callback
                    )
                    // Returns from the posted lambda only, skipping the experiment update and
                    // routing below.
                    return@post
                }
                CPLog.d(
                    "HotPick:TopPageExt",
                    "HotPick: Selected Hot Pick: curationId=${result.curationId}, strategyId=${result.strategyId}"
                )

                // Update user property for A/B test experiment
                hotPickManager.getCurrentExperimentValue()?.let { experimentValue ->
                    AnalyticsTrackManager.getInstance().setExperiment(this@initHotPick.context, experimentValue)
                }

                // Load content based on the selected Hot Pick
                loadCurationFromResult(
                    context,
                    result,
                    legacyModel,
                    recommendedConfigurations,
                    callback
                )
            }

        } catch (e: Exception) {
            // Any selection error is logged and handled like a null result, except that source is
            // left unchanged.
            CPLog.e("HotPick:TopPageExt", "HotPick: Error selecting Hot Pick", e)
            mainHandler.post {
                // Cleared on the main thread as on the success path, so later calls are not
                // blocked.
                loading = false
                // Fallback to HOT_PICKS_MOBILE on error
                loadMobileHotPickCuration(
                    context,
                    HotPickSelectionResult(
                        StrategyType.DEFAULT.id,
                        StrategyType.DEFAULT.id
                    ),
                    legacyModel,
                    callback
                )
            }
        }
    }
}

/**
 * Find the next fallback curation after a failed one
 * Returns null if no more fallbacks available
 */
private fun findNextFallbackCuration(
    failedCurationId: String,
    originalResult: HotPickSelectionResult
): String? {
    // Get all available curations from the result
    val availableCurations = originalResult.availableArguments

    // Skip the failed curation and the originally selected one
    val remainingCurations = availableCurations.filterNot {
        // Both the failed id and the originally selected id are removed, keeping the order of
        // availableArguments.
        it == failedCurationId || it == originalResult.curationId
    }

    // The first remaining id wins; for example, availableArguments HOTPICK_RECOMMENDED,
    // HOTPICK_DISCOVER, TOP_RANKING with HOTPICK_RECOMMENDED both selected and failed gives
    // HOTPICK_DISCOVER, and when that then fails, TOP_RANKING.
    val nextCuration = remainingCurations.firstOrNull()
    CPLog.d("HotPick:TopPageExt", "HotPick: Failed curation: $failedCurationId, next fallback: $nextCuration, available: $remainingCurations")
    // Null tells handleCurationFailure to use the DEFAULT HOT_PICKS_MOBILE load.
    return nextCuration
}

/**
 * Load curation content from HotPickSelectionResult
 */
private fun GenericFeatureFragmentTopPagePresenter.loadCurationFromResult(
    context: Context,
    result: HotPickSelectionResult,
    legacyModel: GenericCurationModel?,
    recommendedConfigurations: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // The selection result serves both as the curation to load and as the originalResult carried
    // through all later fallbacks.
    loadCurationContent(context, result.curationId, result, legacyModel, recommendedConfigurations, callback)
}
