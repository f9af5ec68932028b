/*
 * Encodes a crash report session user by writing its identifier under the "identifier" field,
 * through the shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements ParameterizedCallback {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // The arguments must be a CrashReport.Session.User and an ObjectEncoderContext; anything
        // else fails the casts.
        CrashReport.Session.User user = (CrashReport.Session.User) object;
        ((ObjectEncoderContext)object2).add(IDENTIFIER_KEY, user.getIdentifier());
    }
}
