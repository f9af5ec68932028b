/*
 * Runs the membership GraphQL operations: checking, fetching, joining and leaving groups, and
 * rejecting members. Each request method first calls its create…Param builder, which wraps inputs
 * under an "input" key and loads the query text for the MEMBERSHIP endpoint through
 * GqlCacheManager. It then creates a GqlGroupManagementApiService through ServiceGenerator and
 * enqueues the Retrofit call. Results reach one of three listener interfaces, and failures are
 * first converted through APIErrorUtils. The object keeps no state between calls, and a null
 * listener means the outcome is dropped.
 */
package com.zentevia.asiaplay.api

import android.content.Context
import com.zentevia.asiaplay.cloud.GenericAPIError
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlGroupManagementApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.cloud.model.GroupMember
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call

/**
 * Group management api helper
 *
 */
object GroupManagementApiHelper {

    /**
     * Sends the invitation code and reports the server's GroupInvitationCheckInfo. On failure, the
     * Throwable is not forwarded: the listener gets only what APIErrorUtils builds from the
     * GraphQL error object.
     */
    fun checkGroupInvitation(context: Context, invitationCode: String, callback: GroupInvitationCheckInfoCallback?) {
        val bodyParam = createInvitationCodeParam(context, invitationCode)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        // Enqueue runs the request asynchronously, so this method returns before either listener
        // method is called.
        val call: Call<GqlBaseResponse<GroupInvitationCheckInfo>> = apiService.checkGroupInvitation(bodyParam)
        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupInvitationCheckInfo>(query) {
            override fun onSuccess(data: GroupInvitationCheckInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * Builds a GraphQL body param from the given variables and query.
     */
    fun buildBodyParam(variables: JsonObject, queryString: String): GqlBodyParam {
        // Combines query text and variables into the request body, for example the query for
        // CHECK_GROUP_INVITATION with {"input":{"code":"ABC"}}.
        val builder = GqlBodyParam.Builder()
        return builder
            .setQuery(queryString)
            .setVariables(variables)
            .build()
    }

    /**
     * Fetches the current group invitation. This request sends an empty variables object.
     */
    fun getGroupInvitation(context: Context, callback: GroupInvitationInfoCallback?) {
        val bodyParam = createGroupInvitationParam(context)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        val call: Call<GqlBaseResponse<GroupInvitationInfo>> = apiService.getGroupInvitation(bodyParam)
        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupInvitationInfo>(query) {
            override fun onSuccess(data: GroupInvitationInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * With both defaults, this asks for members of type NONE and discards the result, because the
     * callback is null.
     */
    fun getGroupMembers(context: Context, groupMemberType: GroupMember.GroupMemberType = GroupMember.GroupMemberType.NONE, callback: GroupManagementInfoCallback? = null) {
        val bodyParam = createGroupMembersParam(context, groupMemberType)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        val call: Call<GqlBaseResponse<GroupManagementInfo>> = apiService.getGroupMembers(bodyParam)
        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupManagementInfo>(query) {
            override fun onSuccess(data: GroupManagementInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * Uses the same {"input":{"code":…}} shape as checkGroupInvitation, but loads the
     * JOIN_MAIN_GROUP query, so the server joins instead of only checking.
     */
    fun joinMainGroup(context: Context, invitationCode: String, callback: GroupManagementInfoCallback?) {
        val bodyParam = createJoinMainGroupParam(context, invitationCode)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        val call: Call<GqlBaseResponse<GroupManagementInfo>> = apiService.joinMainGroup(bodyParam)

        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupManagementInfo>(query) {
            override fun onSuccess(data: GroupManagementInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * Leaves the main group with no variables and reports the updated GroupManagementInfo.
     */
    fun leaveMainGroup(context: Context, callback: GroupManagementInfoCallback?) {
        val bodyParam = createLeaveMainGroupParam(context)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        val call: Call<GqlBaseResponse<GroupManagementInfo>> = apiService.leaveMainGroup(bodyParam)
        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupManagementInfo>(query) {
            override fun onSuccess(data: GroupManagementInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * For the code "ABC", the variables become {"input":{"code":"ABC"}}.
     */
    fun createInvitationCodeParam(context: Context, invitationCode: String): GqlBodyParam {
        val variables = JsonObject()
        val input = JsonObject()
        input.addProperty("code", invitationCode)
        variables.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.CHECK_GROUP_INVITATION)
        // If buildQuery returns null, the !! throws NullPointerException here, before any network
        // call is made. The same holds for every builder below.
        return buildBodyParam(variables, query!!)
    }

    fun createGroupInvitationParam(context: Context): GqlBodyParam {
        // No inputs are needed, so the body carries an empty variables object.
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.GET_GROUP_INVITATION)
        val variables = JsonObject()
        return buildBodyParam(variables, query!!)
    }

    fun createGroupMembersParam(context: Context, memberType: GroupMember.GroupMemberType): GqlBodyParam {
        val variables = JsonObject()
        val input = JsonObject()
        // The enum constant's name is sent as a string, so NONE becomes {"input":{"type":"NONE"}}.
        input.addProperty("type", memberType.name)
        variables.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.GET_GROUP_MEMBERS)
        return buildBodyParam(variables, query!!)
    }

    fun createJoinMainGroupParam(context: Context, invitationCode: String): GqlBodyParam {
        val variables = JsonObject()
        val input = JsonObject()
        input.addProperty("code", invitationCode)
        variables.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.JOIN_MAIN_GROUP)
        return buildBodyParam(variables, query!!)
    }

    fun createLeaveMainGroupParam(context: Context): GqlBodyParam {
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.LEAVE_MAIN_GROUP)
        val variables = JsonObject()
        return buildBodyParam(variables, query!!)
    }

    fun createRejectMemberParam(context: Context, groupIds: Array<String>): GqlBodyParam {
        val variables = JsonObject()
        val input = JsonObject()
        // Gson turns the array into a JSON array, so ["a","b"] becomes
        // {"input":{"accountGroupIds":["a","b"]}}, and an empty array sends [].
        input.add("accountGroupIds", Gson().toJsonTree(groupIds))

        variables.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.REJECT_GROUP_MEMBER)
        return buildBodyParam(variables, query!!)
    }

    /**
     * Sends the given account group ids for rejection and reports the resulting
     * GroupManagementInfo through the shared management listener.
     */
    fun rejectGroupMemberByOwner(context: Context, groupIds: Array<String>, callback: GroupManagementInfoCallback?) {
        val bodyParam = createRejectMemberParam(context, groupIds)
        val apiService = ServiceGenerator.createService(GqlGroupManagementApiService::class.java)

        val call: Call<GqlBaseResponse<GroupManagementInfo>> = apiService.rejectMember(bodyParam)
        val query = bodyParam.query
        call.enqueue(object : GqlApiResponseCallback<GroupManagementInfo>(query) {
            override fun onSuccess(data: GroupManagementInfo?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                callback?.onError(APIErrorUtils.toGenericAPIError(error))
            }
        })
    }

    /**
     * Listener for getGroupInvitation. onSuccess may receive null data, and onError always
     * receives a GenericAPIError.
     */
    interface GroupInvitationInfoCallback {
        fun onSuccess(data: GroupInvitationInfo?)
        fun onError(error: GenericAPIError)
    }

    /**
     * Listener for checkGroupInvitation, with the same null and error rules as the other
     * listeners.
     */
    interface GroupInvitationCheckInfoCallback {
        fun onSuccess(data: GroupInvitationCheckInfo?)
        fun onError(error: GenericAPIError)
    }

    /**
     * Shared by getGroupMembers, joinMainGroup, leaveMainGroup and rejectGroupMemberByOwner, which
     * all return GroupManagementInfo.
     */
    interface GroupManagementInfoCallback {
        fun onSuccess(data: GroupManagementInfo?)
        fun onError(error: GenericAPIError)
    }

}
