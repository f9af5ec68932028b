/*
 * Wraps the app's playlist and personal-list network calls as suspend functions for a social
 * profile detail screen. Callback-based calls from MyListQuery and the membership program service
 * are turned into suspend calls with suspendCoroutine, which resumes once with the callback's data
 * or null. Calls to SocialProfileDataSource return a CommonApiResultCompact, which is mapped into
 * a Pair, a Triple or a result type the caller can branch on. Every method except addMyDrawer and
 * deleteMyDrawer switches to the injected dispatcher first. The class keeps no mutable state of
 * its own, so its methods can be called in any order.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistsInput
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.type.GqlRecommendationContentType
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import com.zentevia.asiaplay.query.MyListQuery
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The dispatcher defaults to Dispatchers.Default, and a caller can pass another one to control
 * where the wrapped calls run.
 */
class SocialDetailPlaylistRepository(
    private val context: Context,
    private val socialProfileDataSource: SocialProfileDataSource,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Resumes with an empty list when the call succeeds without data and with null when it fails,
     * so null means failure only. There is no withContext here, so createDrawers is called on the
     * caller's dispatcher. The callback must call resume only once, because suspendCoroutine
     * throws on a second resume.
     */
    suspend fun addMyDrawer(programId: String): List<String>? {
        return suspendCoroutine {
            MyListQuery.createDrawers(context, listOf(programId), object : GqlApiCallback<List<String>> {
                override fun onSuccess(dataResponse: List<String>?) {
                    it.resume(dataResponse ?: listOf())
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    it.resume(null)
                }

            })
        }
    }

    /**
     * Unlike addMyDrawer, a successful call with null data also resumes with null, so null can
     * mean a failure or a success that carried no value.
     */
    suspend fun deleteMyDrawer(programId: String): Boolean? {
        return suspendCoroutine {
            MyListQuery.deleteDrawers(context, listOf(programId), object : GqlApiCallback<Boolean> {
                override fun onSuccess(dataResponse: Boolean?) {
                    it.resume(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    it.resume(null)
                }
            })
        }
    }


    /**
     * When the result is available, a Success gives (data, null) and an Error gives (null,
     * throwable). A result that is neither of those, or that is not available, gives (null, null).
     */
    suspend fun getCreatedPlaylist(userId: String): Pair<GqlPersonalPlaylistConnection?, Throwable?> = withContext(coroutineDispatcher) {
        val input = GqlGetPersonalPlaylistsInput(userId)
        val result = socialProfileDataSource.getPersonalPlaylistList(input)

        if (result.available) {
            Pair(
                (result as? CommonApiResultCompact.Success)?.data,
                (result as? CommonApiResultCompact.Error)?.throwable
            )
        } else null to null
    }


    /**
     * Builds variables shaped like {"programIds": ["a", "b"]} for the list ["a", "b"]. It loads
     * the query text for the MEMBERSHIP_PROGRAM endpoint and the given file name through
     * GqlCacheManager, then combines the two into the request body.
     */
    private fun createBodyParam(context: Context, programIdList: List<String>, queryFileName: String): GqlBodyParam {
        val gqlVariables = JsonObject()
        gqlVariables.add("programIds", Gson().toJsonTree(programIdList))
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, queryFileName)
        return GqlApiUtils.createBodyParams(gqlVariables, query)
    }

    /**
     * The body and the API are built after the switch to coroutineDispatcher, so loading the query
     * does not run on the caller's thread. The coroutine then waits until the enqueued call
     * reports back, and it returns null on failure.
     */
    suspend fun getFilterOutDrawer(programIdList: List<String>): List<String>? = withContext(coroutineDispatcher) {
        suspendCoroutine {
            val queryFileName = GqlFileNameConstant.FILTER_OUT_DRAWER
            val bodyParam = createBodyParam(context, programIdList, queryFileName)
            val api = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

            val call = api.filterOutDrawer(bodyParam)
            // The query string from the body is passed to the callback's constructor along with
            // the request.
            call.enqueue(object : GqlApiResponseCallback<List<String>?>(bodyParam.query) {
                override fun onSuccess(dataResponse: List<String>?) {
                    it.resume(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    it.resume(null)
                }
            })
        }
    }


    /**
     * At most one slot of the Triple is non-null. Because the when is used as an expression, the
     * compiler requires these three branches to cover every result type.
     */
    suspend fun getPlaylist(playlistId: String): Triple<GqlPersonalPlaylistOutput?, GqlBaseErrors?, Throwable?> = withContext(coroutineDispatcher) {
        val input = GqlGetPersonalPlaylistInput(playlistId)
        val result = socialProfileDataSource.getPersonalPlaylist(input)

        when (result) {
            is CommonApiResultCompact.Success -> Triple(result.data, null, null)
            is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
            is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
        }
    }

    /**
     * Returns null when the call throws or when the query returns no source to wait on.
     */
    suspend fun getRecommendPlaylist(): GqlPrograms? {
        return withContext(coroutineDispatcher) {
            val input = GetRecommendationInput().apply {
                type = GqlRecommendationContentType.PERSONAL_PLAYLIST.value
            }
            try {
                // blockingGet holds the dispatcher thread until the request completes. The
                // withContext above keeps that wait off the caller's thread.
                MyListQuery.getRecommendedProgramListRx2(context, input, 0, 8)?.blockingGet()
            } catch (_: Exception) {
                null
            }
        }

    }

    /**
     * A Success with missing data still produces a LikeSuccess, using "" for the id, false for
     * liked and 0 for likes. API errors and thrown exceptions map to separate failure types.
     */
    suspend fun likePlayList(playlistId: String): LikePlayListResult {
        return withContext(coroutineDispatcher) {
            when (val likeResult = socialProfileDataSource.likePlaylist(playlistId)) {
                is CommonApiResultCompact.Success -> {
                    val id = likeResult.data?.playlistId ?: ""
                    val liked = likeResult.data?.liked ?: false
                    val likes = likeResult.data?.likes ?: 0

                    LikePlayListResult.LikeSuccess(id, liked, likes)
                }

                is CommonApiResultCompact.Failure -> {
                    LikePlayListResult.ApiFailure(likeResult.errors)
                }

                is CommonApiResultCompact.Error -> {
                    LikePlayListResult.ExceptionFailure(likeResult.throwable)
                }
            }
        }
    }

    /**
     * SaveSuccess uses the playlistId that was passed in, not an id from the response. Missing
     * fields fall back to false and 0.
     */
    suspend fun savePlayList(playlistId: String): SavePlayListResult {
        return withContext(coroutineDispatcher) {
            when (val saveResult = socialProfileDataSource.savePlaylist(playlistId)) {
                is CommonApiResultCompact.Success -> {
                    val saved = saveResult.data?.saved ?: false
                    val saves = saveResult.data?.saves ?: 0

                    SavePlayListResult.SaveSuccess(playlistId, saved, saves)
                }

                is CommonApiResultCompact.Failure -> {
                    // This code is checked against the errors in the Failure. On a match, only the
                    // code string is returned in OverLimitFailure, and any other Failure passes
                    // its full error list on as UndefinedFailure.
                    val overLimitErrorCode = "personalPlaylist-0006"
                    if (APIErrorUtils.containsAnyErrorCode(saveResult.errors, overLimitErrorCode)) {
                        SavePlayListResult.OverLimitFailure(overLimitErrorCode)
                    } else {
                        SavePlayListResult.UndefinedFailure(saveResult.errors)
                    }
                }

                is CommonApiResultCompact.Error -> {
                    SavePlayListResult.ExceptionFailure(saveResult.throwable)
                }
            }
        }
    }

    /**
     * Works like likePlayList and returns the same LikeSuccess type, so a caller handles both
     * results with one branch. The liked and likes values come from the response.
     */
    suspend fun unlikePlayList(playlistId: String): LikePlayListResult {
        return withContext(coroutineDispatcher) {
            when (val unlikeResult = socialProfileDataSource.unlikePlaylist(playlistId)) {
                is CommonApiResultCompact.Success -> {
                    val id = unlikeResult.data?.playlistId ?: ""
                    val liked = unlikeResult.data?.liked ?: false
                    val likes = unlikeResult.data?.likes ?: 0

                    LikePlayListResult.LikeSuccess(id, liked, likes)
                }

                is CommonApiResultCompact.Failure -> {
                    LikePlayListResult.ApiFailure(unlikeResult.errors)
                }

                is CommonApiResultCompact.Error -> {
                    LikePlayListResult.ExceptionFailure(unlikeResult.throwable)
                }
            }
        }
    }

    /**
     * Works like savePlayList, including the over-limit code check, so an unsave Failure that
     * carries that code is also reported as OverLimitFailure.
     */
    suspend fun unsavePlayList(playlistId: String): SavePlayListResult {
        return withContext(coroutineDispatcher) {
            when (val unsaveResult = socialProfileDataSource.unsavePlaylist(playlistId)) {
                is CommonApiResultCompact.Success -> {
                    val saved = unsaveResult.data?.saved ?: false
                    val saves = unsaveResult.data?.saves ?: 0

                    SavePlayListResult.SaveSuccess(playlistId, saved, saves)
                }

                is CommonApiResultCompact.Failure -> {
                    val overLimitErrorCode = "personalPlaylist-0006"
                    if (APIErrorUtils.containsAnyErrorCode(unsaveResult.errors, overLimitErrorCode)) {
                        SavePlayListResult.OverLimitFailure(overLimitErrorCode)
                    } else {
                        SavePlayListResult.UndefinedFailure(unsaveResult.errors)
                    }
                }

                is CommonApiResultCompact.Error -> {
                    SavePlayListResult.ExceptionFailure(unsaveResult.throwable)
                }
            }
        }
    }
}
