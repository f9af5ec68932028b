/*
 * Immutable pairing of a request source and target with a primary bridge mode and a fallback mode.
 */
package unnamed;

public final class TransferConfig {
    public final RequestSource source;
    public final RequestTarget target;
    public final BridgeType mode;
    public final BridgeType fallbackMode;


    public TransferConfig(RequestSource requestSource, RequestTarget requestTarget, BridgeType bridgeType, BridgeType bridgeType2) {
        this.source = requestSource;
        this.target = requestTarget;
        this.mode = bridgeType;
        // A null fallback becomes BridgeType.NONE, so fallbackMode is never null; mode is stored
        // as given.
        if (bridgeType2 == null) {
            bridgeType2 = BridgeType.NONE;
        }
        this.fallbackMode = bridgeType2;
    }
}
