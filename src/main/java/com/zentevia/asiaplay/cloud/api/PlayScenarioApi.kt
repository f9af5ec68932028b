/*
 * Fetches the play scenario for a program from the MEMBERSHIP_PROGRAM GraphQL endpoint in one
 * blocking request and converts it to a GenericPlayScenarioOutput. fetchPlayScenario checks its
 * input, builds the body with buildPlayScenarioParam and executes the call on the calling thread.
 * It reports Success, Failure or Error, or null when there is nothing to ask for.
 */
package com.zentevia.asiaplay.cloud.api

import android.content.Context
import android.text.TextUtils

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.GqlPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.modelutils.PlayScenarioModelUtils
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.JsonObject

object PlayScenarioApi {
    @JvmStatic
    fun fetchPlayScenario(context: Context?, resourceId: String?, previousResourceId: String?, identity: String?): CommonApiResultCompact<GenericPlayScenarioOutput>? {
        // Returns null rather than a Failure when context is missing or both ids are null or
        // empty. One id is enough: resourceId null with previousResourceId "p1" still goes ahead.
        if (context == null || (TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(previousResourceId))) {
            return null
        }
        val gqlBodyParam = buildPlayScenarioParam(context, resourceId, previousResourceId, identity)
        // The operation name is the key into the response data, and it is parsed once before the
        // request is sent.
        val gqlProgramName = GqlQueryFilterUtils.getQueryName(gqlBodyParam.query, GqlQueryFilterUtils.QUERY_NAME_FILTER)
        val service = ServiceGenerator.createService(GqlMembershipProgramApiService::class.java)
        try {
            val response = service.getPlayScenario(gqlBodyParam).execute()
            if (response.isSuccessful) {//for http status 200~300
                // Success is returned even when output is null, because no null check happens
                // here. Handling a null output is left to toGenericPlayScenarioOutput.
                val output: GqlPlayScenarioOutput? = response.body()?.getData(gqlProgramName)
                val model = PlayScenarioModelUtils.toGenericPlayScenarioOutput(output)
                return CommonApiResultCompact.Success(model)
            } else {// error process
                // use closes the error body once its text has been read.
                val errorJson = response.errorBody()?.use {
                    it.string()
                }
                // When there is no error body, the result is Failure(null) and nothing is parsed.
                val errorModel = if (errorJson == null) null else {
                    APIErrorUtils.parseGqlErrors(errorJson)
                }
                return CommonApiResultCompact.Failure(errorModel)
            }
        } catch (e: Exception) {
            // Exceptions from execute(), from model conversion or from error parsing become Error.
            // Building the params happens before the try, so exceptions thrown there go straight
            // to the caller.
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * resourceId is sent as programId. Gson's addProperty stores a null String as JSON null, so
     * all three keys are always present inside input.
     */
    private fun buildPlayScenarioParam(context: Context, programId: String?, previousProgramId: String?, identity: String?): GqlBodyParam {
        val variables = JsonObject()
        run {//input
            val input = JsonObject()
            input.addProperty("previousProgramId", previousProgramId)
            input.addProperty("programId", programId)
            input.addProperty("identity", identity)
            variables.add("input", input)
        }
        return GqlApiUtils.createBodyParams(variables,
                GqlCacheManager.instance.buildQuery(context,
                        GqlEndPoint.MEMBERSHIP_PROGRAM,
                        GqlFileNameConstant.getPlayScenarioFile))
    }
}
