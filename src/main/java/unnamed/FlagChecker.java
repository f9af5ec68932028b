/*
 * Single-method test that decides whether an int value matches.
 */
package unnamed;

public interface FlagChecker {
    boolean test(int value);
}
