package com.zentevia.asiaplay.cloud.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {
    public final Class<C> targetClass;

    public CustomizedTypeAdapterFactory(Class<C> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> classTypeToken) {
        // Exact class match: subclasses of targetClass are not handled here and get null.
        if (classTypeToken.getRawType() == targetClass) {
            // The value goes through a JSON tree: the delegate adapter maps between the tree and the
            // object, the JsonElement adapter between the tree and the stream.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, classTypeToken);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    elementAdapter.write(out, delegate.toJsonTree(value));
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // A tree that does not map onto the class reads as null; stream errors
                    // still propagate.
                    JsonElement tree = elementAdapter.read(in);
                    try {
                        return delegate.fromJsonTree(tree);
                    } catch (JsonSyntaxException e) {
                        return null;
                    }
                }
            };
        }
        return null;
    }
}
