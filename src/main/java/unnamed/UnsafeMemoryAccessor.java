/*
 * tya subclass that reads and writes fields through sun.misc.Unsafe. Byte and boolean access goes
 * through qyb helpers, and the qyb.g flag picks one of two variants on each call. Float and double
 * values are stored as their int or long bit patterns through the Unsafe held in a.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends tya {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void b(Object target, long offset, byte value) {
        if (qyb.g) {
            qyb.c(target, offset, value);
        } else {
            qyb.d(target, offset, value);
        }
    }

    @Override
    public final boolean d(Object target, long offset) {
        if (qyb.g) {
            return qyb.n(target, offset);
        }
        return qyb.o(target, offset);
    }

    @Override
    public final void e(Object target, long offset, boolean value) {
        if (qyb.g) {
            // Booleans are stored as byte 1 for true and 0 for false, and read back through the
            // same qyb.g choice.
            qyb.c(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            qyb.d(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float f(Object target, long offset) {
        // The value is stored as its raw bits; e.g. 1.0f is written as int 0x3F800000 and read
        // back as 1.0f.
        return Float.intBitsToFloat(this.a.getInt(target, offset));
    }

    @Override
    public final void i(Object target, long offset, float value) {
        this.a.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double j(Object target, long offset) {
        return Double.longBitsToDouble(this.a.getLong(target, offset));
    }

    @Override
    public final void l(Object target, long offset, double value) {
        this.a.putLong(target, offset, Double.doubleToLongBits(value));
    }
}
