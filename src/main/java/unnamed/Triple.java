/*
 * Generic holder for three values of possibly different types. It has value equality, a
 * null-tolerant hash and a "(first, second, third)" text form; copy builds a new triple keeping
 * only the components chosen by a bit mask.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable, so equal triples keep equal hash codes; equality compares all three components
 * through Intrinsics.areEqual.
 */
public final class Triple<A, B, C> implements Serializable {
    /**
     * Serializing succeeds only if the component values are serializable themselves.
     */
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Components whose bit is not set in the mask are replaced by Boolean.TRUE
    public static Triple copy(Triple triple, int mask) {
        Boolean bool = Boolean.TRUE;
        // Bits 1, 2 and 4 select first, second and third. Mask 5 (binary 101) keeps first and
        // third and sets second to TRUE; mask 0 gives (true, true, true).
        Object firstValue = (mask & 1) != 0 ? triple.first : bool;
        Object secondValue = (mask & 2) != 0 ? triple.second : bool;
        Object thirdValue = (mask & 4) != 0 ? triple.third : bool;
        return new Triple(firstValue, secondValue, thirdValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        if (Intrinsics.areEqual(this.first, triple.first) && Intrinsics.areEqual(this.second, triple.second) && Intrinsics.areEqual(this.third, triple.third)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        A first = this.first;
        int result = 0;
        // Null components hash as 0 and are combined as (h1*31 + h2)*31 + h3; Triple(1, null, 2)
        // gives (31+0)*31 + 2 = 963.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        int hashCode2 = (hashCode + (second == null ? 0 : second.hashCode())) * 31;
        C third = this.third;
        if (third != null) {
            result = third.hashCode();
        }
        return hashCode2 + result;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
