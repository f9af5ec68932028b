/*
 * Encoding context that accepts at most one value. b and c forward a string or boolean to writer
 * along with fieldDescriptor and the inline flag, which are read at call time; any second call
 * throws EncodingException.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements gb9 {
    public final vz6 writer;
    public boolean encoded = false;
    public boolean inline = false;
    public yo2 fieldDescriptor;

    public ValueEncoderContext(vz6 writer) {
        this.writer = writer;
    }

    @Override
    public final gb9 b(String value) throws IOException {
        if (!encoded) {
            encoded = true;
            writer.i(fieldDescriptor, value, inline);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final gb9 c(boolean value) throws IOException {
        if (!encoded) {
            encoded = true;
            // The boolean is written as the integer 1 or 0.
            writer.c(fieldDescriptor, value ? 1 : 0, inline);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
