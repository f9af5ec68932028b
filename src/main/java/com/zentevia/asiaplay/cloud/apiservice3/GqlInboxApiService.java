/*
 * Declares Retrofit operations for device records and notifications on the inbox GraphQL path.
 * Each posts a GqlBodyParam and wraps the reply in GqlBaseResponse. A Call form is executed or
 * enqueued by the caller, and a Single form sends the request when subscribed through the RxJava 3
 * adapter. Nested constant interfaces give device OS names, notification status and label texts,
 * and parameter keys.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.model3.GqlDevices;
import com.zentevia.asiaplay.cloud.model3.GqlNotifications;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateNotificationPayload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;
import io.reactivex.rxjava3.core.Single;

/**
 * All operations share one path and differ only by the ASIAPLAY-API-NAME header. Most come in
 * pairs, a Call form and an Rx form returning BaseObservable, and both forms must carry the
 * same header.
 */
public interface GqlInboxApiService {
    String INBOX_URL = "/inbox/v3/graphql";

    @Headers("ASIAPLAY-API-NAME: getDevice")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlDevice>> getGqlDevice(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getDevice")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlDevice>> getGqlDeviceRx(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getDevices")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlDevices>> getGqlDevices(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getDevices")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlDevices>> getGqlDevicesRx(@Body GqlBodyParam params);

    /**
     * The header createDevice and the single GqlDevice result decide what runs, whatever the
     * plural method name suggests. The same holds for updateGqlDevices below.
     */
    @Headers("ASIAPLAY-API-NAME: createDevice")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlDevice>> createGqlDevices(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: createDevice")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlDevice>> createGqlDevicesRx(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: updateDevice")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlDevice>> updateGqlDevices(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: updateDevice")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlDevice>> updateGqlDevicesRx(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: deleteDevice")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<String>> deleteGqlDevice(@Body GqlBodyParam params);

    /**
     * This overload sends the same operation but sets Authorization from authToken on each call.
     * Retrofit leaves out a header whose value is null.
     */
    @Headers("ASIAPLAY-API-NAME: deleteDevice")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<String>> deleteGqlDevice(@Header("Authorization") String authToken, @Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: deleteDevice")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<String>> deleteGqlDeviceRx(@Body GqlBodyParam params);

    /**
     * deleteDevices exists only in this token-taking Call form, so every bulk delete must pass
     * authToken. The reply is a list of strings, not a device object.
     */
    @Headers("ASIAPLAY-API-NAME: deleteDevices")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<List<String>>> deleteGqlDevices(@Header("Authorization") String authToken, @Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getNotifications")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlNotifications>> getGqlNotifications(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getNotifications")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlNotifications>> getGqlNotificationsRx(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: updateNotifications")
    @POST(INBOX_URL)
    Call<GqlBaseResponse<GqlUpdateNotificationPayload>> updateGqlNotifications(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: updateNotifications")
    @POST(INBOX_URL)
    Single<GqlBaseResponse<GqlUpdateNotificationPayload>> updateGqlNotificationsRx(@Body GqlBodyParam params);

    /**
     * These are plain String constants rather than an enum, so a device OS value is just one of
     * these exact texts.
     */
    interface DeviceOSType {
        String UNKNOWN = "UNKNOWN";
        String ANDROID = "ANDROID";
        String IOS = "IOS";
        String WEB_OS = "WEB_OS";
    }

    /**
     * SOURCE retention means the compiler drops this annotation. With an empty body and no value
     * list, it marks intent only and checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationStatusType {

    }

    interface NotificationStatus {
        String UNREAD = "UNREAD";
        String READ = "READ";
    }

    /**
     * Like NotificationStatusType, this carries no allowed values, so it does not tie parameters
     * to NotificationLabel.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationLabelType {
    }

    interface NotificationLabel {
        String ANNOUNCEMENT = "ANNOUNCEMENT";
        String CAMPAIGN = "CAMPAIGN";
        String REMINDER = "REMINDER";
        String POPUP = "POPUP";
        String ACTIVITY = "ACTIVITY";
    }

    /**
     * The limit and offset keys have the same text as those in InboxnApiParams, so either
     * interface gives the same paging keys.
     */
    interface NotificationApiParams {
        String LABELS = "labels";
        String STATUS = "status";
        String LIMIT = "limit";
        String OFFSET = "offset";
    }

    interface InboxnApiParams {
        String IDS = "ids";
        String ID = "id";
        String LIMIT = "limit";
        String OFFSET = "offset";
    }
}
