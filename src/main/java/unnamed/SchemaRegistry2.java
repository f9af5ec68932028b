/*
 * Caches one schema per message class and builds it on first request. getSchema checks that the
 * class is a supported message type and asks the factory for its message info. It picks a
 * construction path by whether the info is raw, whether the class is lite, and its syntax value.
 * Lite classes get the lite unknown-field and extension schemas; other classes get the full ones.
 * The result is stored with putIfAbsent, so concurrent callers share one instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry2 {

    public final CallbackAdapter3 factory;
    public final ConcurrentHashMap schemaCache;
    /**
     * Shared instance; any other instance keeps its own separate cache.
     */
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    public SchemaRegistry2() {
        this.schemaCache = new ConcurrentHashMap();
        this.factory = new CallbackAdapter3();
    }

    public final Schema getSchema(Class messageType) {
        Charset charset = Charsets2.UTF_8;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        } else {
            ConcurrentHashMap cache = this.schemaCache;
            // On a cache hit the stored schema is returned without building anything.
            Schema cached = (Schema) cache.get(messageType);
            if (cached == null) {
                CallbackAdapter3 adapter = this.factory;
                adapter.getClass();

                Class generatedBase = SchemaSources.generatedMessageClass;
                // Lite classes always pass this check. Other classes pass only if they extend
                // generatedMessageClass, or if that class is null.
                if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    Class baseClass = SchemaSources.generatedMessageClass;
                    if (baseClass != null && !baseClass.isAssignableFrom(messageType)) {
                        throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    }
                }

                // The factory's target is cast to CompositeMessageInfoFactory, which looks up the
                // message info for the class.
                MessageInfo3 messageInfo = ((CompositeMessageInfoFactory) adapter.target).messageInfoFor(messageType);
                Object schema;
                // Raw message info leads to a GeneratedSchema; any other info goes through
                // SchemaFactory.createSchema.
                if (messageInfo.isRawMessageInfo()) {
                    if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                        UnknownFieldSetLiteSchema unknownSchema = SchemaSources.unknownFieldSchema;
                        ExtensionSchemaLite liteExtension = LiteBackends.liteExtensionSchema;
                        MessageInfo4 rawInfo = messageInfo.getRawMessageInfo();
                        schema = new GeneratedSchema(unknownSchema, liteExtension, rawInfo);
                    } else {
                        ValueAdapter extensionAdapter = SchemaSources.extensionSchema;
                        ExtensionSchemaFull fullExtension = LiteBackends.fullExtensionSchema;
                        // Non-lite classes need the full extension schema, and its absence raises
                        // IllegalStateException.
                        if (fullExtension == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }

                        MessageInfo4 rawInfo = messageInfo.getRawMessageInfo();
                        schema = new GeneratedSchema(extensionAdapter, fullExtension, rawInfo);
                    }
                } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    // getSyntax() - 1 != 1 holds for every syntax value except 2. Value 2 takes
                    // the other branch, which passes null instead of an extension schema.
                    if (messageInfo.getSyntax() - 1 != 1) {
                        int schemaConstant = SchemaConstants2.VERSION;
                        RepeatedFieldMerger repeatedMerger = FieldFactoryLite.repeatedFieldMerger;
                        UnknownFieldSetLiteSchema unknownSchema = SchemaSources.unknownFieldSchema;
                        ExtensionSchemaLite liteExtension = LiteBackends.liteExtensionSchema;
                        int schemaFlags = SchemaFlags.FLAGS;
                        schema = SchemaFactory.createSchema(messageInfo, repeatedMerger, unknownSchema, liteExtension);
                    } else {
                        int schemaConstant = SchemaConstants2.VERSION;
                        RepeatedFieldMerger repeatedMerger = FieldFactoryLite.repeatedFieldMerger;
                        UnknownFieldSetLiteSchema unknownSchema = SchemaSources.unknownFieldSchema;
                        int schemaFlags = SchemaFlags.FLAGS;
                        schema = SchemaFactory.createSchema(messageInfo, repeatedMerger, unknownSchema, null);
                    }
                } else if (messageInfo.getSyntax() - 1 != 1) {
                    int schemaConstant = SchemaConstants2.VERSION;
                    ListFieldMerger listMerger = FieldFactoryLite.listFieldMerger;
                    ValueAdapter extensionAdapter = SchemaSources.extensionSchema;
                    ExtensionSchemaFull fullExtension = LiteBackends.fullExtensionSchema;
                    if (fullExtension == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }

                    int schemaFlags = SchemaFlags.FLAGS;
                    schema = SchemaFactory.createSchema(messageInfo, listMerger, extensionAdapter, fullExtension);
                } else {
                    int schemaConstant = SchemaConstants2.VERSION;
                    ListFieldMerger listMerger = FieldFactoryLite.listFieldMerger;
                    ValueAdapter extensionAdapter = SchemaSources.extensionSchema;
                    int schemaFlags = SchemaFlags.FLAGS;
                    schema = SchemaFactory.createSchema(messageInfo, listMerger, extensionAdapter, null);
                }

                Schema result = (Schema) schema;
                // If another thread stored a schema first, that one is returned and this one is
                // dropped, so every caller gets the same instance.
                Schema previous = (Schema) cache.putIfAbsent(messageType, result);
                return previous != null ? previous : result;
            } else {
                return cached;
            }
        }
    }
}
