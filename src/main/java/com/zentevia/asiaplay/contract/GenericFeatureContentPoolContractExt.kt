/*
 * Loads pages of program summaries and turns the usable ones into playlist UI models, and adds
 * like, unlike, save and unsave actions to GenericFeatureContentPoolContract. loadPrograms keeps
 * only records whose status is PUBLISHED, APPROVED or METADATA_READY, maps them, and always hands
 * onSuccess a list. Each playlist action launches a coroutine in the contract's activity lifecycle
 * scope, awaits the repository call, and maps its result type onto one ApiResultCallback method.
 * The overloads without a repository build a new one from appContext on each call.
 */
package com.zentevia.asiaplay.contract

import android.content.Context
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.extension.toPlayListUIModelFromSummary
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.query.ProgramQuery
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContractExt.LikeCallback
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContractExt.SaveCallback
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContractExt.UnLikeCallback
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContractExt.UnSaveCallback
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.repository.LikePlayListResult
import com.zentevia.asiaplay.repository.SavePlayListResult
import com.zentevia.asiaplay.repository.SocialProfileRepository
import kotlinx.coroutines.launch

object GenericFeatureContentPoolContractExt {
    /**
     * Results of loadPrograms. onSuccess always gets a list, which may be empty.
     */
    interface PersonalPlaylistCurationCallback {
        /**
         * Receives the transport error and the API error exactly as the query callback reported
         * them; either may be null.
         */
        fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?)

        fun onSuccess(playlists: ArrayList<PlayListUIModel>)
    }

    interface LikeCallback : ApiResultCallback
    interface UnLikeCallback : ApiResultCallback
    interface SaveCallback : ApiResultCallback {
        /**
         * savePlaylist calls this when the repository reports OverLimitFailure, not when a save
         * succeeds.
         */
        fun onSaved()
    }

    interface UnSaveCallback : ApiResultCallback
    /**
     * Shared result shape for playlist actions: onStatusChanged carries the new liked or saved
     * state, onError an API error code (empty string when there is none), onMessage an exception
     * message (empty string when there is none).
     */
    interface ApiResultCallback {
        fun onStatusChanged(status: Boolean)
        fun onError(errorCode: String)
        fun onMessage(message: String)
    }


    fun loadPrograms(
        context: Context,
        page: Int,
        pageSize: Int,
        ids: List<String>,
        callback: PersonalPlaylistCurationCallback
    ) {
        ProgramQuery.getProgramSummariesPageAsync(context, page, pageSize, ids, object : GqlApiCallback<GqlPrograms> {
            override fun onSuccess(dataResponse: GqlPrograms?) {
                // Starts empty so a null response or a page with no usable records still reaches
                // onSuccess with an empty list rather than onFailure.
                val playlists = ArrayList<PlayListUIModel>()
                if (dataResponse != null) {
                    val playlistUiModels = toUiModels(getPublishedPrograms(dataResponse))
                    if (playlistUiModels != null) {
                        playlists.addAll(playlistUiModels)
                    }
                }
                callback.onSuccess(playlists)
            }

            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                callback.onFailure(throwable, apiError)
            }

        })
    }

    private fun getPublishedPrograms(programs: GqlPrograms): List<GqlProgramSummary> {
        // Example: three records with statuses PUBLISHED, APPROVED and any other status give a
        // list of the first two, in their original order.
        return programs.records.filter {
            it.status == GqlResourceStatus.PUBLISHED || it.status == GqlResourceStatus.APPROVED || it.status == GqlResourceStatus.METADATA_READY
        }
    }

    /**
     * Maps each summary one to one, in input order, into a fresh ArrayList.
     */
    private fun toUiModels(programs: List<GqlProgramSummary>): ArrayList<PlayListUIModel> {
        return ArrayList<PlayListUIModel>().apply {
            for (program in programs) {
                add(program.toPlayListUIModelFromSummary())
            }
        }
    }
}


