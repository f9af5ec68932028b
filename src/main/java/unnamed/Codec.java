/*
 * Declares the operations an implementation supplies for opaque values: counting, capacity, cursor
 * access, merging, combining and releasing them.
 */
package unnamed;

import android.database.Cursor;

public abstract class Codec {

  public abstract int getCount(Object value);
  public abstract int getCapacity(Object value);
  public abstract Cursor getCursor(Object value);
  public abstract void merge(Object target, Object source);
  public abstract Object combine(Object first, Object second);
  public abstract void release(Object value);

}
