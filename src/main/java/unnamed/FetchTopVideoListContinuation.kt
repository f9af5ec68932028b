/*
 * Fetches programs for the given genres from the program repository and turns them into program
 * summaries, but only when the reported total reaches minCount. Every exception is caught, so the
 * caller gets an empty list on failure, on a null response, and when too few programs exist.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.commonlib.util.CPLog

class FetchTopVideoListContinuation(
    private val context: Context,
    private val genres: List<String>,
    private val minCount: Int,
) {
    suspend fun run(): ArrayList<GqlProgramSummary> {
        val topVideoList: ArrayList<GqlProgramSummary> = arrayListOf()
        return try {
            val getProgramByGenre: GqlPrograms? =
                ProgramRepository.fetchPrograms(context, genres)

            if (getProgramByGenre != null) {
                val totalCount = getProgramByGenre.totalCount ?: 0
                val recordCount = getProgramByGenre.records?.size ?: 0
                CPLog.LOG_LEVEL

                // totalCount falls back to 0 when absent, so with minCount 3 and no totalCount the
                // list stays empty. The check uses the server-reported total, not the number of
                // records returned.
                if (totalCount >= minCount) {
                    val records = getProgramByGenre.records
                    if (records != null) {
                        for ((index, program) in records.take(5).withIndex()) {
                            CPLog.LOG_LEVEL
                        }
                    }
                    if (recordCount > 5) {
                        CPLog.LOG_LEVEL
                    }
                    CPLog.LOG_LEVEL
                    topVideoList.addAll(
                        GenericModelUtils.toProgramModels(getProgramByGenre)
                    )
                }
            }
            topVideoList
        } catch (e: Exception) {
            CPLog.LOG_LEVEL
            topVideoList
        }
    }
}
