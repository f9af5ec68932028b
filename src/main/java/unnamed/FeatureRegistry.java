/*
 * Interface exposing a FeatureEngine and a check of whether a name is registered.
 */
package unnamed;

public interface FeatureRegistry {
    FeatureEngine getEngine();

    boolean isRegistered(String name);
}
