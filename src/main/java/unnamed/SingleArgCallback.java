/*
 * Base callback taking one value through handle; onStart does nothing by default.
 */
package unnamed;

public abstract class SingleArgCallback<S> {
    public abstract void handle(S s);

    public void onStart() {
    }
}
