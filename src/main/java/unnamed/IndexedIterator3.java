/*
 * Tracks iteration over an x80 list; the size is captured once, so hasNext compares the index with
 * that snapshot rather than the list's current size.
 */
package unnamed;

public final class IndexedIterator3 extends x80.a {

    public final x80 list;
    public int index;
    public final int size;

    public IndexedIterator3(x80 list) {
        this.list = list;
        this.index = 0;
        this.size = list.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
