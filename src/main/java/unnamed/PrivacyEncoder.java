/*
 * Encodes a ProductIdContext by writing its privacy context and its product id origin under two
 * fixed field keys. INSTANCE is the shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyEncoder implements ObjectEncoder {
    public static final PrivacyEncoder INSTANCE;
    public static final FieldKey privacyContextKey;
    public static final FieldKey productIdOriginKey;

    static {
        INSTANCE = new PrivacyEncoder();
        privacyContextKey = FieldKey.named("privacyContext");
        productIdOriginKey = FieldKey.named("productIdOrigin");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a ProductIdContext and obj2 an EncoderContext, or the casts throw
        // ClassCastException.
        ProductIdContext productIdContext = (ProductIdContext) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(privacyContextKey, productIdContext.getPrivacyContext());
        encoderContext.add(productIdOriginKey, productIdContext.getProductIdOrigin());
    }
}
