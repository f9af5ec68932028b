/*
 * Value holding a name, an index and a count, whose equality ignores the index whenever either
 * side's index is negative.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public class NamedIndex {
    public final String name;
    public final int index;
    public final int count;

    /**
     * Parameter order is index, count, name.
     */
    public NamedIndex(int itemIndex, int number, String k) {
        name = k;
        index = itemIndex;
        count = number;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NamedIndex)) return false;
        NamedIndex other = (NamedIndex) o;
        int nb = other.count, idx = other.index;
        String k = other.name;

        // the index is only compared when both sides have one
        if (this.index >= 0 && idx >= 0)
            return TextUtils.equals(this.name, k) && this.index == idx && this.count == nb;
        // For example, ("x", index -1, count 2) equals ("x", 5, 2). This is why hashCode leaves
        // the index out.
        return TextUtils.equals(this.name, k) && this.count == nb;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, count);
    }
}
