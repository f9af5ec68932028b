/*
 * Keeps decoder entries grouped under string keys and remembers the order in which each key was
 * first seen. entriesFor returns the live list for a key, creating it and recording the key on
 * first use. findOutputTypes walks the keys in that order and collects the distinct output types
 * an entry can produce from a given input type. Both methods synchronize on the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.bumptech.glide.load.ResourceDecoder;

public final class TypeConverterRegistry {
    /**
     * Gives the search order for findOutputTypes; each key appears once.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public static final class ConverterEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }

    public final synchronized List<ConverterEntry<?, ?>> entriesFor(String key) {
        // contains is a linear scan, which keeps keys unique at a cost proportional to their
        // number on each call.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<ConverterEntry<?, ?>> entries = (List<ConverterEntry<?, ?>>) entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }
        // The live list is returned, so entries the caller adds to it are seen by later searches.
        return entries;
    }

    public final synchronized ArrayList findOutputTypes(Class inputType, Class outputType) {
        ArrayList result = new ArrayList();
        ArrayList<String> keys = this.keys;
        int index = 0;
        int size = keys.size();
        while (index < size) {
            String key = keys.get(index);
            index++;
            List entries = (List) entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                ConverterEntry entry = (ConverterEntry) iterator.next();
                // An entry matches when it accepts a supertype of the requested input and produces
                // a subtype of the requested output. For example, an InputStream-to-Bitmap entry
                // matches a query for FileInputStream and Object, adding Bitmap once even if other
                // keys repeat it.
                if (entry.inputType.isAssignableFrom(inputType) && outputType.isAssignableFrom(entry.outputType) && !result.contains(entry.outputType)) {
                    result.add(entry.outputType);
                }
            }
        }
        return result;
    }
}
