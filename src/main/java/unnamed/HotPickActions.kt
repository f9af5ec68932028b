/*
 * Picks and loads the programs for a hot pick row according to a strategy string, and reports them
 * to a HotPickProgramsListener or reports a failure to the presenter. loadHotPickCuration is the
 * entry point. It maps "HOT_PICKS" onto the mobile curation and sends recommended and discover
 * strategies either to a loader or, when there are no configurations, to selectFallbackKey with a
 * pair of callbacks. Any other strategy is loaded as a backend curation id. Work runs in the
 * presenter's coroutineScope, with fetches on the IO dispatcher and listener calls on Main. Titles
 * are shared through the presenter's curationPackage and resultCache. fetchRecommendedPrograms
 * turns an enqueued callback request into a suspending call.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Posting to this handler runs work on the main thread, because it is bound to the main looper.
 */
val mainHandler = Handler(Looper.getMainLooper())

/** Keeps only the programs whose type can be shown in the hot pick row. */
fun filterSupportedPrograms(allPrograms: ArrayList<GenericProgramModel>): ArrayList<GenericProgramModel> {
    // Membership is checked against each program's type string. For example, a program with a type
    // outside these five is dropped.
    val supportedTypes: Set<String> = setOf(
        GenericResourceType.MOVIE.type,
        GenericResourceType.SEASON.type,
        GenericResourceType.SERIES.type,
        GenericResourceType.THEMATIC.type,
        GenericResourceType.AD_URL.type
    )
    val filteredPrograms = ArrayList<GenericProgramModel>()
    // The input order is kept, so the returned list holds the supported programs in their original
    // relative order.
    for (program in allPrograms) {
        if (supportedTypes.contains(program.type)) {
            filteredPrograms.add(program)
        }
    }
    return ArrayList(filteredPrograms)
}

/**
 * Requests the recommended programs for [getRecommendationInput] and suspends until the callback resumes.
 * Without a context no request is sent.
 */
suspend fun fetchRecommendedPrograms(presenter: GenericFeatureFragmentTopPagePresenter, context: Context?, getRecommendationInput: GetRecommendationInput, hotPickSelectionResult: HotPickSelectionResult, genericCurationModel: GenericCurationModel?, recommendedConfigurations: GqlRecommendedConfigurations?, listener: HotPickProgramsListener) {
      // The caller stays suspended until cont is resumed. When a context is present, that is left
      // to RecommendedProgramListCallBack, which is handed cont.
      suspendCancellableCoroutine<Unit> { cont ->
        val recommendedProgramListCallBack = RecommendedProgramListCallBack(presenter, cont, hotPickSelectionResult, context, listener, genericCurationModel, recommendedConfigurations)
        if (context != null) {
            val jsonParams = JsonObject()
            jsonParams.add("input", Gson().toJsonTree(getRecommendationInput).asJsonObject)
            // Requests the first page only, starting at offset 0 with at most 30 items.
            jsonParams.addProperty("offset", 0)
            jsonParams.addProperty("limit", 30)
            // The query text is loaded through the context, which is why the request is only built
            // when a context exists.
            val membershipProgram = GqlQueryLoader.instance().load(context, ResourceType.MEMBERSHIP_PROGRAM, "GetRecommendedPrograms.graphql")
            val imoParamsProgram: GqlBodyParam = GqlBodyParams.createBodyParams(jsonParams, membershipProgram)
            // The callback is wrapped in ErrorHandleAdapter together with the query text of the
            // request body.
            ServiceGenerator.createService(GqlMembershipProgramApiService::class.java).getRecommendedProgramList(imoParamsProgram).enqueue(ErrorHandleAdapter(recommendedProgramListCallBack, imoParamsProgram.query))
        } else {
            // Without a context the coroutine resumes at once with no request sent and no callback
            // or listener call.
            cont.resume(Unit)
        }
        cont.invokeOnCancellation { }
      }
}

/**
 * Hands the first available argument that is neither [strategy] nor the current curation to [onKeyFound],
 * or calls [onNoKey] when there is none.
 */
