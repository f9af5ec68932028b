/*
 * Fallback encoder that always throws EncodingException naming the value's class; a null value
 * throws NullPointerException from getClass instead.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

public final class ThrowingEncoder implements ValueEncoder {
    @Override
    public final void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
