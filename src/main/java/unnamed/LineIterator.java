/*
 * Splits a character sequence into lines lazily, treating "\r\n", a lone "\r" or a lone "\n" as a
 * line break. hasNext scans ahead and caches where the next line ends and how long its break is.
 * next returns that line and moves the start past the break.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, ReadOnlyMarker {
    public final CharSequence string;
    /**
     * 0 means the next line has not been looked for yet, 1 means a line is cached, and 2 means
     * iteration is over.
     */
    public int state;
    public int startIndex;
    public int delimiterLength;
    public int endIndex;

    public LineIterator(CharSequence string) {
        Checks.checkNotNullParameter("string", string);
        this.string = string;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int end = this.endIndex;
        int start = this.startIndex;
        this.startIndex = this.delimiterLength + end;
        return this.string.subSequence(start, end).toString();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int next;
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // A negative break length means the previous line ran to the end of the text, so nothing
        // remains. For example, "a\n" yields "a" and then "", while "" yields a single "".
        if (this.delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.string;
        int length = charSequence.length();
        int index = this.startIndex;
        int end = charSequence.length();
        // 2 for "\r\n", 1 for a single line break, -1 when no line break is left
        int delimiter = 2;
        while (true) {
            if (index < end) {
                char charAt = charSequence.charAt(index);
                if (charAt == '\n' || charAt == '\r') {
                    // A '\r' directly followed by '\n' keeps the break length at 2. In "a\r\nb"
                    // the first line ends at index 1 and the next one starts at 1+2 = 3.
                    if (charAt != '\r' || (next = index + 1) >= charSequence.length() || charSequence.charAt(next) != '\n') {
                        delimiter = 1;
                    }
                    length = index;
                    break;
                } else {
                    index++;
                }
            } else {
                delimiter = -1;
                break;
            }
        }
        this.state = 1;
        this.delimiterLength = delimiter;
        this.endIndex = length;
        return true;
    }
}
