/*
 * Gson-style adapter that goes through a JSON tree. read parses the stream with rawAdapter into a
 * JsonTreeElement and converts it with treeAdapter, and write does the reverse. A
 * JsonSyntaxException during conversion makes read return null rather than fail.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.factory.CustomizedTypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public final class TreeTypeAdapter2 extends ValueAdapter<Object> {
    public final CustomizedTypeAdapterFactory factory;
    public final ValueAdapter treeAdapter;
    public final ValueAdapter rawAdapter;

    public TreeTypeAdapter2(CustomizedTypeAdapterFactory customizedTypeAdapterFactory, ValueAdapter typeAdapter, ValueAdapter typeAdapter2) {
        this.factory = customizedTypeAdapterFactory;
        this.treeAdapter = typeAdapter;
        this.rawAdapter = typeAdapter2;
    }

    @Override
    public final Object read(JsonReader2 jsonReader) throws IOException {
        // An IOException while parsing the stream still propagates; only the tree conversion below
        // is guarded.
        JsonTreeElement jsonElement = (JsonTreeElement) rawAdapter.read(jsonReader);
        this.factory.getClass();
        try {
            return this.treeAdapter.fromJsonTree(jsonElement);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public final void write(JsonWriterWrapper jsonWriter, Object value) throws IOException {
        // The value becomes a tree through treeAdapter, and rawAdapter then writes that tree; no
        // exception is caught on this path.
        JsonTreeElement jsonTree = this.treeAdapter.toJsonTree(value);
        this.factory.getClass();
        this.rawAdapter.write(jsonWriter, jsonTree);
    }
}
