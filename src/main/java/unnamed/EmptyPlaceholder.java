/*
 * Subclass of CreateResponse that adds no fields or methods, so it behaves exactly like its
 * parent.
 */
package unnamed;

public final class EmptyPlaceholder extends CreateResponse {}
