/*
 * Shared provider returning, as b0c, the value held by an am8.c built around a y0c.
 */
package unnamed;

public final class SingletonProvider5 implements zl8 {
    public static final SingletonProvider5 INSTANCE = new SingletonProvider5();
    public final am8.c provider = new am8.c<>(new y0c());

    @Override
    public final b0c get() {
        return (b0c) this.provider.v;
    }
}
