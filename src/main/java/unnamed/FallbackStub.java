package unnamed;

public final class FallbackStub extends BaseWrapper implements MessageLiteOrBuilder {
    // Not meant to be used; always fails.
    public FallbackStub() {
        super(null);
        throw null;
    }

    /**
     * The only usable constructor; it hands the message to the base wrapper.
     */
    public FallbackStub(GeneratedMessageLite2 message) {
        super(message);
    }
}
