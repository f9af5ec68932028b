/*
 * Pair of two strings in which the first is passed through AudioConstants.normalize when
 * constructed; equality needs the exact same class and equal fields.
 */
package unnamed;

import java.util.Objects;

public final class StringPair3 {

    public final String first;
    public final String second;

    public StringPair3(String str, String str2) {
        this.first = AudioConstants.normalize(str);
        this.second = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && StringPair3.class == obj.getClass()) {
            StringPair3 qh = (StringPair3) obj;
            if (Objects.equals(this.first, qh.first) && Objects.equals(this.second, qh.second)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        String str = this.first;
        // A null first hashes as 0, but second is dereferenced directly, so hashCode needs a
        // non-null second.
        return (this.second.hashCode() * 31) + (str != null ? str.hashCode() : 0);
    }

    static {
        // Runs once, when the class is first initialised.
        AudioConstants.indexKey(0);
        AudioConstants.indexKey(1);
    }
}
