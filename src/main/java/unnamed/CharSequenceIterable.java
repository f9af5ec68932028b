/*
 * Exposes a CharSequence as an IterableSequence of strings, and each iterator() call creates a new
 * LineIterator over the same text.
 */
package unnamed;

import java.util.Iterator;

public final class CharSequenceIterable implements IterableSequence<String> {
    public final CharSequence a;

    public CharSequenceIterable(CharSequence charSequence) {
        this.a = charSequence;
    }

    @Override // unnamed.IterableSequence
    public final Iterator<String> iterator() {
        return new LineIterator(this.a);
    }
}
