package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Utility class used to format strings
 */
public final class PatternFormatter {
    /**
     * Must hold argumentTypes.size() + 1 strings. format reads one literal before each argument
     * and one more at the end.
     */
    public final ArrayList literals;
    public final ArrayList argumentTypes;
    /**
     * Read in parallel with argumentTypes, and only at positions whose type is 2, 3 or 4. Entries
     * at type-1 positions are never read.
     */
    public final ArrayList formats;


    /**
     * Instantiates the class
     *
     * @param literals {@link ArrayList} of {@link String}s placed around each argument
     * @param argumentTypes {@link ArrayList} of {@link Integer}s telling which argument goes in each place
     * @param formats {@link ArrayList} of {@link String}s to be used to format each part
     */
    public PatternFormatter(ArrayList literals, ArrayList argumentTypes, ArrayList formats) {
        this.literals = literals;
        this.argumentTypes = argumentTypes;
        this.formats = formats;
    }

    /**
     * Formats a String given the arguments passed in
     *
     * @param untilNow text inserted for argument type 1
     * @param durationMillis long argument formatted for argument type 2
     * @param intValue int argument formatted for argument type 3
     * @param longValue long argument formatted for argument type 4
     * @return formatted string
     */
    public final String format(String untilNow, long durationMillis, int intValue, long longValue) {
        // Example: literals ["Took ", " ms"], types [2], formats ["%d"] with durationMillis 1500
        // gives "Took 1500 ms". With no types, only literals[0] is returned.
        StringBuilder result = new StringBuilder();
        for (int position = 0; position < this.argumentTypes.size(); ++position) {
            result.append((String) this.literals.get(position));
            if ((Integer)this.argumentTypes.get(position) == 1) {
                result.append(untilNow);
            } else if ((Integer)this.argumentTypes.get(position) == 2) {
                // Locale.US keeps digits and separators the same whatever the device locale is.
                result.append(String.format(Locale.US, (String) this.formats.get(position), durationMillis));
            } else if ((Integer)this.argumentTypes.get(position) == 3) {
                result.append(String.format(Locale.US, (String) this.formats.get(position), intValue));
            } else if ((Integer)this.argumentTypes.get(position) == 4) {
                result.append(String.format(Locale.US, (String) this.formats.get(position), longValue));
            }
        }
        // This throws if literals has no entry at index argumentTypes.size().
        result.append((String) this.literals.get(this.argumentTypes.size()));
        return result.toString();
    }
}
