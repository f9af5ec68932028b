/*
 * Parses the ratingMessage object of a JSON response into a RatingMessage: a top-level after-watch
 * block flag plus one RatingMessageItem for each remaining key. Each item's parental control flags
 * are then derived only from its RatingManageStatus, so the constructor overwrites the
 * ParentalControlSet and ForcePIN values read from JSON.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import com.zentevia.asiaplay.cloud.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RatingMessageModelUtils {
    /**
     * jsonObject must be non-null. A missing or non-object ratingMessage gives a result with
     * afterWatchNowBlock false and an empty map.
     */
    public static RatingMessage parseRatingMessage(JSONObject jsonObject) {
        RatingMessage ratingMessage = new RatingMessage();
        JSONObject ratingMessageJsonObject = jsonObject.optJSONObject("ratingMessage");
        int afterWatchNowBlock = 0;
        Map<String, RatingMessageItem> items = new HashMap<>();
        if (ratingMessageJsonObject != null) {
            Iterator<String> keyIterator = ratingMessageJsonObject.keys();
            if (keyIterator != null) {
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    // The AfterWatchNowBlock key holds a number rather than an item, so it feeds
                    // the top-level flag and is skipped as an item.
                    if (StringUtils.isEqual(key, "AfterWatchNowBlock")) {
                        afterWatchNowBlock = ratingMessageJsonObject.optInt("AfterWatchNowBlock", 0);
                        continue;
                    }
                    JSONObject item = ratingMessageJsonObject.optJSONObject(key);
                    // Keys whose values are not objects are dropped. Missing strings take
                    // optString's default rather than null. A missing RatingManageStatus becomes
                    // -1, which the status switch treats as all flags off.
                    if (item != null) {
                        String message = item.optString("message");
                        String title = item.optString("title");
                        String parentalControlTitle = item.optString("ParentalControlTitle");
                        String parentalControlMessage = item.optString("ParentalControlMessage");
                        int parentalControlSet = item.optInt("ParentalControlSet", 0);
                        int forcePIN = item.optInt("ForcePIN", 0);
                        int ratingManageStatus = item.optInt("RatingManageStatus", -1);
                        items.put(key, new RatingMessageItem(message, title, parentalControlSet, parentalControlTitle, parentalControlMessage, forcePIN, ratingManageStatus));
                    }
                }
            }
        }
        // Any positive value turns the block on, while 0, negatives and a missing key leave it
        // off.
        ratingMessage.afterWatchNowBlock = afterWatchNowBlock > 0;
        ratingMessage.items = items;
        return ratingMessage;
    }

    public static class RatingMessage {
        public boolean afterWatchNowBlock;
        public Map<String, RatingMessageItem> items;
    }

    public static class RatingMessageItem {
        public String message;
        public String title;
        public String parentalControlTitle;
        public String parentalControlMessage;
        public int parentalControlSet;
        /**
         * Never read from JSON: applyRatingManageStatus sets it for each item, apart from
         * RatingMessage's own flag.
         */
        public int afterWatchNowBlock;
        public int forcePin;
        public int ratingManageStatus; // parental control status check

        public RatingMessageItem(String message, String title, int parentalControlSet, String parentalControlTitle, String parentalControlMessage, int forcePin, int ratingManageStatus) {
            this.message = message;
            this.title = title;
            this.parentalControlTitle = parentalControlTitle;
            this.parentalControlMessage = parentalControlMessage;
            this.parentalControlSet = parentalControlSet;
            this.forcePin = forcePin;
            this.ratingManageStatus = ratingManageStatus;
            // Runs last, so the status overrides the passed parentalControlSet and forcePin. For
            // example, an item with ParentalControlSet 1, ForcePIN 1 and RatingManageStatus 1 ends
            // with set 1, after-watch 0 and PIN 0.
            applyRatingManageStatus();
        }

        /**
         * Each status level adds one flag: 1 sets parental control, 2 adds the after-watch block,
         * and 3 adds the forced PIN, while 0 and any other value clear all three. The method is
         * final, so the constructor call cannot reach a subclass override.
         */
        public final void applyRatingManageStatus() {
            switch (ratingManageStatus) {
                case 0:
                    parentalControlSet = 0;
                    afterWatchNowBlock = 0;
                    forcePin = 0;
                    break;
                case 1:
                    parentalControlSet = 1;
                    afterWatchNowBlock = 0;
                    forcePin = 0;
                    break;
                case 2:
                    parentalControlSet = 1;
                    afterWatchNowBlock = 1;
                    forcePin = 0;
                    break;
                case 3:
                    parentalControlSet = 1;
                    afterWatchNowBlock = 1;
                    forcePin = 1;
                    break;
                default:
                    parentalControlSet = 0;
                    afterWatchNowBlock = 0;
                    forcePin = 0;
                    break;
            }
        }

        @Override
        public String toString() {
            return "(parentalControlSet: " + parentalControlSet + ", afterWatchNowBlock: " + afterWatchNowBlock + ", forcePIN: " + forcePin + ")";
        }
    }
}
