/*
 * A marker type with five parameter types and a result type R; it adds no methods to ResultMarker.
 */
package unnamed;

public interface Function5<P1, P2, P3, P4, P5, R> extends ResultMarker<R> {
}
