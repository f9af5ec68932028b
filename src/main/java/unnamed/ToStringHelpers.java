/*
 * Builds strings of the form ClassName{name=value, ...} from fields added one at a time.
 * toStringHelper starts a ToStringHelper with the object's simple class name. Each add call
 * appends an entry to a singly linked list in call order, and toString walks that list, optionally
 * skipping null values.
 */
package unnamed;

import java.util.Arrays;

public final class ToStringHelpers {
    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        /**
         * head is an empty sentinel whose next is the first entry, and tail points at the last
         * entry, so each add is O(1) and the first entry needs no special case.
         */
        public final ValueHolder head;
        public final String className;
        /**
         * Starts false and nothing here sets it, so by default null values print as null.
         */
        public boolean omitNullValues;
        public ValueHolder tail;

        public static class ValueHolder {
            public String name;
            public ValueHolder next;
            public Object value;
        }

        public static final class OmittableValueHolder extends ValueHolder {
        }

        public ToStringHelper(String className) {
            this.head = new ValueHolder();
            this.tail = this.head;
            this.omitNullValues = false;
            this.className = className;
        }

        /**
         * Numbers and booleans are stored as strings through addString, so omitNullValues never
         * drops them.
         */
        public final void addInt(int value, String name) {
            addString(name, String.valueOf(value));
        }

        public final void addLong(long value, String name) {
            addString(name, String.valueOf(value));
        }

        public final void addValue(String name, Object value) {
            // Stores the raw object, which toString skips when it is null and omitNullValues is
            // true.
            ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            valueHolder.value = value;
            valueHolder.name = name;
        }

        public final void addBoolean(String name, boolean value) {
            addString(name, String.valueOf(value));
        }

        public final void addString(String name, String value) {
            ValueHolder omittableValueHolder = new OmittableValueHolder();
            this.tail.next = omittableValueHolder;
            this.tail = omittableValueHolder;
            omittableValueHolder.value = value;
            omittableValueHolder.name = name;
        }

        public final String toString() {
            boolean omitNulls = this.omitNullValues;
            StringBuilder sb = new StringBuilder(32);
            sb.append(this.className);
            sb.append('{');
            String separator = "";
            for (ValueHolder valueHolder = this.head.next; valueHolder != null; valueHolder = valueHolder.next) {
                Object value = valueHolder.value;
                // Entries added through addString are always printed; other null values are skipped when omitNullValues is set
                if (valueHolder instanceof OmittableValueHolder || value != null || !omitNulls) {
                    sb.append(separator);
                    String name = valueHolder.name;
                    // An entry with a null name prints its value alone, without name=.
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the value in a one-element Object array lets deepToString
                        // handle primitive and nested arrays alike. Cutting off the outer brackets
                        // then turns [[1, 2]] into [1, 2].
                        String arrayString = Arrays.deepToString(new Object[]{value});
                        sb.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    separator = ", ";
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
