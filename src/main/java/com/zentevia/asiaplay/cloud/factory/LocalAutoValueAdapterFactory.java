package com.zentevia.asiaplay.cloud.factory;

import unnamed.ResultFactory;

public abstract class LocalAutoValueAdapterFactory implements ResultFactory {
    /**
     * Returns a new factory instance on every call; nothing is shared between calls.
     */
    public static ResultFactory createFactory() {
        return new AutoValueGson_LocalAutoValueAdapterFactory();
    }
}
