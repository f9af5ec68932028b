/*
 * Protobuf-style wrapper whose label is the content of the wrapped message, read through
 * ContentWrapper.
 */
package unnamed;

public final class MessageWrapper extends BaseWrapper implements gub {
    public MessageWrapper() {
        super(failConstruction());
    }

    public final String getLabel() {
        // Casts the wrapped message, so a wrapped message that is not a ContentWrapper throws
        // ClassCastException.
        return ((ContentWrapper) this.wrapped).getContent();
    }

    public MessageWrapper(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }

    // The no-argument constructor always fails before the superclass is initialised.
    private static GeneratedMessageLite2 failConstruction() {
        throw null;
    }
}
