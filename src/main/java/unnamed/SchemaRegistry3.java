/*
 * Resolves a dua schema for a message class and caches it per class in a ConcurrentHashMap, with a
 * static DEFAULT instance available. On a cache miss, schemaFor checks that the class is an roa
 * subclass or, when cva.a is set, assignable to cva.a. It then asks the jsa factory's hsa for the
 * class's message info. The message info decides the schema shape: a kta wrapper when zzb() is
 * true, otherwise a schema from hta.m. It also decides whether extension support is passed in. roa
 * subclasses get the cva.c, zra.b and una.a parts; all other classes get the cva.b, zra.a and
 * una.b parts.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry3 {
    public static final SchemaRegistry3 DEFAULT = new SchemaRegistry3();
    public final ConcurrentHashMap<Class<?>, dua> schemaCache = new ConcurrentHashMap<>();
    public final jsa messageInfoFactory;

    public SchemaRegistry3() {
        this.messageInfoFactory = new jsa();
    }

    public final dua schemaFor(Class cls) {
        Charset charset = lpa.a;
        // A null class is rejected before the cache is touched, because ConcurrentHashMap does not
        // accept null keys.
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        // A cache hit returns at once, skipping validation and schema construction.
        dua messageSchema = this.schemaCache.get(cls);
        if (messageSchema == null) {
            jsa factory = this.messageInfoFactory;
            // Classes that are not roa subclasses are rejected only when cva.a is non-null and the
            // class does not extend it; when cva.a is null they pass through.
            if (!roa.class.isAssignableFrom(cls)) {
                Class fullMessageClass = cva.a;
                if (fullMessageClass != null && !fullMessageClass.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            // The message info drives every later choice: zzb() selects the wrapper form, and a()
            // == 1 selects whether extension support is passed to hta.m.
            usa messageInfoFor = ((hsa) factory.v).a(cls);
            boolean useWrapperSchema = messageInfoFor.zzb();
            ixa liteFieldSchema = cva.c;
            // Wrapper form: a kta built from a field schema, an extension object and the message
            // returned by zza(), using the roa set or the full set of parts.
            if (useWrapperSchema) {
                if (roa.class.isAssignableFrom(cls)) {
                    pma liteExtensions = una.a;
                    zsa message = messageInfoFor.zza();
                    dua created = new kta(liteFieldSchema, liteExtensions, message);
                    messageSchema = created;
                } else {
                    axa fullFieldSchema = cva.b;
                    kma fullExtensions = una.b;
                    // The full extension object can be absent, and building a full schema without
                    // it fails here instead of later.
                    if (fullExtensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    zsa message2 = messageInfoFor.zza();
                    dua created2 = new kta(fullFieldSchema, fullExtensions, message2);
                    messageSchema = created2;
                }
            } else if (roa.class.isAssignableFrom(cls)) {
                // When a() is 1 the schema gets the extension object; otherwise null is passed in
                // its place.
                if (messageInfoFor.a() == 1) {
                    int i = qta.a;
                    vra liteLists = zra.b;
                    pma liteExtensions2 = una.a;
                    int i2 = rsa.a;
                    dua created3 = hta.m(messageInfoFor, liteLists, liteFieldSchema, liteExtensions2);
                    messageSchema = created3;
                } else {
                    int i3 = qta.a;
                    vra liteLists2 = zra.b;
                    int i4 = rsa.a;
                    dua created4 = hta.m(messageInfoFor, liteLists2, liteFieldSchema, null);
                    messageSchema = created4;
                }
            } else if (messageInfoFor.a() == 1) {
                int i5 = qta.a;
                pqa fullLists = zra.a;
                axa fullFieldSchema2 = cva.b;
                kma fullExtensions2 = una.b;
                if (fullExtensions2 == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                int i6 = rsa.a;
                dua created5 = hta.m(messageInfoFor, fullLists, fullFieldSchema2, fullExtensions2);
                messageSchema = created5;
            } else {
                int i7 = qta.a;
                pqa fullLists2 = zra.a;
                axa fullFieldSchema3 = cva.b;
                int i8 = rsa.a;
                dua created6 = hta.m(messageInfoFor, fullLists2, fullFieldSchema3, null);
                messageSchema = created6;
            }
            // Two threads can build a schema for the same class at once; putIfAbsent keeps the
            // first one stored and returns it, so every caller ends up with the same cached
            // instance.
            dua putIfAbsent = this.schemaCache.putIfAbsent(cls, messageSchema);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return messageSchema;
    }
}
