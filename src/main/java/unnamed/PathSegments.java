/*
 * Holds splitting state: shared splitters for ':' and '*', a mutable position and length, a raw
 * entry list, and Segment records pairing an int index with a long value.
 */
package unnamed;

import java.util.ArrayList;

public final class PathSegments {
    public static final DelimiterSearch COLON_SPLITTER = DelimiterSearch.of(':');
    public static final DelimiterSearch STAR_SPLITTER = DelimiterSearch.of('*');
    public int position;
    public final ArrayList entries = new ArrayList();
    public int length = 0;

    public static final class Segment {

        public final long value;
        public final int index;

        public Segment(int index, long value) {
            this.value = value;
            this.index = index;
        }
    }
}
