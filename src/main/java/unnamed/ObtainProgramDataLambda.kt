/*
 * Fetches a program by id on the IO dispatcher, converts it to a generic model and posts it to the
 * view model; an IOException is posted as an error instead.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import android.content.Context
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

suspend fun obtainProgramData(viewModel: ProgramStateViewModel, id: String, context: Context) {
        try {
            // only the logger level is read; no message is written
            CPLog.LOG_LEVEL
            val gqlProgramToModel: GenericProgramModel? = withContext(Dispatchers.IO) {
                // A null fetch result skips conversion, so null is posted as the program.
                ProgramRepository.fetchProgram(context, id)?.run {
                    GenericModelUtils.toGenericProgramModel(this, true)
                }
            }
            viewModel.mutablePrograms.postValue(gqlProgramToModel)
        } catch (e: IOException) {
            CPLog.LOG_LEVEL
            viewModel.mutableError.postValue(e)
        }
    }
