/*
 * Mutable map key built from two required classes and an optional third. equals and hashCode
 * dereference first and second, so both must be set before the key is compared or hashed, while
 * third may be null. toString leaves out third.
 */
package unnamed;

public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all fields null, so first and second must be assigned before the object is used as a
     * key.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) obj;
        if (!this.first.equals(other.first)) {
            return false;
        }
        if (!this.second.equals(other.second)) {
            return false;
        }
        if (!NullSafeEquals.bothNullOrEqual(this.third, other.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (first*31 + second)*31 + third's hash, with a null third adding 0, in line with
        // equals.
        int r = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class<?> cls = this.third;
        int i;
        if (cls != null) {
            i = cls.hashCode();
        } else {
            i = 0;
        }
        return r + i;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
