/*
 * Encoder that writes a PreviewConfigHolder's storageMetrics value to an EncoderContext as one
 * field named storageMetrics with tag 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldSpec storageMetricsField;

    static {
        // The field descriptor is built once: a ProtoTag annotation with tag 1 is put in a map,
        // which is wrapped by MapUtils.unmodifiable and attached to the field name.
        ProtoTagBuilder builder = ProtoTagBuilder.builder();
        builder.tag = 1;
        HashMap map = AnnotationMaps.of(ProtoTag.class, builder.build());
        storageMetricsField = new FieldSpec("storageMetrics", MapUtils.unmodifiable(map));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        PreviewConfigHolder holder = (PreviewConfigHolder) value;
        ((EncoderContext) context).add(storageMetricsField, holder.storageMetrics);
    }
}
