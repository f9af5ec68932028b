/*
 * Serves as a mutable key of three ints compared by value. The hash folds the fields with 31, so
 * (1, 2, 3) gives 31 * (31 * 1 + 2) + 3 = 1026. Changing a field while the key is stored in a hash
 * map changes its hash.
 */
package unnamed;

public final class TripleIntKey {
    public int first;
    public int second;
    public int third;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripleIntKey key = (TripleIntKey) o;

        if (first != key.first) return false;
        if (second != key.second) return false;
        return third == key.third;
    }

    @Override
    public int hashCode() {
        int result = first;
        result = 31 * result + second;
        result = 31 * result + third;
        return result;
    }
}
