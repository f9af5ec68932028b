package unnamed;

public final class StubRequest extends BaseWrapper implements MessageLiteOrBuilder {
    public StubRequest() {
        super(unavailable());
    }

    /**
     * The only constructor that completes; it wraps the given message.
     */
    public StubRequest(GeneratedMessageLite2 generatedMessage) {
        super(generatedMessage);
    }

    // The no-argument constructor always fails before the base class is initialized.
    private static GeneratedMessageLite2 unavailable() {
        throw null;
    }
}
