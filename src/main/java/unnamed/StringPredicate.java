/*
 * Tests a string, with a second form that also takes an int.
 */
package unnamed;

public interface StringPredicate {
    boolean matches(int i, String str);

    boolean test(String str);
}
