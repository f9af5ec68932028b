/*
 * Sends GraphQL inbox requests to fetch notifications and to create a device. Each request loads
 * its query text through ConfigManager, puts variables into a GqlBodyParam and calls a
 * GqlInboxApiService built by ServiceGenerator. fetchNotifications uses execute and returns the
 * parsed result or null. The other two use enqueue and pass results to callback adapters, which
 * also receive the query text. buildNotificationParam is the shared builder for notification
 * variables.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.model3.GqlNotifications;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class GqlInboxRequests {

    public interface NotificationsListener {
        void onNotifications(GqlNotifications notifications);
    }


    public interface CreateDeviceListener {
        void onStatus(int statusCode);

        void onSuccess(GqlDevice device);

        void onFailure();

        void onComplete();
    }

    /**
     * Asks for one page of 20 notifications from the given offset, with no status or label filter.
     * A negative offset leaves the offset variable out.
     */
    public static GqlNotifications fetchNotifications(Application application, int offset) throws IOException {
        GqlBodyParam gqlBodyParam = buildNotificationParam(application, null, null, offset, 20);
        ApiResponse2 response = ServiceGenerator.createService(GqlInboxApiService.class).getGqlNotifications(gqlBodyParam).execute();
        // Returns null when the HTTP response is unsuccessful or the body is null.
        if (response.raw.isSuccessful()) {
            // The pattern finds a word that follows an opening brace and is followed by a colon,
            // brace or parenthesis, such as notifications in "query { notifications(offset". The
            // extracted key selects the matching entry in the response data.
            String key = StringUtils3.extractKey(gqlBodyParam.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()");
            GqlBaseResponse body = (GqlBaseResponse) response.body;
            if (body != null) {
                return (GqlNotifications) body.getData(key);
            }
        }
        return null;
    }


    public static void fetchPopupNotifications(Context context, NotificationsListener notificationsListener) {

        // Filters to unread notifications with the POPUP label. Passing -1 for offset and limit
        // keeps both variables out of the request.
        ArrayList labelKeys = CollectionUtilsKt.arrayListOf(new String[]{"POPUP"});
        GqlBodyParam gqlBodyParam = buildNotificationParam(context, "UNREAD", labelKeys, -1, -1);

        // Results reach the listener through the adapter, which is also given the query text.
        ServiceGenerator.createService(GqlInboxApiService.class).getGqlNotifications(gqlBodyParam).enqueue(new NotificationsCallbackAdapter(notificationsListener, gqlBodyParam.query));
    }


    public static void createDevice(Context context, DeviceInput deviceInput, DeviceCallbackForwarder DeviceCallbackForwarder) {
        // A null context or null input makes the call do nothing, and the forwarder is never
        // notified.
        if (context != null && deviceInput != null) {
            // Gson serializes the device input into a JSON object, which is nested under the
            // variable name input.
            JsonObject jsonObject = new Gson().toJsonTree(deviceInput).getAsJsonObject();
            JsonObject variablesJson = new JsonObject();
            variablesJson.add("input", jsonObject);

            String query = ConfigManager.getInstance().loadQuery(context, GqlFileType.INBOX_DEVICE, "CreateDevice.graphql");
            GqlBodyParam gqlBodyParam = new GqlBodyParam.Builder()
                    .setQuery(query)
                    .setVariables(variablesJson)
                    .build();

            ServiceGenerator.createService(GqlInboxApiService.class)
                    .createGqlDevices(gqlBodyParam).enqueue(new CreateDeviceCallbackAdapter(DeviceCallbackForwarder, gqlBodyParam.query));
        }
    }


    /**
     * Adds each variable only when it is set: status when non-null, labels when non-empty, offset
     * when zero or more, and limit when positive. For example, (null, null, 0, 20) yields
     * {offset:0, limit:20}.
     */
    public static GqlBodyParam buildNotificationParam(Context context, String readStatus, ArrayList labels, int offset, int limit) {
        JsonObject variablesJson = new JsonObject();
        
        if (readStatus != null) {
            variablesJson.addProperty("status", readStatus);
        }
        if (labels != null && !labels.isEmpty()) {
            JsonStringArray jsonArray = new JsonStringArray();
            String label;

            @SuppressWarnings("unchecked")
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {
                label = (String) iterator.next();
                jsonArray.add(label);
            }

            variablesJson.add("labels", jsonArray);
        }

        // Zero is a valid first offset, so this check is >= 0, while limit must be greater than
        // zero.
        if (offset >= 0)
            variablesJson.addProperty("offset", offset);
        if (limit > 0)
            variablesJson.addProperty("limit", limit);

        // The query text is loaded again on every call rather than cached here.
        String query = ConfigManager.getInstance().loadQuery(context, GqlFileType.INBOX_NOTIFICATION, "GetNotifications.graphql");
        GqlBodyParam gqlBodyParam = new GqlBodyParam.Builder()
                .setQuery(query)
                .setVariables(variablesJson)
                .build();

        return gqlBodyParam;
    }
}
