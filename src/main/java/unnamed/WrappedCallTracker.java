/*
 * Adds only tdc to gcc, passing the icc to super.
 */
package unnamed;

public final class WrappedCallTracker extends gcc implements tdc {
    public WrappedCallTracker(icc message) {
        super(message);
    }
}
