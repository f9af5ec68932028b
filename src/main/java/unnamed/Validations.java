/*
 * Runs z99.M on each of five int arguments, in order from first to fifth.
 */
package unnamed;

public final class Validations {
    public static void validateAll(int first, int second, int third, int fourth, int fifth) {
        z99.M(first);
        z99.M(second);
        z99.M(third);
        z99.M(fourth);
        z99.M(fifth);
    }
}
