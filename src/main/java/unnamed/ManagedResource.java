/*
 * Marker interface for closeable resources; it adds nothing beyond close.
 */
package unnamed;

import java.io.Closeable;

public interface ManagedResource extends Closeable {
}
