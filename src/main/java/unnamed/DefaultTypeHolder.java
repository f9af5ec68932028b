/*
 * Writer subclass with one shared default instance fixed to type 23.
 */
package unnamed;

public final class DefaultTypeHolder extends BarcodeWriterBase {

    public static final DefaultTypeHolder DEFAULT = new DefaultTypeHolder(23);

    public DefaultTypeHolder(int type) {
        super(type);
    }
}
