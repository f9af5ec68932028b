/*
 * Caches one schema object per message class in a process-wide singleton. schemaFor returns the
 * cached entry, or builds one from the message info the builder's v field supplies for that class.
 * Two construction paths exist, chosen by messageInfo.zza(). Concurrent callers may both build a
 * schema, but putIfAbsent ensures every caller gets the first one stored.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap messageTypeCache = new ConcurrentHashMap();
    public final vsb schemaBuilder = new vsb();

    public final tvb schemaFor(Class type) {
        Charset charset = sqb.a;
        // A null class throws NullPointerException with the message messageType before any cache
        // lookup.
        if (type == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap concurrentHashMap = this.messageTypeCache;
        tvb schema = (tvb) concurrentHashMap.get(type);
        if (schema == null) {
            vsb builder = this.schemaBuilder;
            builder.getClass();
            m79 fieldSupport = awb.a;
            rpb.class.isAssignableFrom(type);
            rtb messageInfo = ((rsb) builder.v).b(type);
            // When zza() is true, the schema is an sub built from awb.a and the zzb() instance.
            // Otherwise oub.u builds it from the message info.
            if (messageInfo.zza()) {
                m79 fieldSupport2 = awb.a;
                rnb extensionSupport = snb.a;
                cub defaultInstance = messageInfo.zzb();
                schema = new sub(fieldSupport2, defaultInstance);
            } else {
                int i2 = zub.a;
                int i3 = trb.a;
                m79 fieldSupport3 = awb.a;
                // The last argument is snb.a unless messageInfo.a() returns 2, in which case null
                // is passed.
                rnb extensionSupport2 = messageInfo.a() - 1 != 1 ? snb.a : null;
                int i4 = ntb.a;
                schema = oub.u(messageInfo, fieldSupport3, extensionSupport2);
            }
            // putIfAbsent keeps the first schema stored for the class. A caller that loses the
            // race returns that stored schema and drops its own.
            tvb existing = (tvb) concurrentHashMap.putIfAbsent(type, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
}
