package unnamed;

public final class ProtoDataSourceAdapter extends gcc implements tdc {
    /**
     * Passes the message straight to gcc and adds no behaviour of its own.
     */
    public ProtoDataSourceAdapter(icc message) {
        super(message);
    }
}
