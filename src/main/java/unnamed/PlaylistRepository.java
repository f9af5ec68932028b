/*
 * Calls backend playlist and profile endpoints synchronously and wraps each outcome in an
 * ApiResult. Three methods post GraphQL requests: each builds its request variables, pairs them
 * with a .graphql file resolved through ConfigManager into a GqlBodyParam, executes the call and
 * converts the response together with a hash of that body. Four methods call REST like, save,
 * unlike and unsave endpoints by playlist id and convert the response with fromApiResponse.
 * Exceptions thrown inside the try blocks become ApiResult.Error. ServiceGenerator.createService
 * is called on every request, and the context is the only state kept.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService;
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipProgramApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput;
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistsInput;
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection;
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput;
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile;
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse;
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data layer responsible for getting data from BE.
 */
public final class PlaylistRepository {

    /**
     * Used only to resolve the .graphql files.
     */
    public final Context context;

    public PlaylistRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Variables take the shape input{userId, offset, limit}. A null input throws
     * NullPointerException before the try, so it reaches the caller instead of becoming an Error.
     */
    public final ApiResult<GqlPersonalPlaylistConnection> getPersonalPlaylists(GqlGetPersonalPlaylistsInput gqlGetPersonalPlaylistsInput) {
        gf4 jsonObject7 = new gf4();

        gf4 jsonObject = new gf4();
        {
            jsonObject.q("userId", gqlGetPersonalPlaylistsInput.userId);
            jsonObject.p("offset", gqlGetPersonalPlaylistsInput.offset);
            jsonObject.p("limit", gqlGetPersonalPlaylistsInput.limit);
        }

        jsonObject7.o("input", jsonObject);

        // Pairs the variables with GetPersonalPlaylists.graphql from the MEMBERSHIP_PROGRAM group.
        GqlBodyParam body = BodyParamFactory.createBodyParams(
            jsonObject7,
            ConfigManager.getInstance().resolveFile(context, GqlFileType.MEMBERSHIP_PROGRAM, "GetPersonalPlaylists.graphql")
        );
        Intrinsics.checkNotNullExpressionValue(body, "createBodyParams(...)");

        GqlMembershipProgramApiService gqlMembershipProgramApiService = ServiceGenerator.createService(GqlMembershipProgramApiService.class);

        try {
            // execute() runs the Retrofit call on the current thread and blocks until the response
            // arrives, so callers must run this off Android's main thread, where network access is
            // refused.
            sh7<GqlBaseResponse<GqlPersonalPlaylistConnection>> response = gqlMembershipProgramApiService.getPersonalPlaylists(body).execute();
            Intrinsics.checkNotNull(response);
            return ApiResult.ApiResultFactory.fromGqlResponse(response, RequestHasher.hashOf(body));
        } catch (Exception e) {
            // Catches IO failures and the NullPointerException from the check above alike, and
            // returns them as Error instead of throwing.
            return new ApiResult.Error(e);
        }
    }