fun selectFallbackKey(strategy: String, hotPickSelectionResult: HotPickSelectionResult, categoryKey: String, onKeyFound: FallbackKeyCallback, onNoKey: NoFallbackKeyCallback) {
    var fallbackKey: String? = null
    // The first match in list order wins. For example, with arguments [HOTPICK_RECOMMENDED, A, B]
    // and curationId A, the fallback is B.
    for (next in hotPickSelectionResult.availableArguments) {
        if (next != strategy && next != hotPickSelectionResult.curationId) {
            fallbackKey = next
            break
        }
    }
    // fallbackKey stays null when the list is empty or every entry equals the strategy or the
    // curation id.
    if (fallbackKey != null) {
        onKeyFound.onFallbackKey(fallbackKey)
    } else {
        onNoKey.onNoFallbackKey()
    }
}

/**
 * Returns the title of a curation, taken from the loaded curation package when present;
 * otherwise one shared request per key is started on the IO dispatcher and awaited.
 */
suspend fun loadCurationTitle(presenter: GenericFeatureFragmentTopPagePresenter, context: Context?, curationKey: String): Any? {
    val gqlCurationPackage = presenter.curationPackage
    // Both the package and its title map may be null; either case falls through to the network
    // path.
    if (gqlCurationPackage != null && gqlCurationPackage.curationTitleMap != null) {
        val gqlResourceTitle = gqlCurationPackage.curationTitleMap.get(curationKey)
        if (gqlResourceTitle != null) {
            return gqlResourceTitle
        }
    }
    // Locking on resultCache lets concurrent callers for the same key get the same Deferred, so
    // only one fetch starts per key.
    val deferredResult = synchronized(presenter.resultCache) {
        var cached = presenter.resultCache.get(curationKey)
        if (cached == null) {
            // The fetch is started in the presenter's scope rather than the caller's, so
            // cancelling a caller does not cancel the shared fetch.
            cached = presenter.coroutineScope.async(Dispatchers.IO) {
                fetchCurationTitle(context, curationKey, gqlCurationPackage, presenter)
            }
            // The Deferred stays cached after it completes, so later calls for this key await the
            // same outcome, including a thrown exception.
            presenter.resultCache.put(curationKey, cached)
        }
        cached
    }
    // await rethrows any exception from fetchCurationTitle to every caller.
    return deferredResult.await()
}

/**
 * Loads the hot pick programs for [strategy]. "HOT_PICKS" is loaded as "HOT_PICKS_MOBILE";
 * recommended and discover strategies fall back to another available key when there are no configurations;
 * any other strategy is loaded as a curation by its backend id.
 */
