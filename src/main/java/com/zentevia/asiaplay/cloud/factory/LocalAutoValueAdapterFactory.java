/*
 * Base type for the Gson factory. createFactory returns the subclass that covers the listed model
 * types.
 */
package com.zentevia.asiaplay.cloud.factory;

import com.google.gson.TypeAdapterFactory;

public abstract class LocalAutoValueAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory createFactory() {
        return new AutoValueGson_LocalAutoValueAdapterFactory();
    }
}
