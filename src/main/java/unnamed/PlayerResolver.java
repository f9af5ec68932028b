/*
 * Maps a class to an mi5 provider and tells whether a class is supported.
 */
package unnamed;

public interface PlayerResolver {
    mi5 resolveProvider(Class<?> clazz);

    boolean isSupported(Class<?> clazz);
}
