/*
 * Splits Build.FINGERPRINT on ':' and yields the pieces one at a time, giving at most remaining
 * pieces, the last of which runs to the end of the string. hasNext finds the next piece starting
 * at offset and parks it in currentToken; next hands it out and marks it taken. The creator must
 * set offset and a nonzero state, because state 0 throws a NullPointerException.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FingerprintIterator implements Iterator<String> {
    /**
     * Piece limit; when it is 1, the current piece extends to the end of the input and splitting
     * stops.
     */
    public int remaining;
    public String currentToken;
    /**
     * Start of the next piece, or -1 once the input is used up.
     */
    public int offset;
    // 1 = token ready, 2 = token taken, 3 = done, 4 = computing
    public int state;

    @Override
    public boolean hasNext() {
        final int s = state;
        // State 4 is set while a piece is being computed, so re-entering hasNext during that work
        // throws.
        if (s == 4) {
            throw new IllegalStateException();
        }
        if (s == 0) {
            throw null;
        }
        if (s == 1) {
            return true;
        }
        if (s == 3) {
            return false;
        }
        this.state = 4;
        final CharSequence input = Build.FINGERPRINT;
        final int start = this.offset;
        String token = null;
        while (true) {
            // Example with "a:b": from offset 0 the ':' is at 1, so the token is "a" and offset
            // becomes 2. Next, no ':' remains, so the token is "b" and offset becomes -1. The call
            // after that finds -1 and sets state 3.
            int end = offset;
            if (end == -1) {
                state = 3;
                break;
            }
            int length = input.length();
            ListPreconditions.checkPositionIndex(end, length);
            // find the next ':' at or after the current offset
            while (true) {
                if (end >= length) {
                    end = -1;
                    break;
                }
                if (input.charAt(end) == ':') {
                    break;
                }
                end++;
            }
            int splitEnd;
            if (end == -1) {
                end = input.length();
                offset = -1;
                splitEnd = -1;
            } else {
                splitEnd = end + 1;
                offset = splitEnd;
            }
            if (splitEnd == start) {
                // no progress past the start: step over one character
                offset = splitEnd + 1;
                if (offset > input.length()) {
                    //stop splitting
                    offset = -1;
                }
                continue;
            }
            if (start < end) {
                input.charAt(start);
            }
            if (start < end) {
                input.charAt(end - 1);
            }
            if (remaining == 1) {
                // limit reached: the rest of the input is the last token
                end = input.length();
                offset = -1;
                if (end > start) {
                    input.charAt(end - 1);
                }
            } else {
                remaining--;
            }
            token = input.subSequence(start, end).toString();
            break;
        }
        currentToken = token;
        // A found piece leaves state 1, so repeated hasNext calls return true without advancing.
        if (state != 3) {
            state = 1;
            return true;
        }
        return false;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            // State 2 makes the next hasNext compute a fresh piece; clearing currentToken drops
            // the iterator's reference to the returned string.
            state = 2;
            String token = currentToken;
            currentToken = null;
            return token;
        }

    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
