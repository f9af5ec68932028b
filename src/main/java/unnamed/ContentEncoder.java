/*
 * Encodes a report event's content as one "content" field on the given encoder context, using a
 * shared instance and a field key built once.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements ParameterizedCallback {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldKey CONTENT_DESCRIPTOR = FieldKey.of("content");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Report.Entry.Event.Content content = (Report.Entry.Event.Content) obj;
        ((EncoderContext) obj2).add(CONTENT_DESCRIPTOR, content.getContent());
    }
}
