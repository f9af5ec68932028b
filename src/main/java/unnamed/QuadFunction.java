/*
 * A four-argument function returning R, also typed as a ResultMarker of R.
 */
package unnamed;

public interface QuadFunction<P1, P2, P3, P4, R> extends ResultMarker<R> {
    R apply(P1 p1, P2 p2, P3 p3, P4 p4);
}
