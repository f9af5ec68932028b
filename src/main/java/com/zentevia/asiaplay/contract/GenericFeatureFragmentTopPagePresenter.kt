/*
 * Loads the programs named by a curation model's argument values and hands them to a
 * HotPickLoadCallback. loadCuration takes the ids from the model, and getInitPrograms fetches
 * their summaries on a background thread pool. The result comes back through executor on the main
 * thread. There, filterPrograms narrows it before it goes to loadCallback along with the ids,
 * source and type. A failure goes to onError instead.
 */
package com.zentevia.asiaplay.contract

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericCurationPackageUtils
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.hotpick.HotPickFeatureFlag
import com.zentevia.asiaplay.hotpick.HotPickLoadCallback
import com.zentevia.asiaplay.query.ProgramQuery
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class GenericFeatureFragmentTopPagePresenter(val context: Context?) {
    var loadCallback: HotPickLoadCallback? = null
    var source: String? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var loading = false

    // Delivers future callbacks on the main thread
    val executor: Executor
        get() = Executor { command ->
            command?.let {
                // Each call builds a new Handler on the main looper, and a null command is ignored
                // rather than posted.
                Handler(Looper.getMainLooper()).post(it)
            }
        }

    /**
     * The source and type given here, not the source property, go to the callback, and a null for
     * either reaches it as an empty string. type defaults to HOT_PICKS_MOBILE when
     * HotPickFeatureFlag is enabled, otherwise HOT_PICKS.
     */
    fun loadCuration(model: GenericCurationModel?,
                     source: String? = StrategyType.DEFAULT.id,
                     type: String? = if (HotPickFeatureFlag.enabled) "HOT_PICKS_MOBILE" else "HOT_PICKS") {
        val valueIds = GenericCurationPackageUtils.getArgumentValues(model)

        // Both callbacks run through executor, so loadCallback is invoked on the main thread.
        Futures.addCallback(getInitPrograms(valueIds), object : FutureCallback<ArrayList<GenericProgramModel>> {
            override fun onSuccess(result: ArrayList<GenericProgramModel>) {
                loading = false
                val programItems = filterPrograms(result)

                loadCallback?.onProgramsLoaded(programItems, valueIds, source.orEmpty(), type.orEmpty())
            }

            override fun onFailure(t: Throwable) {
                loading = false
                if(CPLog.enabled) {
                    Log.e(CPLog.TAG, "HotPick:TopPagePresenter : initNewReleaseAndComingSoon failed", t)
                }
                loadCallback?.onError(t)
            }
        }, executor)
    }

    /**
     * Runs the query on a newly created cached thread pool and returns at once. The future yields
     * an empty list when no ids are given, context is null or the query returns null.
     */
    fun getInitPrograms(programIds: List<String>): ListenableFuture<ArrayList<GenericProgramModel>> {
        return MoreExecutors.listeningDecorator(Executors.newCachedThreadPool()).submit(
            Callable { // get curation items
                val programModels: ArrayList<GenericProgramModel> = arrayListOf()
                if (programIds.isNotEmpty() && context != null) {
                    // Asks for programIds.size summaries starting at offset 0, so three ids
                    // request three entries.
                    val programs: GqlPrograms? = ProgramQuery.getProgramSummaries(context, 0, programIds.size, programIds)
                    if (programs != null) {
                        programModels.addAll(GenericModelUtils.toProgramModels(programs) as ArrayList<GenericProgramModel>)
                    }
                }
                programModels
            }
        )
    }

    /**
     * Keeps only programs whose type is one of these five resource types, in their original order.
     * Any other type is dropped, and an empty input gives an empty list.
     */
    private fun filterPrograms(contentList: List<GenericProgramModel>) : ArrayList<GenericProgramModel> {
        val filterType: Set<String> = setOf(
            GenericResourceType.MOVIE.type, GenericResourceType.SEASON.type,
            GenericResourceType.SERIES.type, GenericResourceType.THEMATIC.type, GenericResourceType.AD_URL.type)
        return contentList.filter {
            filterType.contains(it.type)
        }.toCollection(ArrayList())
    }

    fun release() {
        scope.cancel()
        CPLog.d("HotPick:TopPagePresenter", "HotPick: TopPagePresenter released, coroutine scope cancelled")
    }

    companion object
}
