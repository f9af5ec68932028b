/*
 * Implements the social-profile data source by calling remote membership services. Every failure
 * comes back as a CommonApiResultCompact rather than a thrown exception. REST methods build a
 * service through ServiceGenerator, run the call with a blocking execute(), and map the Response
 * with fromResponse. They fall back to Failure when the call object or the mapping is null, and
 * turn exceptions into Error. GraphQL methods first assemble a GqlBodyParam from a JSON variables
 * object and a query that GqlCacheManager builds for an endpoint and query file. They then execute
 * and convert through toApiResult, which passes the body's operation key along with the response.
 */
package com.zentevia.asiaplay.datasource.impl

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.cloud.apiparam.GetPreSignedUrlParam
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiparam.PreSignedUrlType
import com.zentevia.asiaplay.cloud.apiparam.UpdateAvatarStatusParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipApiService
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.RestMiscApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistsInput
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlSavePersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUpdateProfileInput
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse
import com.zentevia.asiaplay.cloud.model3.PreSignedUrl
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import com.zentevia.asiaplay.extension.toOperationKey
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response
import java.io.IOException

/**
 * The context is held for the life of the instance and is used only as the first argument to every
 * GqlCacheManager.buildQuery call made by the body builders.
 */
class SocialProfileDataSourceImpl(val context: Context) : SocialProfileDataSource {

