/*
 * Iterates over the positions of a StringHolder's value rather than its characters. Each position
 * 0, 1, 2 and so on comes back as a new StringHolder holding that number's decimal text.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringIndexIterator implements Iterator {

    public final StringHolder string;
    public int index;

    public StringIndexIterator(@NonNull StringHolder string) {
        this.string = string;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        // The length is read on each call rather than cached.
        return index < string.value.length();
    }

    @NonNull
    @Override
    public Object next() {
        if (index >= string.value.length()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current index, then advances. For the value "ab", the results
        // are "0" and then "1".
        return new StringHolder(String.valueOf(index++));
    }
}
