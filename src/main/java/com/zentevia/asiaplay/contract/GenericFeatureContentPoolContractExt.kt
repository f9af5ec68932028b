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

object GenericFeatureContentPoolContractExt {
    /**
     * Results of loadPrograms. onSuccess8 always gets a list, which may be empty.
     */
    interface PersonalPlaylistCurationCallback {
        fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?)

        fun onSuccess8(downloadFiles: ArrayList<PlayListUIModel>)
    }

    interface LikeCallback : ApiResultCallback
    interface UnLikeCallback : ApiResultCallback
    interface SaveCallback : ApiResultCallback {
        fun onSaved()
    }

    interface UnSaveCallback : ApiResultCallback
    /**
     * Shared base. Like, UnLike and UnSave add nothing, and SaveCallback adds onSaved.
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
        ProgramQuery.z(context, page, pageSize, ids, object : GqlApiCallback<GqlPrograms>() {
            override fun onSuccess(dataResponse: GqlPrograms?) {
                // Created before the null check, so a null response still reports success with an
                // empty list.
                val downloadFiles = ArrayList<PlayListUIModel>()
                if (dataResponse != null) {
                    val playlistUiModels = toUiModels(getPublishedPrograms(dataResponse))
                    if (playlistUiModels != null) {
                        downloadFiles.addAll(playlistUiModels)
                    }
                }
                callback.onSuccess8(downloadFiles)
            }

            // Forwarded unchanged. Either argument may be null.
            override fun onFailure2(throwable: Throwable?, apiError: GqlBaseErrors?) {
                callback.onFailure(throwable, apiError)
            }

        })
    }

    private fun getPublishedPrograms(programs: GqlPrograms): List<GqlProgramSummary> {
        // Only PUBLISHED, APPROVED and METADATA_READY records are kept, so a page can hold fewer
        // than pageSize items.
        return programs.records.filter {
            it.status == GqlResourceStatus.PUBLISHED || it.status == GqlResourceStatus.APPROVED || it.status == GqlResourceStatus.METADATA_READY
        }
    }

    /**
     * One model per summary, in the same order as the query records.
     */
    private fun toUiModels(programs: List<GqlProgramSummary>): ArrayList<PlayListUIModel> {
        return ArrayList<PlayListUIModel>().apply {
            for (program in programs) {
                add(program.toPlayListUIModelFromSummary())
            }
        }
    }
}
