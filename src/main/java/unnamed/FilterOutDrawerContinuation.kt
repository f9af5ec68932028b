/*
 * Wraps a callback-based GraphQL request for the filter-out drawer in a suspending call. The
 * program ids and the query loaded from FilterOutDrawer.graphql form the request body, which is
 * sent through the membership program service. The continuation is then resumed from the success
 * or error callback.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.google.gson.Gson

@Suppress("unused")
// Requests the filter-out drawer for the given program ids; any error resumes with null.
internal suspend fun SocialDetailPlaylistRepository.getFilterOutDrawer(programIds: ArrayList<*>): List<*>? {
    return suspendCoroutine { continuation ->
        val context = context as Context
        val obj = gf4()
        // Gson().toJsonTree serializes the whole id list as one JSON tree under the programIds
        // key.
        obj.o("programIds", Gson().toJsonTree(programIds))
        val extendJsonObject = GqlParamBuilder.createBodyParams(
            obj,
            ConfigManager.getInstance().loadQuery(context, GqlFileType.MEMBERSHIP_PROGRAM, "FilterOutDrawer.graphql"),
        )
        val service = ServiceGenerator.createService(GqlMembershipProgramApiService::class.java)
        val apiCall = service.filterOutDrawer(extendJsonObject)
        // The callback gets the same query string that was sent in the body params.
        apiCall.B(object : BaseCallback(extendJsonObject.query) {
            override fun onSuccess(response: Any?) {
                continuation.resume(response as List<*>)
            }

            override fun onError(throwable: Throwable?, gqlError: GqlBaseErrors?) {
                continuation.resume(null)
            }
        })
    }
}
