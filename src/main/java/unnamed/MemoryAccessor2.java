/*
 * Abstract accessor that keeps a sun.misc.Unsafe for subclasses and declares typed reads and
 * writes of double, float, boolean and byte values at a given object and offset. Subclasses supply
 * every operation; this class only stores the Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor2 {
   /**
    * Set once in the constructor and never replaced here.
    */
   public final Unsafe unsafe;

   public MemoryAccessor2(Unsafe unsafe) {
      this.unsafe = unsafe;
   }

   public abstract double getDouble(Object target, long offset);

   public abstract void putByte(Object target, long offset, byte value);

   public abstract float getFloat(Object target, long offset);

   public abstract boolean getBoolean(Object target, long offset);

   public abstract void putBoolean(Object target, long offset, boolean value);

   public abstract float readFloat(Object target, long offset);

   public abstract void writeByte(Object target, long offset, byte value);

   public abstract void putDouble(Object target, long offset, double value);

   public abstract void putFloat(Object target, long offset, float value);

   public abstract double readDouble(Object target, long offset);

   public abstract void writeFloat(Object target, long offset, float value);

   public abstract void writeDouble(Object target, long offset, double value);

   public abstract boolean readBoolean(Object target, long offset);
}
