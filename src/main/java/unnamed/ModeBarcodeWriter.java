/*
 * BarcodeWriterBase subclass that only forwards its int argument to the base.
 */
package unnamed;

public final class ModeBarcodeWriter extends BarcodeWriterBase {
    public ModeBarcodeWriter(int i) {
        super(i);
    }
}