fun loadHotPickCuration(presenter: GenericFeatureFragmentTopPagePresenter, context: Context?, strategy: String, hotPickSelectionResult: HotPickSelectionResult, genericCurationModel: GenericCurationModel?, recommendedConfigurations: GqlRecommendedConfigurations?, listener: HotPickProgramsListener) {
    if (strategy == "HOT_PICKS") {
        // Recursing once with "HOT_PICKS_MOBILE" lands in the mobile branch of the when below.
        loadHotPickCuration(presenter, context, "HOT_PICKS_MOBILE", HotPickSelectionResult.copyWithDefaultCuration(hotPickSelectionResult), genericCurationModel, recommendedConfigurations, listener)
        return
    }

    when (strategy) {
        "HOTPICK_RECOMMENDED" -> {
            // With no configurations, selectFallbackKey decides between NullCheckCallback, which
            // gets the chosen key, and RecommendedToSearchCallback, which is used when no key is
            // left.
            if (recommendedConfigurations == null) {
                val recommendedCurationCallback = NullCheckCallback(presenter, context, hotPickSelectionResult, genericCurationModel, recommendedConfigurations, listener)
                val recommendedErrorCallback = RecommendedToSearchCallback(presenter, context, genericCurationModel, listener)
                selectFallbackKey("HOTPICK_RECOMMENDED", hotPickSelectionResult, "RECOMMENDED", recommendedCurationCallback, recommendedErrorCallback)
                return
            }
            // The load runs asynchronously and this function returns at once; results arrive only
            // through the callbacks reached from the loader.
            presenter.coroutineScope.launch {
                loadRecommendedHotPicks(presenter, listener, context, recommendedConfigurations, genericCurationModel, hotPickSelectionResult)
            }
            return
        }
        "HOTPICK_DISCOVER" -> {
            if (recommendedConfigurations == null) {
                // This mirrors the recommended branch, with HotPickDiscoverCallback for a found
                // key and DiscoverToSearchCallback when none remains.
                val discoverCurationCallback = HotPickDiscoverCallback(presenter, context, hotPickSelectionResult, genericCurationModel, recommendedConfigurations, listener)
                val discoverToSearchCallback = DiscoverToSearchCallback(presenter, context, genericCurationModel, listener)
                selectFallbackKey("HOTPICK_DISCOVER", hotPickSelectionResult, "DISCOVER", discoverCurationCallback, discoverToSearchCallback)
                return
            }
            presenter.coroutineScope.launch {
                loadDiscoverHotPicks(presenter, listener, context, recommendedConfigurations, genericCurationModel, hotPickSelectionResult)
            }
            return
        }
        "HOT_PICKS_MOBILE" -> {
            loadMobileHotPickCuration(presenter, context, hotPickSelectionResult, genericCurationModel, listener)
            return
        }
        else -> {
            // The strategy string itself is sent as the single backend curation id.
            val strListOf = listOf(strategy)
            presenter.coroutineScope.launch {
                loadCurationByBackendId(context, strListOf, presenter, strategy, listener, hotPickSelectionResult)
            }
        }
    }
}

/**
 * Loads the "HOT_PICKS_MOBILE" curation and hands its supported programs to [listener] on the main thread;
 * when none are left or loading fails, the presenter is told instead.
 */
fun loadMobileHotPickCuration(presenter: GenericFeatureFragmentTopPagePresenter, context: Context?, hotPickSelectionResult: HotPickSelectionResult, genericCurationModel: GenericCurationModel?, listener: HotPickProgramsListener) {
    val curations = listOf("HOT_PICKS_MOBILE")

    presenter.coroutineScope.launch {
        try {
            // Only the network fetch moves to IO; filtering and the title lookup continue on the
            // launch's dispatcher.
            val allPrograms = withContext(Dispatchers.IO) {
                fetchCurationPrograms(context, curations)
            }
            val supportedPrograms = filterSupportedPrograms(allPrograms)
            // A curation whose programs are all unsupported is reported exactly like a failed
            // load.
            if (supportedPrograms.isEmpty()) {
                withContext(Dispatchers.Main) {
                    presenter.onHotPickLoadFailed(genericCurationModel, hotPickSelectionResult.strategy, hotPickKeyName(genericCurationModel))
                }
                return@launch
            }
            // The cast allows null, so the listener may receive no title.
            val title = loadCurationTitle(presenter, context, "HOT_PICKS_MOBILE") as GqlResourceTitle?
            withContext(Dispatchers.Main) {
                listener.onHotPickProgramsLoaded(supportedPrograms, curations, hotPickSelectionResult.strategy, hotPickSelectionResult.curationId, title)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                presenter.onHotPickLoadFailed(genericCurationModel, hotPickSelectionResult.strategy, hotPickKeyName(genericCurationModel))
            }
        }
    }
}

/** The key name of [genericCurationModel], with "HOT_PICKS" reported as "HOT_PICKS_MOBILE". */
private fun hotPickKeyName(genericCurationModel: GenericCurationModel?): String? {
    // With a null model or a null keyName, the key name passed to the presenter is null.
    val keyName = genericCurationModel?.keyName ?: return null
    // For example, "HOT_PICKS" becomes "HOT_PICKS_MOBILE", while "DISCOVER" is returned unchanged.
    return if (keyName == "HOT_PICKS") "HOT_PICKS_MOBILE" else keyName
}
