/*
 * Declares Retrofit calls for group membership actions. All of them post to one membership GraphQL
 * path and are told apart only by the ASIAPLAY-API-NAME header. Each takes a GqlBodyParam body and
 * returns an unexecuted Call for a typed GqlBaseResponse, which the caller runs or enqueues.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo;
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface GqlGroupManagementApiService {
    /**
     * Same text as the path in GqlMembershipApiService, so both interfaces reach one endpoint and
     * only the header picks the operation.
     */
    String MEMBERSHIP_URL = "/membership/v3/graphql";

    /**
     * Four of the six calls share GroupManagementInfo as their result type, so one handler can
     * read any of those replies.
     */
    @Headers("ASIAPLAY-API-NAME: rejectGroupMemberByOwner")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupManagementInfo>> rejectMember(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getGroupInvitation")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupInvitationInfo>> getGroupInvitation(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: checkGroupInvitation")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupInvitationCheckInfo>> checkGroupInvitation(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: joinMainGroup")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupManagementInfo>> joinMainGroup(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: leaveMainGroup")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupManagementInfo>> leaveMainGroup(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getGroupMembers")
    @POST(MEMBERSHIP_URL)
    Call<GqlBaseResponse<GroupManagementInfo>> getGroupMembers(@Body GqlBodyParam params);

    /**
     * These are plain string constants. Changing a value changes the key text wherever callers use
     * it.
     */
    interface ApiParamKeys {
        String TYPE = "type";
        String CODE = "code";
        String ACCOUNT_GROUP_IDS = "accountGroupIds";
    }
}
