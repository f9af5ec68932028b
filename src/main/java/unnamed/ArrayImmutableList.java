/*
 * Wraps a given Object array as a fixed-size sequence whose contents are its first length slots.
 * The array is stored as given, not copied, and is exposed as the backing store starting at offset
 * zero.
 */
package unnamed;

public final class ArrayImmutableList extends ImmutableSequence {
  public final transient Object[] elements;
  public final transient int length;
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

  /**
   * length may be smaller than array.length; any slots past length are ignored.
   */
  public ArrayImmutableList(int length, Object[] array) {
    this.elements = array;
    this.length = length;
  }

  @Override
  public final int copyIntoArray(Object[] destination) {
    // Copies only the first length slots, so destination must hold at least length elements.
    System.arraycopy(elements, 0, destination, 0, length);
    return length;
  }

  @Override
  public final int endOffset() {
    return length;
  }

  @Override
  public final Object get(int i) {
    IndexChecks.checkElementIndex(i, length);
    Object element = elements[i];
    // Throws NullPointerException when the stored slot is null.
    element.getClass();
    return element;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int size() {
    return length;
  }
}
