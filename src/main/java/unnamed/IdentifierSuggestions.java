/*
 * Keeps a filtered set of event names reported by a measurement client. The constructor registers
 * a ConnectorEventListener for this object with the client held in valueHolder3, and setEventNames
 * replaces the stored set with up to 50 valid, possibly renamed, names.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class IdentifierSuggestions implements EventNamesReceiver
{
    public final EventConnector.Listener listener;
    public final HashSet<String> identifiers;
    
    public IdentifierSuggestions(final ValueHolder3 valueHolder3, final EventConnector.Listener listener) {
        this.listener = listener;
        final ConnectorEventListener eventListener = new ConnectorEventListener(this);
        ((MeasurementClient)valueHolder3.value).registerListener(eventListener);
        this.identifiers = new HashSet<String>();
    }
    
    @Override
    public final void setEventNames(final Set set) {
        // Cleared first and filled only at the end, so the set is empty during a call and
        // afterwards holds only that call's names.
        this.identifiers.clear();
        final HashSet<String> set2 = new HashSet<String>();
        nextName:
        for (final String s : (Set<String>)set) {
            // The cap counts distinct accepted names, so at most 50 are kept; which ones depends
            // on the input set's iteration order.
            if (set2.size() >= 50) {
                break;
            }
            final com.google.common.collect.o entries = EventNameRules.ENTRIES;
            // Null and empty names are dropped.
            if (s == null || s.length() == 0) {
                continue;
            }
            // Must start with a letter or '_' and contain only letters, digits and '_'
            int codePoint = s.codePointAt(0);
            if (!Character.isLetter(codePoint)) {
                if (codePoint != 95) {
                    continue;
                }
                codePoint = 95;
            }
            final int length = s.length();
            int nextCodePoint;
            for (int i = Character.charCount(codePoint); i < length; i += Character.charCount(nextCodePoint)) {
                nextCodePoint = s.codePointAt(i);
                if (nextCodePoint != 95 && !Character.isLetterOrDigit(nextCodePoint)) {
                    continue nextName;
                }
            }
            if (s.length() != 0) {
                // Additionally requires a leading letter
                final int codePoint2 = s.codePointAt(0);
                // Example: "_id" passes the first check but fails here, "id_2" passes both, and
                // "2id" or "a-b" fail earlier.
                if (Character.isLetter(codePoint2)) {
                    final int length2 = s.length();
                    int codePoint3;
                    for (int j = Character.charCount(codePoint2); j < length2; j += Character.charCount(codePoint3)) {
                        codePoint3 = s.codePointAt(j);
                        if (codePoint3 != 95 && !Character.isLetterOrDigit(codePoint3)) {
                            continue nextName;
                        }
                    }
                    // When NameMapper returns non-null the mapped name replaces the original;
                    // names that map to the same result collapse into one entry.
                    final String mapped = NameMapper.mapName(s, ImageRadiusUtils.FROM_NAMES, ImageRadiusUtils.TO_NAMES);
                    String s2 = s;
                    if (mapped != null) {
                        s2 = mapped;
                    }
                    set2.add(s2);
                }
            }
        }
        this.identifiers.addAll(set2);
    }
}