fun GenericFeatureContentPoolContract.likePlaylist(repository: SocialProfileRepository, id: String, callback: LikeCallback?){
    // Nothing runs when activity is null, and the callback is then never called; the coroutine is
    // cancelled with the lifecycle, so a result arriving after the activity is destroyed is
    // dropped.
    activity?.lifecycleScope?.launch {
        when (val ret = repository.likePlayList(id)) {
            is LikePlayListResult.LikeSuccess -> {
                callback?.onStatusChanged(ret.liked)
            }
            is LikePlayListResult.ApiFailure -> {
                // An ApiFailure with no apiError or no code gives onError an empty string.
                callback?.onError(ret.apiError?.code?:"")
            }
            is LikePlayListResult.ExceptionFailure -> {
                callback?.onMessage(ret.throwable?.message?: "")
            }
        }
    }
}

fun GenericFeatureContentPoolContract.likePlaylist(id: String, callback: LikeCallback?){
    likePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(appContext)), id, callback)
}

fun GenericFeatureContentPoolContract.savePlaylist(repository: SocialProfileRepository, id: String, callback: SaveCallback?){
    activity?.lifecycleScope?.launch {
        when (val ret = repository.savePlayList(id)) {
            is SavePlayListResult.SaveSuccess -> {
                callback?.onStatusChanged(ret.saved)
            }
            is SavePlayListResult.OverLimitFailure -> {
                // Here OverLimitFailure goes to onSaved instead of onError, whereas unSavePlaylist
                // sends its errorCode to onError.
                callback?.onSaved()
            }
            is SavePlayListResult.UndefinedFailure -> {
                callback?.onError(ret.apiError?.code?:"")
            }
            is SavePlayListResult.ExceptionFailure -> {
                callback?.onMessage(ret.throwable?.message?: "")
            }
        }
    }
}

fun GenericFeatureContentPoolContract.savePlaylist(id: String, callback: SaveCallback?){
    savePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(appContext)), id, callback)
}

fun GenericFeatureContentPoolContract.unSavePlaylist(repository: SocialProfileRepository, id: String, callback: UnSaveCallback?){
    activity?.lifecycleScope?.launch {
        // Unsaving uses the same SavePlayListResult type as saving, so a success reports the saved
        // flag the repository returns.
        when (val ret = repository.unsavePlayList(id)) {
            is SavePlayListResult.SaveSuccess -> {
                callback?.onStatusChanged(ret.saved)
            }
            is SavePlayListResult.OverLimitFailure -> {
                callback?.onError(ret.errorCode)
            }
            is SavePlayListResult.UndefinedFailure -> {
                callback?.onError(ret.apiError?.code?:"")
            }
            is SavePlayListResult.ExceptionFailure -> {
                callback?.onMessage(ret.throwable?.message?: "")
            }
        }
    }
}

fun GenericFeatureContentPoolContract.unSavePlaylist(id: String, callback: UnSaveCallback?){
    unSavePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(appContext)), id, callback)
}

fun GenericFeatureContentPoolContract.unlikePlaylist(repository: SocialProfileRepository, id: String, callback: UnLikeCallback?){
    activity?.lifecycleScope?.launch {
        // Unliking uses LikePlayListResult too; LikeSuccess.liked carries the state after the
        // call.
        when (val ret = repository.unlikePlayList(id)) {
            is LikePlayListResult.LikeSuccess -> {
                callback?.onStatusChanged(ret.liked)
            }
            is LikePlayListResult.ApiFailure -> {
                callback?.onError(ret.apiError?.code?:"")
            }
            is LikePlayListResult.ExceptionFailure -> {
                callback?.onMessage(ret.throwable?.message?: "")
            }
        }
    }
}

fun GenericFeatureContentPoolContract.unlikePlaylist(id: String, callback: UnLikeCallback?){
    unlikePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(appContext)), id, callback)
}
