package com.zentevia.asiaplay.hotpick

import android.content.Context
import android.util.Log
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.ProgramQuery

/**
 * Loads programs for the given genre tags.
 *
 * @param context Context for query execution
 * @param genreTags List of genre tags
 * @param minResultThreshold Minimum total count required to use the result
 * @return Program models, empty if below the threshold or on error
 */
fun loadProgramsByGenreTopVideoList(
    context: Context,
    genreTags: List<String>,
    minResultThreshold: Int,
): ArrayList<GenericProgramModel> {
    // Created before the try so the catch can return it, giving an empty list instead of a thrown
    // exception.
    val result = ArrayList<GenericProgramModel>()

    return try {
        // Query programs filtered by the genre tags
        val programList = ProgramQuery.getProgramSummariesByIds(context, genreTags)

        programList?.let {
            // A null total counts as 0, so any positive threshold drops the result.
            val totalCount = it.totalCount ?: 0
            val records = it.records?.size ?: 0

            // This checks the server total, not the records returned. For example, with a
            // threshold of 10 and a totalCount of 12, even 3 records are kept.
            if (totalCount >= minResultThreshold) {
                it.records?.take(5)?.forEachIndexed { _, program ->
                }

                if (records > 5) {
                } else {
                }

                @Suppress("UNCHECKED_CAST")
                result.addAll(GenericModelUtils.toProgramModels(programList) as ArrayList<GenericProgramModel>)
            }
        }
        result
    } catch (e: Exception) {
        if (CPLog.enabled) {
            Log.e(CPLog.TAG, "HotPick:TopPageExt : HotPick: Error loading programs by genre", e)
        }
        result
    }
}
