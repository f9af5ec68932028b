/*
 * Adds the other three arguments to IntMapper.map of the first.
 */
package unnamed;

public final class IntSumHelper {

    public static int sum(int value, int second, int third, int fourth) {
        return IntMapper.map(value) + second + third + fourth;
    }
}
