/*
 * Abstract ux whose two type parameters are both T, built from a list.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedSource<T> extends ux<T, T> {
    public ListBackedSource(List list) {
        super(list);
    }
}
