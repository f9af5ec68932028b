/*
 * gcc subclass that passes its icc message to the superclass.
 */
package unnamed;

public final class ProtoMessageBuilder extends gcc
        implements tdc {
    public ProtoMessageBuilder(icc message) {
        super(message);
    }
}
