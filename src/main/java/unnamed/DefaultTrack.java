/*
 * Subclass of ByteBufferTable that adds no fields or methods.
 */
package unnamed;

public final class DefaultTrack extends ByteBufferTable {}
