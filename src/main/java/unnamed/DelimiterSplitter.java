/*
 * Finds where a fixed separator string occurs in the text, for the search iterator it extends.
 * Each start offset is checked by comparing characters one at a time.
 */
package unnamed;

public final class DelimiterSplitter extends DelimiterSearch.SearchIterator {
    public final DelimiterSource delimiter;

    public DelimiterSplitter(DelimiterSource delimiterSource, DelimiterSearch delimiterSearch, CharSequence charSequence) {
        super(delimiterSearch, charSequence);
        this.delimiter = delimiterSource;
    }

    @Override // unnamed.DelimiterSearch.SearchIterator
    public final int endOfDelimiter(int i) {
        // A match starting at i ends just past the separator: for ", " at i = 3 this returns 5.
        return this.delimiter.separator.length() + i;
    }

    @Override // unnamed.DelimiterSearch.SearchIterator
    public final int indexOfDelimiter(int i) {
        DelimiterSource delimiterSource = this.delimiter;
        int length = delimiterSource.separator.length();
        CharSequence charSequence = this.text;
        // This is the last start where the separator still fits. If the separator is longer than
        // the text, this is negative and the result is -1 at once. An empty separator matches at i
        // itself.
        int length2 = charSequence.length() - length;
        while (i <= length2) {
            int i2 = 0;
            while (true) {
                if (i2 < length) {
                    if (charSequence.charAt(i2 + i) != delimiterSource.separator.charAt(i2)) {
                        break;
                    }
                    i2++;
                } else {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }
}
