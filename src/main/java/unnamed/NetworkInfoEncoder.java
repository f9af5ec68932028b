/*
 * Encodes a NetworkConnectionInfo as two named fields, networkType then mobileSubtype, into the
 * context it is given. The singleton and its descriptors hold no per-call state, so one instance
 * serves every encode.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NetworkConnectionInfo networkInfo = (NetworkConnectionInfo) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(NETWORK_TYPE_KEY, networkInfo.getNetworkType());
        encoderContext.add(MOBILE_SUBTYPE_KEY, networkInfo.getMobileSubtype());
    }
}
