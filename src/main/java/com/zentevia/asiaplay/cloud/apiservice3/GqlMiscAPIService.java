package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlFirebaseEvents;
import com.zentevia.asiaplay.cloud.model3.GqlShortLinkOutput;

import java.util.List;

import unnamed.f56;
import unnamed.fe0;
import unnamed.i48;
import unnamed.o50;
import unnamed.os3;

public interface GqlMiscAPIService {

    /**
     * Every method in this interface targets this single path, so the os3 value and the body are
     * all that tell the calls apart.
     */
    String MISC_URL = "/misc/v3/graphql";

    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getClientConfigurations")
    fe0<GqlBaseResponse<GqlClientConfigurations>> getClientConfigurations(
            @o50 GqlBodyParam body);

    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getClientConfigurations")
    i48<GqlBaseResponse<GqlClientConfigurations>> getClientConfigurationsRx(
            @o50 GqlBodyParam body);

    /**
     * getGeo and getGeoRx reuse the getClientConfigurations name and response type. What they
     * return therefore depends only on the body they are given.
     */
    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getClientConfigurations")
    fe0<GqlBaseResponse<GqlClientConfigurations>> getGeo(
            @o50 GqlBodyParam body);

    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getClientConfigurations")
    i48<GqlBaseResponse<GqlClientConfigurations>> getGeoRx(
            @o50 GqlBodyParam body);

    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: generateShortLink")
    fe0<GqlBaseResponse<GqlShortLinkOutput>>
    getShortLink(@o50 GqlBodyParam body);

    /**
     * getSiteServices also shares the getClientConfigurations name and type, and is distinguished
     * only by its body.
     */
    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getClientConfigurations")
    fe0<GqlBaseResponse<GqlClientConfigurations>>
    getSiteServices(@o50 GqlBodyParam body);

    @f56(MISC_URL)
    @os3("ASIAPLAY-API-NAME: getFirebaseEvents")
    fe0<GqlBaseResponse<List<GqlFirebaseEvents>>>
    getFirebaseEvents(@o50 GqlBodyParam body);

    /**
     * This is not the ProgramApiParams nested in GqlProgramApiService. Qualify it by the outer
     * interface, or the wrong constants get picked up.
     */
    interface ProgramApiParams {
        String ACTION_TYPE = "actionType";
    }

}
