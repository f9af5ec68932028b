/*
 * Holds an error and two untyped values, all fixed by the constructor, which takes the error
 * first.
 */
package unnamed;

public final class ErrorValueTriple {
    public final Object first;
    public final Object second;
    public final Throwable error;

    public ErrorValueTriple(Throwable error, Object first, Object second) {
        this.error = error;
        this.first = first;
        this.second = second;
    }
}
