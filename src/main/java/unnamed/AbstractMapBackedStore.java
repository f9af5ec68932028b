/*
 * Abstract base that passes the given map straight to BaseCallback's constructor and adds nothing.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapBackedStore
        extends BaseCallback {
    public AbstractMapBackedStore(Map map) {
        super(map);
    }
}
