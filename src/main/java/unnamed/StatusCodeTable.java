/*
 * Holds a fixed array of ten status codes on a BaseFormatter subclass, kept in listed rather than
 * sorted order.
 */
package unnamed;

public final class StatusCodeTable extends BaseFormatter {
    public static final int[] supportedCodes = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
