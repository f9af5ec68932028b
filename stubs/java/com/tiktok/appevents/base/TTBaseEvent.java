// Stand-in for the TikTok Business SDK's TTBaseEvent (no registry serves it): an event name with
// its properties.
package com.tiktok.appevents.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTBaseEvent {
    private final String eventName;
    private final Map<String, Object> properties;

    private TTBaseEvent(String eventName, Map<String, Object> properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    @Override
    public String toString() {
        return eventName + properties;
    }

    public static class Builder {
        private final String eventName;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public TTBaseEvent build() {
            return new TTBaseEvent(eventName, new LinkedHashMap<>(properties));
        }
    }
}
