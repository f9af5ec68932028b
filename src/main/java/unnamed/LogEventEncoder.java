/*
 * Encodes a LogSourceMetrics record by writing its logSource and logEventDropped values to a
 * FieldWriter under two field keys. The static initializer builds both keys once, and INSTANCE is
 * the shared callback.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ParameterizedCallback {
    public static final LogEventEncoder INSTANCE;
    public static final FieldKey logEventDroppedKey;
    public static final FieldKey logSourceKey;

    static {
        LogEventEncoder logEventEncoder = new LogEventEncoder();
        INSTANCE = logEventEncoder;
        AnnotationBuilder createDefault = AnnotationBuilder.createDefault();
        // Tag 1 goes on the logSource key, and tag 2 below goes on logEventDropped, each as a
        // single FieldTag annotation on its key.
        createDefault.tag = 1;
        HashMap logSourceAnnotations = AnnotationMaps.singleton(FieldTag.class, createDefault.build());
        logSourceKey = new FieldKey("logSource", MapWrapper.wrap(logSourceAnnotations));
        AnnotationBuilder createDefault2 = AnnotationBuilder.createDefault();
        createDefault2.tag = 2;
        HashMap logEventDroppedAnnotations = AnnotationMaps.singleton(FieldTag.class, createDefault2.build());
        logEventDroppedKey = new FieldKey("logEventDropped", MapWrapper.wrap(logEventDroppedAnnotations));
    }

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        // Both casts throw if the callback receives other types; the two fields are written in tag
        // order.
        LogSourceMetrics metrics = (LogSourceMetrics) obj;
        FieldWriter writer = (FieldWriter) obj2;
        writer.add(logSourceKey, metrics.logSource);
        writer.add(logEventDroppedKey, metrics.logEventDropped);
    }
}
