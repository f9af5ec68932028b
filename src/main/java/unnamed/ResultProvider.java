/*
 * Interface for types that expose a GeneratedMessage2 result.
 */
package unnamed;

public interface ResultProvider {
    GeneratedMessage2 getResult();
}
