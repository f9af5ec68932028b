/*
 * MetadataDecoder subclass holding a settable WebMessagePort boundary interface; i goes to the
 * superclass.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortHolder extends MetadataDecoder {
    public WebMessagePortBoundaryInterface webMessagePort;

    public WebMessagePortHolder(int i) {
        super(i);
    }
}
