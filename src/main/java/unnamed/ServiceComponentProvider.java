/*
 * Implemented by objects that can return a ServiceComponent.
 */
package unnamed;

public interface ServiceComponentProvider {
    ServiceComponent getComponent();
}
