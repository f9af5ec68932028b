/*
 * Base for read-only random-access lists in which subclasses supply size and get, and every other
 * List operation is derived by indexing. Mutators throw UnsupportedOperationException. The array
 * factories return one shared empty instance for length 0. Iteration goes through MapEntrySource,
 * created at a start index, with one shared iterator for empty lists.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList
  extends ImmutableCollectionBase
  implements List, RandomAccess
{
  /**
   * Returned for every empty list, so empty lists never allocate their own iterator.
   */
  public static final MapEntrySource EMPTY_ITERATOR = new MapEntrySource(ImmutableObjectArray.EMPTY, 0);
  
  /**
   * Wraps the array as given, with paramInt as the element count; a count of 0 returns the shared
   * empty list.
   */
  public static ImmutableObjectArray createFromArray(int paramInt, Object[] paramArrayOfObject)
  {
    if (paramInt == 0) {
      return ImmutableObjectArray.EMPTY;
    }
    return new ImmutableObjectArray(paramInt, paramArrayOfObject);
  }
  
  /**
   * Clones the input first, so later writes to the caller's array do not reach the list; a null at
   * index 2 throws with a message built from that index.
   */
  public static ImmutableObjectArray copyOf(Object[] paramArrayOfObject)
  {
    if (paramArrayOfObject.length == 0) {
      return ImmutableObjectArray.EMPTY;
    }
    Object[] arrayOfObject = (Object[])paramArrayOfObject.clone();
    int j = arrayOfObject.length;
    int i = 0;
    while (i < j)
    {
      if (arrayOfObject[i] == null) {
        throw new NullPointerException(ShortDramaLoginCheck.concatIndex(i, "at index "));
      }
      i += 1;
    }
    return createFromArray(j, arrayOfObject);
  }
  
  @Override
  @Deprecated
  public final void add(int paramInt, Object paramObject)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  @Deprecated
  public final boolean addAll(int paramInt, Collection paramCollection)
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Writes each element into the target from slot 0 and returns the count; the target needs at
   * least size() slots.
   */
  @Override
  public int copyIntoArray(Object[] paramArrayOfObject)
  {
    int j = size();
    int i = 0;
    while (i < j)
    {
      paramArrayOfObject[i] = get(i);
      i += 1;
    }
    return j;
  }
  
  @Override
  public boolean contains(Object paramObject)
  {
    return indexOf(paramObject) >= 0;
  }
  
  /**
   * Equal to any List with the same size and the same elements in order. Random-access lists are
   * compared by index, and other lists by walking both iterators in step.
   */
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject != this)
    {
      if (paramObject instanceof List)
      {
        List localList = (List)paramObject;
        int j = size();
        if (j == localList.size())
        {
          if (localList instanceof RandomAccess)
          {
            int i = 0;
            while (i < j)
            {
              if (!ObjectsUtil.equal(get(i), localList.get(i))) {
                return false;
              }
              i += 1;
            }
            return true;
          }
          MapEntrySource localMapEntrySource = listIterator(0);
          Iterator localIterator = localList.iterator();
          do
          {
            if (!localMapEntrySource.hasNext()) {
              return !localIterator.hasNext();
            }
          } while ((localIterator.hasNext()) && (ObjectsUtil.equal(localMapEntrySource.next(), localIterator.next())));
        }
      }
      return false;
    }
    return true;
  }
  
  /**
   * Starts at 1, multiplies by 31 and adds each element's hash: elements hashing to 2 and 3 give
   * (31+2)*31+3 = 1026.
   */
  @Override
  public final int hashCode()
  {
    int j = size();
    int i = 1;
    int k = 0;
    while (k < j)
    {
      i = i * 31 + get(k).hashCode();
      k += 1;
    }
    return i;
  }
  
  /**
   * A null query returns -1 without scanning; otherwise this is the first index whose element
   * equals the query.
   */
  @Override
  public int indexOf(Object paramObject)
  {
    if (paramObject == null) {
      return -1;
    }
    int j = size();
    int i = 0;
    while (i < j)
    {
      if (paramObject.equals(get(i))) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  @Override
  public final Iterator iterator()
  {
    return listIterator(0);
  }
  
  @Override
  public int lastIndexOf(Object paramObject)
  {
    if (paramObject == null) {
      return -1;
    }
    int i = size() - 1;
    while (i >= 0)
    {
      if (paramObject.equals(get(i))) {
        return i;
      }
      i -= 1;
    }
    return -1;
  }
  
  @Override
  public final ListIterator listIterator()
  {
    return listIterator(0);
  }
  
  @Override
  public final IndexedIteratorBase unmodifiableIterator()
  {
    return listIterator(0);
  }
  
  @Override
  @Deprecated
  public final Object remove(int paramInt)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  @Deprecated
  public final Object set(int paramInt, Object paramObject)
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Lists of 0 or 1 elements return themselves; longer ones are wrapped in ReverseImmutableList.
   */
  public ImmutableList reverse()
  {
    if (size() <= 1) {
      return this;
    }
    return new ReverseImmutableList(this);
  }
  
  /**
   * After the range check, the full range returns this list and an empty range the shared empty
   * list; for size 10, subList(2, 5) is a SubImmutableList of 3 starting at 2.
   */
  @Override
  public ImmutableList subList(int paramInt1, int paramInt2)
  {
    IndexChecks.checkRange(paramInt1, paramInt2, size());
    int i = paramInt2 - paramInt1;
    if (i == size()) {
      return this;
    }
    if (i == 0) {
      return ImmutableObjectArray.EMPTY;
    }
    return new SubImmutableList(this, paramInt1, i);
  }
  
  /**
   * The index may equal size(). An empty list returns the shared iterator for any valid index, and
   * others get a new iterator at that index.
   */
  @Override
  public final MapEntrySource listIterator(int paramInt)
  {
    int i = size();
    if ((paramInt < 0) || (paramInt > i)) {
      throw new IndexOutOfBoundsException(IndexChecks.outOfBoundsMessage(paramInt, i, "index"));
    }
    if (isEmpty()) {
      return EMPTY_ITERATOR;
    }
    return new MapEntrySource(this, paramInt);
  }
  
  public ImmutableList(int paramInt)
  {
    super(paramInt);
  }
}
