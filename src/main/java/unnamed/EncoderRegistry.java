/*
 * Maps data classes to SourceFactory encoders through an ordered list of class and encoder pairs.
 */
package unnamed;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    /**
     * Returns the encoder of the first entry whose class equals cls or is a supertype of it, so an
     * earlier entry wins over a later, more specific one; returns null when nothing matches.
     */
    public final synchronized <Z> SourceFactory<Z> getEncoder(Class<Z> cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) entries.get(i);
            if (encoderEntry.dataClass.isAssignableFrom(cls)) {
                return encoderEntry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final SourceFactory<T> encoder;

        public EncoderEntry(Class<T> dataClass, SourceFactory<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
