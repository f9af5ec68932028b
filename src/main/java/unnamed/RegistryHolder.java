/*
 * Holds two shared instances, each created once when the class loads.
 */
package unnamed;

public final class RegistryHolder {
    public static final Registry primaryRegistry = new Registry();
    public static final DirectExecutor2 secondaryRegistry = new DirectExecutor2();
}
