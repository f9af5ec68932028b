/*
 * Base for dynamically typed values with an optional, lazily created map of named children.
 * getChild returns Undefined when no child was ever added, and keyIterator walks the child keys.
 * The defaults throw for native methods, report false from hasChild and yield nothing from
 * childIterator.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public abstract class Value {
    public HashMap children;

    public abstract Object getValue();

    public abstract String toString();

    public ExpressionFunction getNativeMethod(String key) {
        throw new IllegalStateException("Attempting to access Native Method " + key + " on unsupported type.");
    }

    public boolean hasChild(String key) {
        return false;
    }

    public Value getChild(String key) {
        HashMap map = this.children;
        // Once the map exists, a missing key returns null rather than Undefined.
        return map != null ? (Value) map.get(key) : Undefined.INSTANCE;
    }

    public final Iterator keyIterator() {
        HashMap map = this.children;
        return map == null ? new EmptyValueIterator() : new ChildKeyIterator(map.keySet().iterator());
    }

    public Iterator childIterator() {
        return new EmptyValueIterator();
    }

    public final void putChild(String key, Value value) {
        // The map is created on the first putChild; a repeated key replaces the earlier value.
        if (this.children == null) {
            this.children = new HashMap();
        }
        this.children.put(key, value);
    }
}
