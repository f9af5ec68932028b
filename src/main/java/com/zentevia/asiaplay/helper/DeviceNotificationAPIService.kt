/*
 * Sends device-registration and inbox-notification GraphQL requests through a Retrofit service and
 * turns the replies into callback events or return values. Each call follows the same path. A
 * build*Param helper loads query text from GqlCacheManager for an endpoint and file. It pairs that
 * text with a Gson JsonObject of variables in a GqlBodyParam, and a fresh GqlInboxApiService from
 * ServiceGenerator then runs the request. Async replies come back through GqlApiResponseCallback
 * and are mapped onto the small callback interfaces declared here; device errors are first parsed
 * by GqlDeviceUtils to pick a branch. The object holds no fields, and the sync variants block the
 * calling thread.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.model3.GqlDevices
import com.zentevia.asiaplay.cloud.model3.GqlNotifications
import com.zentevia.asiaplay.cloud.model3.GqlUpdateNotificationPayload
import com.zentevia.asiaplay.cloud.modelutils.GqlDeviceUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import java.io.IOException

object DeviceNotificationAPIService {

    // ////////////////////
    //   Device Query   //
    // ////////////////////
    @JvmStatic
    fun createDevice(context: Context?, deviceInput: DeviceInput?): Boolean {
        // Blocking variant. It returns true only when the HTTP response is successful and does not
        // inspect the returned body. A null context or input gives false, and so does any
        // exception thrown by execute().
        if (context == null || deviceInput == null) return false

        // The param is built outside the try, so an exception inside the builder, such as the !!
        // on a null query text, reaches the caller instead of turning into false.
        val bodyParam = buildDeviceParam(context, deviceInput)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        try {
            val response = service.createGqlDevices(bodyParam).execute()
            return response?.isSuccessful == true
        } catch (ignorable: Exception) {
        }
        return false
    }

    @JvmStatic
    fun createDeviceAsync(context: Context?, deviceInput: DeviceInput?, callback: CreateDeviceCallback?) {
        // A null context or input returns without invoking the callback, so a caller waiting on
        // the callback gets no event at all.
        if (context == null || deviceInput == null) return

        val bodyParam = buildDeviceParam(context, deviceInput)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        service.createGqlDevices(bodyParam).enqueue(object : GqlApiResponseCallback<GqlDevice>(bodyParam.query) {
            override fun onSuccess(dataResponse: GqlDevice?) {
                callback?.onDeviceCreated(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                // When gqlBaseErrors is null the parse is skipped and deviceNotificationError
                // stays null.
                val deviceNotificationError = gqlBaseErrors?.let {
                    GqlDeviceUtils.parseUpdateDeviceError(it)
                }
                // Only the two flags parsed by GqlDeviceUtils get their own events. A missing
                // error body, an unparsable one or any other device error falls through to
                // onError. The not-found flag is tested first, so if both flags are set only
                // onAlreadyExists fires.
                if (deviceNotificationError != null &&
                        (deviceNotificationError.isDeviceNotFound || deviceNotificationError.isOverMaxDeviceCount)) {
                    when {
                        deviceNotificationError.isDeviceNotFound -> {
                            callback?.onAlreadyExists()
                        }
                        deviceNotificationError.isOverMaxDeviceCount -> {
                            // maxDeviceCount is the count taken from the parsed error and is
                            // handed to the caller unchanged.
                            callback?.onMaxDevicesExceeded(deviceNotificationError.maxDeviceCount)
                        }
                    }
                } else {
                    callback?.onError()
                }
            }
        })
    }

    @JvmStatic
    fun updateDevice(context: Context?, currentDeviceId: String?, deviceInput: DeviceInput?, callback: CreateDeviceCallback?) {
        // Same guard as createDeviceAsync. A null currentDeviceId is allowed here because it is
        // replaced with an empty string for the request body.
        if (context == null || deviceInput == null) return

        // The null-to-empty substitution only affects the body. The coreError branch below still
        // reads the original currentDeviceId.
        val bodyParam = buildUpdateDeviceParam(context, currentDeviceId?: "", deviceInput)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        service.updateGqlDevices(bodyParam).enqueue(object : GqlApiResponseCallback<GqlDevice>(bodyParam.query) {
            override fun onSuccess(dataResponse: GqlDevice?) {
                callback?.onDeviceCreated(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                val deviceNotificationError = gqlBaseErrors?.let {
                    GqlDeviceUtils.parseUpdateDeviceError(it)
                }
                if (deviceNotificationError != null) {
                    // Branch order decides the outcome: not-found, then over-limit, then a core
                    // error with no current id, else onError. E.g. coreError with currentDeviceId
                    // null or "" gives onAlreadyExists, while coreError with "abc" gives onError.
                    when {
                        deviceNotificationError.isDeviceNotFound -> {
                            callback?.onAlreadyExists()
                        }
                        deviceNotificationError.isOverMaxDeviceCount -> {
                            callback?.onMaxDevicesExceeded(deviceNotificationError.maxDeviceCount)
                        }
                        deviceNotificationError.coreError && currentDeviceId.isNullOrEmpty() -> {
                            callback?.onAlreadyExists()
                        }
                        else -> callback?.onError()
                    }
                } else {
                    // Reached when there is no GraphQL error body or the parser returns null.
                    callback?.onError()
                }
            }
        })
    }

    @JvmStatic
    fun deleteDevice(context: Context?, specificAccessToken: String?, deviceId: String?, callback: DeletionCallback?) {
        // Guard on context and deviceId only. A null specificAccessToken is valid and selects the
        // default overload below.
        if (context == null || deviceId == null) return

        val bodyParam = buildDeleteDeviceParam(context, deviceId)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        // TextUtils.isEmpty treats null and "" alike, and either one picks the overload without a
        // token. Any other value goes to the token overload.
        val serviceCall: Call<GqlBaseResponse<String>> = if (TextUtils.isEmpty(specificAccessToken)) {
            service.deleteGqlDevice(bodyParam)
        } else {
            service.deleteGqlDevice(specificAccessToken, bodyParam)
        }
        serviceCall.enqueue(object : GqlApiResponseCallback<String>(bodyParam.query) {
            override fun onSuccess(dataResponse: String?) {
                callback?.onSuccess(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                gqlBaseErrors?.let {
                    // Not-found is reported apart from other device errors; return leaves
                    // onFailure once a callback has fired.
                    GqlDeviceUtils.parseUpdateDeviceError(it)?.let { parseData ->
                        if (parseData.isDeviceNotFound) {
                            callback?.onNotFound()
                        } else {
                            callback?.onError()
                        }
                        return
                    }
                }
                // Reached when there is no GraphQL error body or the parser returns null, so no
                // specific branch applies.
                callback?.onError()
            }
        })
    }

    @JvmStatic
    fun deleteDevices(context: Context?, specificAccessToken: String?, deviceIds: List<String>?, callback: DeletionDevicesCallback?) {
        if (context == null || deviceIds == null) return

        val bodyParam = buildDeleteDevicesParam(context, deviceIds)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        // Unlike deleteDevice, there is a single overload here, and the token is passed even when
        // it is null or empty.
        service.deleteGqlDevices(specificAccessToken, bodyParam).enqueue(object : GqlApiResponseCallback<List<String>>(bodyParam.query) {
            override fun onSuccess(dataResponse: List<String>?) {
                callback?.onDevicesDeleted(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                gqlBaseErrors?.let {
                    GqlDeviceUtils.parseUpdateDeviceError(it)?.let { parseData ->
                        if (parseData.isDeviceNotFound) {
                            callback?.onNotFound()
                        } else {
                            callback?.onError()
                        }
                        return
                    }
                }
                callback?.onError()
            }
        })
    }

    /**
     * Result of getDevices. Failures carry no detail, only onError.
     */
    interface DeviceListResultCallback {
        fun onDevicesLoaded(deviceList: List<GqlDevice>?)
        fun onError()
    }

    @JvmStatic
    fun getDevices(context: Context?, callback: DeviceListResultCallback?) {

        if (context == null) return

        // The device-list query takes no variables, so an empty JsonObject is sent.
        val bodyParam = buildDevicesParam(context)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        service.getGqlDevices(bodyParam).enqueue(object: GqlApiResponseCallback<GqlDevices>(bodyParam.query) {
            override fun onSuccess(dataResponse: GqlDevices?) {
                // Only the records list is forwarded. A null payload yields onDevicesLoaded(null)
                // rather than onError.
                callback?.onDevicesLoaded(dataResponse?.records)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                // Every failure, whether parsed or not, is reported as a plain onError.
                callback?.onError()
            }
        })
    }

    /**
     * Result of deleteDevice. onNotFound fires only when the parsed error carries the not-found
     * flag.
     */
    interface DeletionCallback {
        fun onSuccess(result: String?)
        fun onNotFound()
        fun onError()
    }

    /**
     * Result of deleteDevices, with the same not-found rule as DeletionCallback.
     */
    interface DeletionDevicesCallback {
        fun onDevicesDeleted(deviceIds: List<String>?)
        fun onNotFound()
        fun onError()
    }

    // ///////////////////////////
    //   Notification Query   //
    // ///////////////////////////

    @JvmStatic
    @Throws(IOException::class)
    fun getNotifications(context: Context, offset: Int, limit: Int): GqlNotifications? {
        // Status and labels are left null, so neither filter is added; offset and limit follow
        // buildNotificationsParam's rules.
        val bodyParam = buildNotificationsParam(context, null, null, offset, limit)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        // execute() runs on the calling thread and its IOException propagates as declared by
        // @Throws. A non-2xx reply returns null.
        val response = service.getGqlNotifications(bodyParam).execute()
        if (response.isSuccessful) {
            // The same query text, filtered with DEFAULT_FILTER, is passed to getData to extract
            // the payload from the response body.
            val fieldSet = GqlQueryFilterUtils.filter(bodyParam.query, GqlQueryFilterUtils.DEFAULT_FILTER)
            return response.body()?.getData(fieldSet)
        }
        return null
    }

    /**
     * Shortcut with no paging. The -1 defaults of queryUnreadNotifications leave offset and limit
     * out of the request.
     */
    @JvmStatic
    fun fetchNotifications(context: Context, callback: NotificationListQueryCallback?) {
        // default query unread POPUP notifications
        queryUnreadNotifications(context, callback)
    }

    @JvmStatic
    fun queryUnreadNotifications(context: Context, callback: NotificationListQueryCallback?, offset: Int = -1, limit: Int = -1) {
        // Fixed to UNREAD status and the POPUP label. With the -1 defaults the variables are
        // {"status":"UNREAD","labels":["POPUP"]}.
        val bodyParam = buildNotificationsParam(context, "UNREAD", listOf("POPUP"), offset, limit)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        service.getGqlNotifications(bodyParam).enqueue(object: GqlApiResponseCallback<GqlNotifications>(bodyParam.query) {
            override fun onSuccess(dataResponse: GqlNotifications?) {
                callback?.onNotificationsLoaded(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                // Failure details are dropped; the caller only sees onError.
                callback?.onError()
            }
        })
    }

    interface NotificationListQueryCallback {
        fun onNotificationsLoaded(listData: GqlNotifications?)
        fun onError()
    }

    // /////////////////////////////
    //  Notification Update    //
    // /////////////////////////////

    @JvmStatic
    fun markNotificationsReadSync(context: Context, ids: MutableList<String>?): GqlUpdateNotificationPayload? {
        val variables = JsonObject()
        // A null or empty id list adds no "ids" entry, so the request goes out with empty
        // variables.
        if (ids?.isNotEmpty() == true) {
            val jsonArray = JsonArray()
            ids.forEach {
                jsonArray.add(it)
            }
            variables.add("ids", jsonArray)
        }

        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_NOTIFICATION, GqlFileNameConstant.updateNotificationFile)
        // The !! throws before the try when the query text cannot be built, so that exception is
        // not caught here.
        val bodyParam = buildBodyParam(variables, queryString!!)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        // Any exception from execute(), IO failures included, is swallowed and the method returns
        // null, the same result as a non-2xx reply.
        try {
            val response = service.updateGqlNotifications(bodyParam).execute()
            if (response.isSuccessful) {
                val fieldSet = GqlQueryFilterUtils.filter(bodyParam.query, GqlQueryFilterUtils.DEFAULT_FILTER)
                return response.body()?.getData(fieldSet)
            }
        } catch (ignorable: Exception) {
        }
        return null
    }

    @JvmStatic
    fun markNotificationsRead(context: Context, ids: MutableList<String>?, callback: NotificationUpdateCallback?) {
        val variables = JsonObject()
        // Same variable rules as markNotificationsReadSync: ids is left out when the list is null
        // or empty.
        if (ids?.isNotEmpty() == true) {
            val jsonArray = JsonArray()
            ids.forEach {
                jsonArray.add(it)
            }
            variables.add("ids", jsonArray)
        }

        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_NOTIFICATION, GqlFileNameConstant.updateNotificationFile)
        val bodyParam = buildBodyParam(variables, queryString!!)
        val service = ServiceGenerator.createService(GqlInboxApiService::class.java)
        service.updateGqlNotifications(bodyParam).enqueue(object: GqlApiResponseCallback<GqlUpdateNotificationPayload>(bodyParam.query) {
            override fun onSuccess(dataResponse: GqlUpdateNotificationPayload?) {
                // A null payload or a null unreadCount reports 0, so a caller cannot tell that
                // case apart from a real zero count.
                callback?.onUnreadCountUpdated(dataResponse?.unreadCount?.toInt() ?: 0)
            }

            override fun onFailure(throwable: Throwable?, gqlBaseErrors: GqlBaseErrors?) {
                callback?.onError()
            }
        })
    }

    interface NotificationUpdateCallback {
        fun onUnreadCountUpdated(unreadCount: Int)
        fun onError()
    }

    /**
     * Serializes the DeviceInput with a new Gson instance and wraps it with GqlApiUtils.wrapInput
     * before pairing it with the create-device query.
     */
    fun buildDeviceParam(context: Context, deviceInput: DeviceInput): GqlBodyParam {
        val json = Gson().toJsonTree(deviceInput)
        val deviceInputJson = GqlApiUtils.wrapInput(json.asJsonObject)
        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_DEVICE, GqlFileNameConstant.createDeviceFile)
        return buildBodyParam(deviceInputJson, queryString!!)
    }

    fun buildUpdateDeviceParam(context: Context, currentDeviceId: String, deviceInput: DeviceInput): GqlBodyParam {
        val json = Gson().toJsonTree(deviceInput)
        // The id is combined with the serialized input by buildGqlBodyWithId. An empty id, as
        // substituted by updateDevice, is passed through as is.
        val deviceInputJson = GqlApiUtils.buildGqlBodyWithId(currentDeviceId, json.asJsonObject)
        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_DEVICE, GqlFileNameConstant.updateDeviceFile)
        return buildBodyParam(deviceInputJson, queryString!!)
    }

    fun buildDeleteDeviceParam(context: Context, deviceId: String): GqlBodyParam {
        val deviceInputJson = JsonObject()
        deviceInputJson.addProperty("id", deviceId)
        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_DEVICE, GqlFileNameConstant.deleteDeviceFile)
        return buildBodyParam(deviceInputJson, queryString!!)
    }

    /**
     * The JSON array keeps the order of deviceIds. An empty list still sends "ids": [], unlike the
     * notification builders, which leave the key out.
     */
    fun buildDeleteDevicesParam(context: Context, deviceIds: List<String>): GqlBodyParam {
        val deviceInputJson = JsonObject()
        val jsonArray = JsonArray()
        deviceIds.forEach {
            jsonArray.add(it)
        }
        deviceInputJson.add("ids", jsonArray)
        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_DEVICE, GqlFileNameConstant.deleteDevicesFile)
        return buildBodyParam(deviceInputJson, queryString!!)
    }

    fun buildDevicesParam(context: Context): GqlBodyParam {
        val deviceInputJson = JsonObject()
        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_DEVICE, GqlFileNameConstant.getDevicesFile)
        return buildBodyParam(deviceInputJson, queryString!!)
    }

    /**
     * Adds each variable only when it is set: status when non-null, labels when non-empty, offset
     * when >= 0 and limit when > 0. E.g. ("UNREAD", ["POPUP"], -1, -1) gives
     * {"status":"UNREAD","labels":["POPUP"]}. (null, null, 0, 0) gives {"offset":0}, because 0
     * passes the offset check but not the limit check.
     */
    fun buildNotificationsParam(context: Context, status: String?, labels: List<String>?, offset: Int, limit: Int): GqlBodyParam {
        val variables: JsonObject = JsonObject()
        status?.let {
            variables.addProperty("status", status)
        }
        if (labels?.isNotEmpty() == true) {
            val jsonArray = JsonArray()
            labels.forEach {
                jsonArray.add(it)
            }
            variables.add("labels", jsonArray)
        }
        if (offset >= 0) {
            variables.addProperty("offset", offset)
        }
        if (limit > 0) {
            variables.addProperty("limit", limit)
        }

        val queryString = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.INBOX_NOTIFICATION, GqlFileNameConstant.getNotificationsFile)
        return buildBodyParam(variables, queryString!!)
    }

    /**
     * Every builder above ends here, so this is the one place where query text and variables are
     * joined into a GqlBodyParam.
     */
    fun buildBodyParam(variables: JsonObject, queryString: String): GqlBodyParam {
        return GqlBodyParam.Builder().setQuery(queryString).setVariables(variables).build()
    }

    /**
     * Shared by createDeviceAsync and updateDevice. An update also reports success through
     * onDeviceCreated.
     */
    interface CreateDeviceCallback {
        fun onDeviceCreated(device: GqlDevice?)
        fun onMaxDevicesExceeded(maxNum: Int)
        fun onAlreadyExists()
        fun onError()
    }
}
