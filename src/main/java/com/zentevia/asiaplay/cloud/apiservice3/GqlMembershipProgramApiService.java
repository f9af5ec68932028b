/*
 * Declares Retrofit calls on the membership-program GraphQL path for drawers, coming-soon notices,
 * personal and favorite playlists, play scenarios, recommendations, chat history, stickers, and
 * program search. Every method posts a GqlBodyParam and names its operation in the
 * ASIAPLAY-API-NAME header. All but one return a Call; getRecommendedProgramListRx returns an
 * RxJava Single that sends the request on subscription. Two constant interfaces give key strings
 * for program and chat room requests.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.ChatMessageStickerListOutput;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageOutput;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection;
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;
import io.reactivex.rxjava3.core.Single;

public interface GqlMembershipProgramApiService {
    String MEMBERSHIP_PROGRAM_URL = "/membership-program/v3/graphql";

    @Headers("ASIAPLAY-API-NAME: getDrawers")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlMyListConnection>> getDrawers(@Body GqlBodyParam params);

    /**
     * Both filterOut operations answer with a list of strings rather than a model object.
     */
    @Headers("ASIAPLAY-API-NAME: filterOutDrawer")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<List<String>>> filterOutDrawer(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: filterOutComingSoonNotice")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<List<String>>> filterOutComingSoonNotice(@Body GqlBodyParam params);

    /**
     * The create operations return lists of strings, while the matching delete operations below
     * return only a Boolean.
     */
    @Headers("ASIAPLAY-API-NAME: createDrawers")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<List<String>>> createDrawers(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: createComingSoonNotices")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<List<String>>> createComingSoonNotices(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: deleteDrawers")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<Boolean>> deleteDrawers(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: deleteComingSoonNotices")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<Boolean>> deleteComingSoonNotices(@Body GqlBodyParam params);

    /**
     * getPersonalPlaylists and getFavoritePlaylists share GqlPersonalPlaylistConnection, so the
     * same parsing and display code can serve both.
     */
    @Headers("ASIAPLAY-API-NAME: getPersonalPlaylists")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlPersonalPlaylistConnection>> getPersonalPlaylists(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getPlayScenario")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlPlayScenarioOutput>> getPlayScenario(@Body GqlBodyParam params);

    /**
     * getPlaylistItems answers with GqlPersonalPlaylistOutput, not the connection type used by the
     * two playlist listings.
     */
    @Headers("ASIAPLAY-API-NAME: getPlaylistItems")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlPersonalPlaylistOutput>> getPlaylistItems(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getFavoritePlaylists")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlPersonalPlaylistConnection>> getFavoritePlaylists(@Body GqlBodyParam params);

    /**
     * The save operation answers with a single String inside GqlBaseResponse.
     */
    @Headers("ASIAPLAY-API-NAME: savePersonalPlaylist")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<String>> savePersonalPlaylist(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getRecommendedPrograms")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlPrograms>> getRecommendedProgramList(@Body GqlBodyParam params);

    /**
     * This is the Rx twin of getRecommendedProgramList. It must keep the same header so both forms
     * reach the same operation.
     */
    @Headers("ASIAPLAY-API-NAME: getRecommendedPrograms")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Single<GqlBaseResponse<GqlPrograms>> getRecommendedProgramListRx(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getMessageHistory")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<List<GqlChatMessageOutput>>> getMessageHistory(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: searchProgramSummaries")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlSearchPrograms>> searchProgramSummaries(@Body GqlBodyParam params);

    /**
     * The AUTHORIZATION header name is upper case. HTTP header names are case-insensitive, so it
     * acts as the Authorization header set in GqlInboxApiService.
     */
    @Headers("ASIAPLAY-API-NAME: searchProgramSummaries")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlSearchPrograms>> searchProgramSummaries(@Header("AUTHORIZATION") String authToken, @Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: searchKeywordSuggestions")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<GqlSearchKeywordSuggestions>> searchKeywordSuggestions(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getStickers")
    @POST(MEMBERSHIP_PROGRAM_URL)
    Call<GqlBaseResponse<ChatMessageStickerListOutput>> getStickers(@Body GqlBodyParam params);

    /**
     * Only ID and INPUT match keys in GqlMembershipApiService.ProgramApiParams. The other keys
     * here belong to program, award, playlist, and search requests.
     */
    interface ProgramApiParams {
        String PERSON_ID = "personId";
        String AWARD_ID = "awardId";
        String AWARD_ITEM_ID = "awardItemId";
        String PLAYLIST_ITEMS = "playlistItems";
        String AWARD_NAME = "awardName";
        String AWARD_YEAR = "awardYear";
        String PLAYLIST_ID = "playlistId";
        String ID = "id";
        String INPUT = "input";
        String PREVIOUS_PROGRAM_ID = "previousProgramId";
        String LIMIT = "limit";
        String KEYWORD = "keyword";
        String PRIVACY_STATUS = "privacyStatus";
        String TITLE = "title";
        String SYNOPSIS = "synopsis";
        String PROGRAM_ID = "programId";
        String PROGRAM_IDS = "programIds";
        String OFFSET = "offset";
        String USER_ID = "userId";
    }

    /**
     * LIMIT has the same text as ProgramApiParams.LIMIT, so chat and program requests use one
     * paging key name.
     */
    interface ChatRoomApiParams {
        String CHANNEL_ID = "channelId";
        String LIMIT = "limit";
        String ASCEND = "ascend";
        String WELCOME_MESSAGE_TYPE = "welcomeMessageType";
    }
}
