/*
 * Holds a static table of 43 int codes for a BarcodeWriterBase subclass, whose constructor passes
 * 0 to the superclass.
 */
package unnamed;

public final class CodeTable extends BarcodeWriterBase {
    public static final int[] codes = {52, 289, 97, 352, 49, 304, 112, 37, 292, 100, 265, 73, 328, 25, 280, 88, 13, 268, 76, 28, 259, 67, 322, 19, 274, 82, 7, 262, 70, 22, 385, 193, 448, 145, 400, 208, 133, 388, 196, 168, 162, 138, 42};

    protected CodeTable() {
        super(0);
    }
}
