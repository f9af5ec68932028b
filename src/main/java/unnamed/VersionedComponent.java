/*
 * Contract for components that start, stop and report a ComponentVersion.
 */
package unnamed;

public interface VersionedComponent {
    void start();

    void stop();

    ComponentVersion getVersion();
}
