package com.zentevia.asiaplay.cloud.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import unnamed.ResultFactory;
import unnamed.TreeTypeAdapter2;
import com.google.gson.TypeAdapter;

public abstract class CustomizedTypeAdapterFactory<C> implements ResultFactory {
    public final Class<C> targetClass;

    public CustomizedTypeAdapterFactory(Class<C> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> classTypeToken) {
        // Exact class match: subclasses of targetClass are not handled here and get null.
        if (classTypeToken.rawType == targetClass) {
            // The delegate adapter and a JsonElement adapter are wrapped together with this
            // factory.
            TypeAdapter<T> apply = (TypeAdapter<T>) gson.getDelegateAdapter(this, classTypeToken);
            TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
            return (TypeAdapter<T>) new TreeTypeAdapter2(this, apply, elementAdapter);
        }
        return null;
    }
}
