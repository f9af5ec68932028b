/*
 * An abstract, serializable holder whose subclasses report whether a value is present and return
 * it.
 */
package unnamed;

import java.io.Serializable;

public abstract class LazyValue<T> implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract T getValue();

    public abstract boolean isPresent();
}
