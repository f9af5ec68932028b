/*
 * Builder-style wrapper that exposes the wrapped message's name as a readable and writable value.
 */
package unnamed;

public final class TextValueHolder extends BaseWrapper implements MessageLiteOrBuilder {
    // Always fails with a NullPointerException.
    public TextValueHolder() {
        super(null);
        throw null;
    }

    public final String getValue() {
        // Reads straight from the wrapped instance, cast to its message type on each call.
        return ((ItemListMessage) this.instance).getName();
    }

    public final void setValue(String value) {
        ensureMutable();
        ((ItemListMessage) this.instance).setName(value);
    }

    public TextValueHolder(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }
}
