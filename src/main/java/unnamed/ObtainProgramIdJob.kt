/*
 * Fetches base program info over GraphQL and reduces it to a GradientSpec holding an id and an
 * optional medium poster URL. The request is enqueued, and the coroutine stays suspended until
 * ProgramIdCallback resumes it; that callback is handed to GqlProgramCallback as its listener.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ObtainProgramIdJob {
    suspend fun obtainProgramSeriesOrMovieId(context: Context, programId: String): GradientSpec {
        return suspendCoroutine { cont ->
            ProgramIdCallback(cont, programId).let { listener ->
                ProgramRepository.buildProgramRequest(context, programId, "GetItemMainProgramBaseInfo.graphql").let { param ->
                    ServiceGenerator.createService(GqlProgramApiService::class.java)
                        .getGqlMainProgram(param)
                        .enqueue(GqlProgramCallback(listener, param.query))
                }
            }
        }
    }

    internal class ProgramIdCallback(private val cont: Continuation<GradientSpec>,
                                     private val programId: String) : ProgramRequestListener {
        /**
         * Errors are not rethrown: the caller receives the requested programId with no poster URL.
         */
        override fun onError(e: Throwable, errors: GqlBaseErrors?) {
            cont.resume(GradientSpec(programId, null))
        }

        override fun onSuccess(program: GqlProgram?) {
            // The returned program's id replaces the requested one when present. A null program or
            // a null id keeps programId, and a null anywhere along the poster chain yields a null
            // URL.
            cont.resume(GradientSpec(
                program?.id?:programId,
                program?.selected?.posters?.medium?.photoUrl
            ))
        }
    }
}
