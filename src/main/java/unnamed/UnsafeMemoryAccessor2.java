/*
 * Reads and writes raw fields at an offset inside an object through sun.misc.Unsafe. Doubles and
 * floats are stored as their long and int bit patterns. Booleans and bytes go through bbb, which
 * picks one of two routines depending on its g flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends tya {
    @Override // unnamed.tya
    public final double a(Object obj, long j) {
        // Reading the raw 64 bits and converting them back pairs with h, which stores the value
        // from Double.doubleToLongBits.
        return Double.longBitsToDouble(this.a.getLong(obj, j));
    }

    @Override // unnamed.tya
    public final float c(Object obj, long j) {
        return Float.intBitsToFloat(this.a.getInt(obj, j));
    }

    @Override // unnamed.tya
    public final void e(Object obj, long j, boolean z) {
        if (bbb.g) {
            // A boolean is stored as a single byte, 1 for true and 0 for false, through the same
            // routine pair as g.
            bbb.c(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            bbb.d(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // unnamed.tya
    public final void g(Object obj, long j, byte b) {
        if (bbb.g) {
            bbb.c(obj, j, b);
        } else {
            bbb.d(obj, j, b);
        }
    }

    @Override // unnamed.tya
    public final void h(Object obj, long j, double d) {
        this.a.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override // unnamed.tya
    public final void k(Object obj, long j, float f) {
        this.a.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // unnamed.tya
    public final boolean m(Object obj, long j) {
        if (bbb.g) {
            return bbb.m(obj, j);
        }
        return bbb.n(obj, j);
    }

    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }
}