    /**
     * A getter with a body, so each read of this property sends a new request for an AVATAR-type
     * presigned URL; nothing is cached between reads.
     */
    override val preSignedUrl: CommonApiResultCompact<PreSignedUrl?> get() {
        // Stays null when execute() yields null or fromResponse returns null, and either case ends
        // in Failure below.
        var ext: CommonApiResultCompact<PreSignedUrl?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMiscApiService::class.java)
                .getPreSignedUrl(GetPreSignedUrlParam(PreSignedUrlType.AVATAR.type))
            // The safe call turns a null call object into a null result, so a missing call becomes
            // Failure rather than an exception.
            api?.execute()
        } catch (e: Exception) {
            // A return inside the try expression leaves the whole getter, so exceptions from
            // creating the service or from execute() both become Error.
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }

        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * Sends the action's type value as the avatar status; the REST result is mapped inline with
     * the same null-to-Failure fallback the other REST methods use.
     */
    override fun updateAvatar(actionType: AvatarActionType): CommonApiResultCompact<Any?> {

        val result = try {
            val api = ServiceGenerator.create(RestMemberShipApiService::class.java)
                .updateAvatarStatus(UpdateAvatarStatusParam(actionType.type))
            api?.execute()
        } catch (ex: Exception) {
            return CommonApiResultCompact.Error(ex)
        }

        return if (result != null) {
            CommonApiResultCompact.fromResponse(result) ?: CommonApiResultCompact.Failure()
        } else
            CommonApiResultCompact.Failure()
    }

    /**
     * The body is built before the try block, so an exception while building the query or JSON
     * reaches the caller instead of becoming Error; only execution and conversion are guarded.
     */
    override fun getPersonalPlaylist(personalPlaylistInput: GqlGetPersonalPlaylistInput): CommonApiResultCompact<GqlPersonalPlaylistOutput> {
        val body = createPersonalPlaylistBody(context, personalPlaylistInput)
        val api = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

        try {
            val result = api.getPlaylistItems(body).execute()

            // toApiResult is declared to throw IOException, and the surrounding catch turns that
            // into Error as well.
            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Same shape as getPersonalPlaylist, but the body carries userId, offset and limit and uses
     * the personal-playlists query file.
     */
    override fun getPersonalPlaylists(personalPlaylistsInput: GqlGetPersonalPlaylistsInput): CommonApiResultCompact<GqlPersonalPlaylistConnection> {
        val body = createPersonalPlaylistsBody(context, personalPlaylistsInput)
        val api = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

        try {
            val result = api.getPersonalPlaylists(body).execute()

            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Sends only the playlist id in the REST call and returns the mapped result, or Failure when
     * the response or mapping is null.
     */
    override fun deletePlaylist(playlistId: String): CommonApiResultCompact<String?> {
        var ext: CommonApiResultCompact<String?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .deletePlaylist(playlistId)
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }
        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * The whole GqlUpdateProfileInput is serialized by createUpdateProfileBody, so any field added
     * to that type is sent to the server automatically.
     */
    override fun updateProfile(updateProfileInput: GqlUpdateProfileInput): CommonApiResultCompact<GqlSocialUserProfile> {
        val body = createUpdateProfileBody(context, updateProfileInput)
        val api = ServiceGenerator.create(GqlMembershipApiService::class.java)
        try {
            val result = api.updateSocialUserProfile(body).execute()
            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * A null id is still sent: Gson's addProperty stores it as a JSON null under "id".
     */
    override fun getSocialUserProfile(id: String?): CommonApiResultCompact<GqlSocialUserProfile> {
        val body = createSocialProfileBody(context, id)
        val api = ServiceGenerator.create(GqlMembershipApiService::class.java)

        try {
            val result = api.getSocialUserProfile(body).execute()

            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Uses createFavoritePlaylistsBody and getFavoritePlaylists, so this returns the
     * favorite-playlists connection for the given user, offset and limit.
     */
    override fun getPersonalPlaylistList(personalPlaylistsInput: GqlGetPersonalPlaylistsInput): CommonApiResultCompact<GqlPersonalPlaylistConnection> {

        val body = createFavoritePlaylistsBody(context, personalPlaylistsInput)
        val api = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

        try {
            val result = api.getFavoritePlaylists(body).execute()

            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Takes no arguments; the REST call carries no identifier from this side.
     */
    override fun getPersonalPlaylistInfo(): CommonApiResultCompact<PersonalPlaylistInfo?> {
        var ext: CommonApiResultCompact<PersonalPlaylistInfo?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .getPersonalPlaylistInfo()
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }

        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * The response is converted to a String payload; the GraphQL body comes from reflective
     * serialization of the save input.
     */
    override fun savePersonalPlaylist(savePersonalPlaylistsInput: GqlSavePersonalPlaylistInput): CommonApiResultCompact<String> {
        val body = createSavePlaylistBody(context, savePersonalPlaylistsInput)
        val api = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

        try {
            val result = api.savePersonalPlaylist(body).execute()

            return result.toApiResult(body)
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Nests the paging fields under "input", which is the shape every builder except
     * createSocialProfileBody uses.
     */
    fun createFavoritePlaylistsBody(
        context: Context,
        personalPlaylistsInput: GqlGetPersonalPlaylistsInput
    ): GqlBodyParam {
        // data becomes the outer variables object and input the nested object placed under the
        // "input" key.
        val data = JsonObject()
        val input = JsonObject()
        with(input) {
            addProperty("userId", personalPlaylistsInput.userId)
            addProperty("offset", personalPlaylistsInput.offset)
            addProperty("limit", personalPlaylistsInput.limit)
        }
        data.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP_PROGRAM,
            GqlFileNameConstant.getFavoritePlaylistsFile
        )
        return GqlApiUtils.createBodyParams(data, query)
    }

    /**
     * Produces the same JSON as createFavoritePlaylistsBody; only the query file differs, so
     * changing the variable shape means changing both builders.
     */
    fun createPersonalPlaylistsBody(
        context: Context,
        personalPlaylistsInput: GqlGetPersonalPlaylistsInput
    ): GqlBodyParam {
        val data = JsonObject()
        val input = JsonObject()

        with(input) {
            addProperty("userId", personalPlaylistsInput.userId)
            addProperty("offset", personalPlaylistsInput.offset)
            addProperty("limit", personalPlaylistsInput.limit)
        }

        data.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP_PROGRAM,
            GqlFileNameConstant.getPersonalPlaylistsFile
        )

        return GqlApiUtils.createBodyParams(data, query)
    }

    /**
     * Sends only the playlist id, nested under "input".
     */
    fun createPersonalPlaylistBody(
        context: Context,
        personalPlaylistInput: GqlGetPersonalPlaylistInput
    ): GqlBodyParam {
        val data = JsonObject()
        val input = JsonObject()

        with(input) {
            addProperty("id", personalPlaylistInput.id)
        }
        data.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP_PROGRAM,
            GqlFileNameConstant.getPlaylistItemsFile
        )
        return GqlApiUtils.createBodyParams(data, query)
    }

    /**
     * Serializes the entire input object through Gson reflection, so its field names become the
     * JSON keys, and with a default Gson instance null fields are left out.
     */
    fun createSavePlaylistBody(
        context: Context,
        savePersonalPlaylistInput: GqlSavePersonalPlaylistInput
    ): GqlBodyParam {
        val gson = Gson()
        val data = JsonObject()
        // asJsonObject throws if the serialized tree is not a JSON object, for example if the
        // input serializes to a primitive or null.
        val input = gson.toJsonTree(savePersonalPlaylistInput).asJsonObject
        data.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP_PROGRAM,
            GqlFileNameConstant.savePersonalPlaylistFile
        )

        return GqlApiUtils.createBodyParams(data, query)
    }

    /**
     * Follows the same REST pattern as unlikePlaylist, with an identical result type.
     */
    override fun likePlaylist(playlistId: String): CommonApiResultCompact<PlaylistLikeResponse?> {
        var ext: CommonApiResultCompact<PlaylistLikeResponse?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .likePlaylist(playlistId)
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }
        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * Unlike the other builders, the id is put at the top level of the variables object, not under
     * "input", matching what the profile query expects from this body.
     */
    fun createSocialProfileBody(context: Context, id: String?): GqlBodyParam {
        val dataJson = JsonObject()
        dataJson.addProperty("id", id)

        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP,
            GqlFileNameConstant.getProfileFile,
        )

        return GqlApiUtils.createBodyParams(dataJson, query)
    }

    /**
     * The serialized input is added without asJsonObject, so any JSON element shape Gson produces
     * is accepted here.
     */
    fun createUpdateProfileBody(
        context: Context,
        input: GqlUpdateProfileInput
    ): GqlBodyParam {
        val dataJson = JsonObject()
        val json = Gson().toJsonTree(input)

        dataJson.add("input", json)

        val query = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.MEMBERSHIP,
            GqlFileNameConstant.updateProfileFile,
        )

        return GqlApiUtils.createBodyParams(dataJson, query)
    }

    /**
     * Declared as a member extension, so it can only be called inside this class; it pairs the
     * Response with the operation key taken from the same body that was sent.
     */
    @Throws(IOException::class)
    fun <T> Response<GqlBaseResponse<T>>.toApiResult(body: GqlBodyParam): CommonApiResultCompact<T> {
        return CommonApiResultCompact.fromGqlResponse(
            this,
            body.toOperationKey()
        )
    }

    /**
     * Mirrors likePlaylist but maps to PlaylistSaveResponse; exceptions become Error and null
     * results become Failure.
     */
    override fun savePlaylist(playlistId: String): CommonApiResultCompact<PlaylistSaveResponse?> {
        var ext: CommonApiResultCompact<PlaylistSaveResponse?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .savePlaylist(playlistId)
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }

        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * Mirrors likePlaylist with the unlike endpoint; both return PlaylistLikeResponse, so callers
     * tell the two apart only by which method they called.
     */
    override fun unlikePlaylist(playlistId: String): CommonApiResultCompact<PlaylistLikeResponse?> {
        var ext: CommonApiResultCompact<PlaylistLikeResponse?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .unlikePlaylist(playlistId)
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }

        return ext ?: CommonApiResultCompact.Failure()
    }

    /**
     * Mirrors savePlaylist with the unsave endpoint and the same fallback rules: Error on
     * exception, Failure on a null call, response or mapping.
     */
    override fun unsavePlaylist(playlistId: String): CommonApiResultCompact<PlaylistSaveResponse?> {
        var ext: CommonApiResultCompact<PlaylistSaveResponse?>? = null
        val result = try {
            val api = ServiceGenerator.create(RestMemberShipProgramApiService::class.java)
                .unsavePlaylist(playlistId)
            api?.execute()
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }

        if (result != null) {
            ext = CommonApiResultCompact.fromResponse(result)
        }

        return ext ?: CommonApiResultCompact.Failure()
    }
}
