/*
 * Serves two roles, chosen by the constructor. In mode 0 it is a plain pair of name and value
 * strings, compared null-safely against w56 objects, hashed by XOR and printed as Pair{name
 * value}. In mode 1 it holds a gza and a name, and a() calls c() on that gza, then passes the name
 * and argument to f and puts the name with TRUE into its d before returning the result. The value
 * field changes type with the mode, so each method casts it for that mode.
 */
package unnamed;

public final class MappedPair implements n9a {
    // 0: plain pair of name and value strings; 1: binds name in a child scope of value.
    public final int mode;
    /**
     * A String in mode 0 and a gza in mode 1; the casts in every method depend on this.
     */
    public Object value;
    public String name;

    /**
     * Leaves name and value null; hashCode counts null as 0 and toString prints "null" for them.
     */
    public MappedPair() {
        this.mode = 0;
    }

    public MappedPair(gza scope, String name) {
        this.mode = 1;
        this.value = scope;
        this.name = name;
    }

    /**
     * Assumes mode 1; in mode 0 the cast of a String value to gza fails.
     */
    @Override
    public gza a(i2a argument) {
        gza child = ((gza) this.value).c();
        String name = this.name;
        child.f(name, argument);
        child.d.put(name, Boolean.TRUE);
        return child;
    }

    public final boolean equals(Object obj) {
        switch (this.mode) {
            case 0:
                // Compares name with the other pair's a and value with its b; two nulls count as
                // equal.
                if (obj instanceof w56) {
                    w56 pair = (w56) obj;
                    Object first = pair.a;
                    String name = this.name;
                    if (first == name || (first != null && first.equals(name))) {
                        Object second = pair.b;
                        String value = (String) this.value;
                        if (second == value || (second != null && second.equals(value))) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    public final int hashCode() {
        switch (this.mode) {
            case 0:
                String name = this.name;
                int valueHash = 0;
                int nameHash = name == null ? 0 : name.hashCode();
                String value = (String) this.value;
                if (value != null) {
                    valueHash = value.hashCode();
                }
                // XOR of the two hashes with null as 0, so a pair whose name equals its value
                // hashes to 0, since x ^ x = 0.
                return nameHash ^ valueHash;
            default:
                return super.hashCode();
        }
    }

    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Pair{" + this.name + " " + ((String) this.value) + "}";
            default:
                return super.toString();
        }
    }
}
