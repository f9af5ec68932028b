package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every method ends in throw null, which throws NullPointerException, so no call on this class
 * ever returns normally. d0 runs its Intrinsics.e check on value before that.
 */
public final class NullSqlStatement implements ql7 {
   @Override
   public void s(int index, byte[] value) {
      throw null;
   }

   @Override
   public void i(int index, double value) {
      throw null;
   }

   @Override
   public void o(int index, long value) {
      throw null;
   }

   @Override
   public void u(int index) {
      throw null;
   }

   @Override
   public void d0(int index, String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      throw null;
   }

   @Override
   public void close() {
      throw null;
   }

   @Override
   public int getColumnCount() {
      throw null;
   }

   @Override
   public String getColumnName(int index) {
      throw null;
   }

   @Override
   public long getLong(int index) {
      throw null;
   }

   @Override
   public String E0(int index) {
      throw null;
   }

   @Override
   public boolean isNull(int index) {
      throw null;
   }

   @Override
   public boolean f0() {
      throw null;
   }

   @Override
   public boolean k1() {
      throw null;
   }

   @Override
   public void reset() {
      throw null;
   }
}
