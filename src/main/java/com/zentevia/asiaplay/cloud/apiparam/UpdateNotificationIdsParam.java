/*
 * Collects message ids through a Builder into the list sent under messageIds.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateNotificationIdsParam {
    @SerializedName("messageIds")
    public List<String> messageIds;

    public static class Builder {
        List<String> idList;

        public UpdateNotificationIdsParam build() {
            UpdateNotificationIdsParam param = new UpdateNotificationIdsParam();
            param.messageIds = idList;
            return param;
        }

        public Builder() {
            idList = new ArrayList<>(3);
        }

        public Builder messageId(String id) {
            // Null and empty ids are dropped but duplicates are kept. build hands over the
            // builder's own list without copying it.
            if (id != null && !id.isEmpty()) {
                idList.add(id);
            }
            return this;
        }
    }
}
