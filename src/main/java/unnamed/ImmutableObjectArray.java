/*
 * A read-only list over the first length slots of a backing array, which is kept as passed. get
 * throws NullPointerException on a null element. b copies the used slots into a caller's array and
 * returns the count. EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends nha {
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectArray(int i, Object[] objArr) {
        super(1);
        this.array = objArr;
        this.length = i;
    }

    @Override
    public final Object get(int i) {
        bca.a(i, this.length);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int i() {
        return 0;
    }

    @Override
    public final Object[] p() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int b(Object[] objArr) {
        Object[] objArr2 = this.array;
        int i = this.length;
        // The destination must hold at least length entries, or System.arraycopy throws.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int d() {
        return this.length;
    }
}
