package com.zentevia.asiaplay.contract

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

fun GenericFeatureContentPoolContract.likePlaylist(repository: SocialProfileRepository, id: String, callback: LikeCallback?){
    // Runs only while an activity is attached; with no activity the request is never sent and no
    // callback fires. The work is bound to that activity's lifecycle, so it is cancelled when the
    // lifecycle is destroyed.
    activity?.lifecycleScope?.launch {
        when (val ret = repository.likePlaylist2(id)) {
            is LikePlayListResult.LikeSuccess -> {
                callback?.onStatusChanged(ret.isLiked)
            }
            is LikePlayListResult.ApiFailure -> {
                // An API failure without an error code reaches onError as an empty string.
                callback?.onError(ret.apiError?.code?:"")
            }
            is LikePlayListResult.ExceptionFailure -> {
                // Exceptions go to onMessage, not onError. A throwable without a message is passed
                // on as an empty string.
                callback?.onMessage(ret.throwable?.message?: "")
            }
        }
    }
}

fun GenericFeatureContentPoolContract.likePlaylist(id: String, callback: LikeCallback?){
    // Builds a new repository over the app context on each call.
    likePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(mAppContext)), id, callback)
}

fun GenericFeatureContentPoolContract.savePlaylist(repository: SocialProfileRepository, id: String, callback: SaveCallback?){
    activity?.lifecycleScope?.launch {
        when (val ret = repository.savePlaylist2(id)) {
            is SavePlayListResult.SaveSuccess -> {
                callback?.onStatusChanged(ret.isSaved)
            }
            is SavePlayListResult.OverLimitFailure -> {
                // Reaching the save limit is reported through onSaved, with no value, rather than
                // through onError.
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
    savePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(mAppContext)), id, callback)
}

fun GenericFeatureContentPoolContract.unSavePlaylist(repository: SocialProfileRepository, id: String, callback: UnSaveCallback?){
    activity?.lifecycleScope?.launch {
        when (val ret = repository.unsavePlaylist2(id)) {
            is SavePlayListResult.SaveSuccess -> {
                callback?.onStatusChanged(ret.isSaved)
            }
            is SavePlayListResult.OverLimitFailure -> {
                // When unsaving, an over-limit result goes to onError with that result's own error
                // code.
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
    unSavePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(mAppContext)), id, callback)
}

fun GenericFeatureContentPoolContract.unlikePlaylist(repository: SocialProfileRepository, id: String, callback: UnLikeCallback?){
    activity?.lifecycleScope?.launch {
        when (val ret = repository.unlikePlaylist2(id)) {
            is LikePlayListResult.LikeSuccess -> {
                callback?.onStatusChanged(ret.isLiked)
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
    unlikePlaylist(SocialProfileRepository(SocialProfileDataSourceImpl(mAppContext)), id, callback)
}
