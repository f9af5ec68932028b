/*
 * Registry of transcoders keyed by input and output class, with both lookups synchronized on the
 * registry. findTranscoder returns BehaviorLogHandler.INSTANCE when the input class is already
 * assignable to the output class. Otherwise it returns the first matching entry in list order, or
 * throws IllegalArgumentException when none matches. findTranscodePaths lists the distinct output
 * classes that matching entries produce.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    /**
     * A raw list that is iterated as TranscoderEntry, so any other element type causes
     * ClassCastException during lookups.
     */
    public final ArrayList entries;

    public TranscoderRegistry() {
        entries = new ArrayList();
    }

    public final synchronized <Z, R> Transcoder<Z, R> findTranscoder(Class<Z> dataClass, Class<R> resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return BehaviorLogHandler.INSTANCE;
        }
        Iterator entrIt = entries.iterator();
        while (entrIt.hasNext()) {
            TranscoderRegistry.TranscoderEntry entry = (TranscoderRegistry.TranscoderEntry) entrIt.next();
            // An entry matches when it accepts dataClass or one of its supertypes and produces
            // resourceClass or one of its subtypes. Example: an entry from Object to String serves
            // a request from Integer to CharSequence.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                return entry.transcoder;
            }
        }
        // Lookup stops at the first match, so the order of entries decides which transcoder wins.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    public final synchronized ArrayList findTranscodePaths(Class dataClass, Class resourceClass) {
        ArrayList paths = new ArrayList();
        // Mirrors findTranscoder's shortcut: the output class itself is the only path.
        if (resourceClass.isAssignableFrom(dataClass)) {
            paths.add(resourceClass);
            return paths;
        }
        Iterator allEntries = entries.iterator();
        while (allEntries.hasNext()) {
            TranscoderRegistry.TranscoderEntry entry = (TranscoderRegistry.TranscoderEntry) allEntries.next();
            // Duplicates are skipped, so each output class appears once, in the order of its first
            // match; no match gives an empty list, not an exception.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !paths.contains(entry.resourceClass)) {
                paths.add(entry.resourceClass);
            }
        }
        return paths;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final Transcoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, Transcoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
