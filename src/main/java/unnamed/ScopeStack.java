/*
 * Serves either as a DataStore corruption fallback that forwards to a callback, or as a stack of
 * long scope markers. The scopes field holds a callback or an ArrayDeque depending on the
 * constructor used, so each method works only on the matching instance.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;

public final class ScopeStack implements CorruptionFallback {
    /**
     * With the callback constructor, the stack methods fail with ClassCastException; with the
     * no-argument one, onCorruption fails the same way.
     */
    public final Serializable scopes;

    public ScopeStack(Callback callback) {
        this.scopes = (AbstractLambda) callback;
    }

    public ScopeStack() {
        this.scopes = new ArrayDeque(16);
    }

    @Override
    public Object onCorruption(CorruptionException exception) throws IOException {
        // The callback's result becomes the replacement value returned to the caller.
        return ((Callback) (AbstractLambda) scopes).invoke(exception);
    }

    public void assertComplete() throws IOException {
        ArrayDeque stack = (ArrayDeque) scopes;
        if (!stack.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + stack.size() + " scope: " + this.currentScope());
        }
    }

    public void expectScope(long expected) throws IOException {
        long current = currentScope();
        // A mismatch throws only when the top is -1 or -2; any other mismatched value, including
        // the 0 reported for an empty stack, returns silently.
        if (current != expected) {
            if (current != -1L) {
                if (current != -2L) {
                    return;
                }

                current = -2L;
            }

            throw new IOException(StringBuilders2.build(expected, "expected non-string scope or scope ", " but found ").append(current).toString());
        }
    }

    public long currentScope() {
        ArrayDeque stack = (ArrayDeque) scopes;
        // The top element is unboxed from Long; an empty stack reports 0.
        return stack.isEmpty() ? 0L : (Long) stack.peek();
    }
}
