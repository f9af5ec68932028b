package unnamed;

import java.util.ArrayList;

/** Name/value pairs kept in one flat array: names at even indexes, values at odd ones. */
public final class Headers {
    /**
     * Even index i*2 holds a name and i*2+1 its value, so an array of 6 holds 3 pairs.
     */
    public final String[] namesAndValues;

    /** Constructs a new instance. */
    public Headers(HeadersBuilder builder) {
        ArrayList names = builder.names;
        // The builder's list is copied into a fixed array, so later additions to the builder do
        // not show up here.
        this.namesAndValues = (String[]) names.toArray(new String[names.size()]);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        String[] namesAndValues = this.namesAndValues;
        // Size counts whole pairs, so a trailing name with no value is left out. For example, 5
        // entries print 2 lines.
        for (int i = 0, size = namesAndValues.length / 2; i < size; i++) {
            int nameIndex = i * 2;
            int valueIndex = nameIndex + 1;
            String nameString = nameIndex >= 0 && nameIndex < namesAndValues.length ? namesAndValues[nameIndex] : null;
            String valueString = valueIndex >= 0 && valueIndex < namesAndValues.length ? namesAndValues[valueIndex] : null;
            result.append(nameString).append(": ").append(valueString).append("\n");
        }
        return result.toString();
    }

    /**
     * Collects the names and values for a {@link Headers} instance.
     */
    public static final class HeadersBuilder {
        public final ArrayList names = new ArrayList<>(20);
    }
}