    /**
     * Follows the same steps as getPersonalPlaylists, with variables input{id}; a null input
     * likewise throws outside the try.
     */
    public final ApiResult<GqlPersonalPlaylistOutput> getPlaylistItems(GqlGetPersonalPlaylistInput gqlGetPersonalPlaylistInput) {
        gf4 jsonObject3 = new gf4();

        gf4 jsonObject2 = new gf4();
        {
            jsonObject2.q("id", gqlGetPersonalPlaylistInput.id);
        }

        jsonObject3.o("input", jsonObject2);

        GqlBodyParam body = BodyParamFactory.createBodyParams(
            jsonObject3,
            ConfigManager.getInstance().resolveFile(context, GqlFileType.MEMBERSHIP_PROGRAM, "GetPlaylistItems.graphql")
        );
        Intrinsics.checkNotNullExpressionValue(body, "createBodyParams(...)");
        GqlMembershipProgramApiService gqlMembershipProgramApiService = ServiceGenerator.createService(GqlMembershipProgramApiService.class);

        try {
            sh7<GqlBaseResponse<GqlPersonalPlaylistOutput>> response = gqlMembershipProgramApiService.getPlaylistItems(body).execute();
            Intrinsics.checkNotNull(response);
            return ApiResult.ApiResultFactory.fromGqlResponse(response, RequestHasher.hashOf(body));
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
    }

    /**
     * Unlike the playlist queries, the variables are a flat {id} with no input wrapper, and the
     * request goes to the MEMBERSHIP group and GqlMembershipApiService.
     */
    public final ApiResult<GqlSocialUserProfile> getUserProfile(String profileId) {
        gf4 jsonObject6 = new gf4();
        jsonObject6.q("id", profileId);

        GqlBodyParam socialProfileBody = BodyParamFactory.createBodyParams(
            jsonObject6,
            ConfigManager.getInstance().resolveFile(context, GqlFileType.MEMBERSHIP, "GetProfile.graphql")
        );
        Intrinsics.checkNotNullExpressionValue(socialProfileBody, "createBodyParams(...)");

        GqlMembershipApiService membershipApiService = ServiceGenerator.createService(GqlMembershipApiService.class);

        try {
            sh7<GqlBaseResponse<GqlSocialUserProfile>> response = membershipApiService.getSocialUserProfile(socialProfileBody).execute();
            Intrinsics.checkNotNull(response);
            return ApiResult.ApiResultFactory.fromGqlResponse(response, RequestHasher.hashOf(socialProfileBody));
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
    }

    /**
     * The parameter check runs outside the try, so a null id is thrown to the caller rather than
     * returned as Error.
     */
    public final ApiResult<PlaylistLikeResponse> likePlaylist2(String playlistId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");

        sh7 body;
        try {
            Call<ApiResponse<PlaylistLikeResponse>> apiCall = ServiceGenerator.createService(RestMemberShipProgramApiService.class)
                    .likePlaylist(playlistId);
            // A null Call leaves body null, which falls through to the Failure below.
            body = apiCall != null ? apiCall.execute() : null;
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
        if (body != null) {
            // Every non-null response is passed to fromApiResponse, because no success check is
            // made here.
            return ApiResult.ApiResultFactory.fromApiResponse(body);
        }
        // Reached only when the service returned no Call; passes null and 7 to ApiResult.Failure.
        return new ApiResult.Failure(null, 7);
    }

    /**
     * Same steps as likePlaylist2 against savePlaylist: a null Call gives Failure and an exception
     * gives Error.
     */
    public final ApiResult<PlaylistSaveResponse> savePlaylist2(String playlistId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");

        sh7 body;
        try {
            Call<ApiResponse<PlaylistSaveResponse>> apiCall = ServiceGenerator.createService(RestMemberShipProgramApiService.class)
                    .savePlaylist(playlistId);
            body = apiCall != null ? apiCall.execute() : null;
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
        if (body != null) {
            return ApiResult.ApiResultFactory.fromApiResponse(body);
        }
        return new ApiResult.Failure(null, 7);
    }

    /**
     * Mirrors likePlaylist2 with the unlikePlaylist endpoint.
     */
    public final ApiResult<PlaylistLikeResponse> unlikePlaylist2(String playlistId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");

        sh7 body;
        try {
            Call<ApiResponse<PlaylistLikeResponse>> apiCall = ServiceGenerator.createService(RestMemberShipProgramApiService.class)
                    .unlikePlaylist(playlistId);
            body = apiCall != null ? apiCall.execute() : null;
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
        if (body != null) {
            return ApiResult.ApiResultFactory.fromApiResponse(body);
        }
        return new ApiResult.Failure(null, 7);
    }

    /**
     * Mirrors savePlaylist2 with the unsavePlaylist endpoint.
     */
    public final ApiResult<PlaylistSaveResponse> unsavePlaylist2(String playlistId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");

        sh7 body;
        try {
            Call<ApiResponse<PlaylistSaveResponse>> apiCall = ServiceGenerator.createService(RestMemberShipProgramApiService.class)
                    .unsavePlaylist(playlistId);
            body = apiCall != null ? apiCall.execute() : null;
        } catch (Exception e) {
            return new ApiResult.Error(e);
        }
        if (body != null) {
            return ApiResult.ApiResultFactory.fromApiResponse(body);
        }
        return new ApiResult.Failure(null, 7);
    }
}
