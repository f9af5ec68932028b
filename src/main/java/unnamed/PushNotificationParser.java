/*
 * Turns push payloads into PushNotification objects, either from one JSON string or from a flat
 * string map whose alert and action entries hold nested JSON text. In both paths an action's value
 * takes over the url. Navigation to a push target is forwarded to NavigationUtils. A standalone
 * run-length scoring routine over a ByteMatrix is also here, unrelated to the parsing. A single
 * INSTANCE exists, though every method is static.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.extension.JSONExtKt;
import com.zentevia.asiaplay.messaging.PushNotification;
import com.zentevia.asiaplay.messaging.PushNotificationAction;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotificationParser {
    public static final PushNotificationParser INSTANCE = new PushNotificationParser();

    // Penalty for runs of five or more equal cells along rows (horizontal) or columns
    public static int runLengthPenalty(ByteMatrix matrix, boolean horizontal) {
        int innerLimit = matrix.width;
        int height = matrix.height;
        // The outer index walks rows when horizontal and columns otherwise; innerLimit is swapped
        // to the other dimension so the inner loop crosses each line.
        int outerLimit = horizontal ? height : innerLimit;
        if (!horizontal) {
            innerLimit = height;
        }
        byte[][] bytes = matrix.bytes;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Resetting previous to -1 on each line keeps runs from spanning lines; provided no
            // cell holds -1, the first cell starts a run of 1.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte cell;
                if (horizontal) {
                    cell = bytes[outer][inner];
                } else {
                    cell = bytes[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A closed run of n ≥ 5 costs n − 2. For example, in the row 0 0 0 0 0 0 1
                        // 1, the six 0s close at the first 1 for 4 points, and the trailing pair
                        // of 1s adds nothing.
                        runLength = (runLength - 5) + 3;
                        penalty += runLength;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // A run still open at the end of a line has no differing cell to close it, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    public static PushNotification parseRawMessage(String rawMessage) throws JSONException {
        Checks.checkNotNull("rawMessage", rawMessage);
        PushNotification notification = new PushNotification();
        // Throws JSONException when rawMessage is not a JSON object; optString gives an empty
        // string for absent keys, so videoId is never null here.
        JSONObject object = new JSONObject(rawMessage);
        notification.videoId = object.optString("videoId");
        JSONObject actionObject = object.optJSONObject("action");
        if (actionObject != null) {
            // The action is stored whatever its value, but that value becomes the url only when
            // non-empty; with an action present the top-level url is never read, so an empty
            // action value leaves url unset.
            String value = (notification.action = new PushNotificationAction(actionObject.optString("type"),
                    actionObject.optString("value"), actionObject.optString("default"), JSONExtKt.toParamList(actionObject))).value;
            if (value != null) {
                if (value.length() <= 0) {
                    value = null;
                }
                if (value != null) {
                    notification.url = value;
                }
            }
        } else {
            notification.url = object.optString("url");
        }
        // Only the localisation keys and args are read here; title and body are filled only by
        // parseData.
        JSONObject alert = object.optJSONObject("alert");
        if (alert != null) {
            String titleLocKey = alert.optString("title-loc-key");
            String locKey = alert.optString("loc-key");
            JSONArray locArgs = alert.optJSONArray("loc-args");
            notification.locKey = locKey;
            notification.titleLocKey = titleLocKey;
            if (locArgs != null) {
                // locArgs keeps its prior value when loc-args is absent or not an array.
                notification.locArgs = (String[]) JSONExtKt.toStringList(locArgs).toArray(new String[0]);
            }
        }
        return notification;
    }

    /**
     * Reads flat string entries from a data map. The alert and action entries are JSON text, and a
     * malformed one is skipped so the flat fields still come through.
     */
    public static PushNotification parseData(Map map) {
        PushNotification notification = new PushNotification();
        // Each value is cast to String, so a non-string value in the map throws
        // ClassCastException.
        String alert = (String) map.get("alert");
        String messageId = (String) map.get("messageId");
        String messageType = (String) map.get("messageType");
        String videoId = (String) map.get("videoId");
        String status = (String) map.get("status");
        String action = (String) map.get("action");
        String url = (String) map.get("url");
        String badge = (String) map.get("badge");
        Integer integer;
        int badgeCount;
        // A missing or non-numeric badge gives 0: "3" gives 3, "x" gives 0.
        if (badge != null && (integer = StringNumbers.toIntOrNull(badge)) != null) {
            badgeCount = integer;
        } else {
            badgeCount = 0;
        }
        notification.messageId = messageId;
        notification.messageType = messageType;
        notification.videoId = videoId;
        notification.status = status;
        // This url is provisional; an action that parses replaces it with the action value, even
        // an empty one.
        notification.url = url;
        notification.badge = badgeCount;
        if (alert != null) {
            try {
                JSONObject object = new JSONObject(alert);
                String titleLocKey = object.optString("title-loc-key");
                String locKey = object.optString("loc-key");
                JSONArray locArgs = object.optJSONArray("loc-args");
                String title = object.optString("title");
                String body = object.optString("body");
                notification.locKey = locKey;
                notification.titleLocKey = titleLocKey;
                if (locArgs != null) {
                    notification.locArgs = (String[]) JSONExtKt.toStringList(locArgs).toArray(new String[0]);
                }
                notification.title = title;
                notification.body = body;
            } catch (JSONException e) {
                // malformed alert payload is ignored
            }
        }
        if (action != null) {
            try {
                JSONObject object = new JSONObject(action);
                String type = object.optString("type");
                String defaultValue = object.optString("default");
                String value = object.optString("value");
                ArrayList list = JSONExtKt.toParamList(object);
                notification.action = new PushNotificationAction(type, value, defaultValue, list);
                notification.url = value;
            } catch (JSONException e) {
                // malformed action payload is ignored
            }
        }
        return notification;
    }

    public static final boolean invokeOnFragment(FragmentActivity activity, Fragment fragment, PushTarget options) {
        // Returns false without navigating when the activity has no navigation context or no
        // fragment is given.
        return NavigationUtils.navigateToTarget(activity, fragment, options);
    }
}
