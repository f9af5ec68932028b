/*
 * Appends map entries as key : value pairs, with each key and value passed through
 * ValueFormatter.format. Pairs are separated by a comma, a newline and two spaces, with no
 * trailing separator, and an empty iterator appends nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MapEntriesAppender {
    public static final void appendEntries(StringBuilder sb, Iterator it, ValueFormatter valueFormatter) throws IOException {
        if (!it.hasNext()) {
            return;
        }
        Map.Entry entry = (Map.Entry) it.next();
        sb.append(ValueFormatter.format(entry.getKey()));
        sb.append(" : ");
        sb.append(ValueFormatter.format(entry.getValue()));
        while (it.hasNext()) {
            sb.append(",\n  ");
            Map.Entry entry2 = (Map.Entry) it.next();
            sb.append(ValueFormatter.format(entry2.getKey()));
            sb.append(" : ");
            sb.append(ValueFormatter.format(entry2.getValue()));
        }
    }
}
