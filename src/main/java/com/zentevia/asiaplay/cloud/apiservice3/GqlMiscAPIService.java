/*
 * Declares Retrofit endpoints for one GraphQL path. Each method posts a GqlBodyParam as the
 * request body, names the operation with a fixed ASIAPLAY-API-NAME header, and expects a
 * GqlBaseResponse wrapping the listed model. Methods returning Call are executed or enqueued by
 * the caller. Methods returning Single need an RxJava 3 call adapter registered on the Retrofit
 * instance.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlFirebaseEvents;
import com.zentevia.asiaplay.cloud.model3.GqlShortLinkOutput;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.Call;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Headers;

public interface GqlMiscAPIService {

    /**
     * Every method in this interface targets this single path, so the Headers value and the body are
     * all that tell the calls apart.
     */
    String MISC_URL = "/misc/v3/graphql";

    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getClientConfigurations")
    Call<GqlBaseResponse<GqlClientConfigurations>> getClientConfigurations(
            @Body GqlBodyParam body);

    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getClientConfigurations")
    Single<GqlBaseResponse<GqlClientConfigurations>> getClientConfigurationsRx(
            @Body GqlBodyParam body);

    /**
     * getGeo and getSiteServices send the same header name and expect the same
     * GqlClientConfigurations reply as getClientConfigurations, so only the body a caller builds
     * can make their requests differ.
     */
    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getClientConfigurations")
    Call<GqlBaseResponse<GqlClientConfigurations>> getGeo(
            @Body GqlBodyParam body);

    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getClientConfigurations")
    Single<GqlBaseResponse<GqlClientConfigurations>> getGeoRx(
            @Body GqlBodyParam body);

    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: generateShortLink")
    Call<GqlBaseResponse<GqlShortLinkOutput>>
    getShortLink(@Body GqlBodyParam body);

    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getClientConfigurations")
    Call<GqlBaseResponse<GqlClientConfigurations>>
    getSiteServices(@Body GqlBodyParam body);

    /**
     * The reply's data is read as a list, one GqlFirebaseEvents per element.
     */
    @POST(MISC_URL)
    @Headers("ASIAPLAY-API-NAME: getFirebaseEvents")
    Call<GqlBaseResponse<List<GqlFirebaseEvents>>>
    getFirebaseEvents(@Body GqlBodyParam body);

    interface ProgramApiParams {
        String ACTION_TYPE = "actionType";
    }

}
