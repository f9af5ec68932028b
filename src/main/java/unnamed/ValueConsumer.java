package unnamed;

import javax.inject.Provider;

/**
 * Adds no members to Provider.
 */
public interface ValueConsumer<T> extends Provider<T> {
}
