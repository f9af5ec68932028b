/*
 * Declares abstract operations, each taking a target object first, that subclasses implement; no
 * behavior is defined here.
 */
package unnamed;

public abstract class ValueAdapter {

    public abstract void assign(Object t, Object obj);

    public abstract UnknownFieldSet getEntry(Object t);

    public abstract int getIndex(Object t);

    public abstract int getSize(Object t);

    public abstract void release(Object t);

    public abstract Object resolve(Object t, Object obj);
}
