/*
 * Set of int keys stored in a SparseBooleanArray and filled once through SparseBoolSetBuilder.
 * Below API level 24, equality and hashing look at keys only. From 24 on, they defer to the array
 * itself.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;

public final class SparseBoolSet {

  public final SparseBooleanArray array;

  public SparseBoolSet(SparseBooleanArray sparseBooleanArray) {
    this.array = sparseBooleanArray;
  }

  public final int keyAt(int i) {
    SparseBooleanArray sparseBooleanArray = this.array;
    yqb.k(i, sparseBooleanArray.size());
    return sparseBooleanArray.keyAt(i);
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SparseBoolSet)) {
      return false;
    }
    SparseBoolSet sparseBoolSet = (SparseBoolSet) obj;
    SparseBooleanArray sparseBooleanArray = sparseBoolSet.array;
    int i = Build.VERSION.SDK_INT;
    SparseBooleanArray sparseBooleanArray2 = this.array;
    // Below API 24, two sets are equal when they have the same size and the same key at each
    // index; values are not compared.
    if (i < 24) {
      if (sparseBooleanArray2.size() != sparseBooleanArray.size()) {
        return false;
      }
      for (int i2 = 0; i2 < sparseBooleanArray2.size(); i2++) {
        if (keyAt(i2) != sparseBoolSet.keyAt(i2)) {
          return false;
        }
      }
      return true;
    }
    return sparseBooleanArray2.equals(sparseBooleanArray);
  }

  public final int hashCode() {
    int i = Build.VERSION.SDK_INT;
    SparseBooleanArray sparseBooleanArray = this.array;
    if (i < 24) {
      int size = sparseBooleanArray.size();
      // Starts from the size and folds in each key. For keys {2, 5}: start at 2, then 2*31+2 = 64,
      // then 64*31+5 = 1989.
      for (int i2 = 0; i2 < sparseBooleanArray.size(); i2++) {
        size = (size * 31) + keyAt(i2);
      }
      return size;
    }
    return sparseBooleanArray.hashCode();
  }

  /**
   * Collects keys with value true and hands its own array to the built set. Both build and add are
   * guarded by a check on built.
   */
  public static final class SparseBoolSetBuilder {

    public final SparseBooleanArray array = new SparseBooleanArray();
    public boolean built;

    public final void add(int i) {
      yqb.s(!built);
      array.append(i, true);
    }

    public final SparseBoolSet build() {
      yqb.s(!built);
      built = true;
      return new SparseBoolSet(array);
    }
  }
}
