/*
 * Builder whose setters write a nested message, a persisted-state message and an int flag into the
 * ProtoPayloadMessage it wraps, each after calling ensureMutable.
 */
package unnamed;

public final class CredentialPayloadBuilder extends BaseAction {
    public CredentialPayloadBuilder() {
        super(null);
        // Always throws NullPointerException, so usable instances come only from the constructor
        // that takes a message.
        throw null;
    }

    public final void setNestedValue(NestedMessageBuilder nested) {
        ensureMutable();
        ProtoPayloadMessage.setNestedValue((ProtoPayloadMessage) this.message, (NestedMessage) nested.build());
    }

    public final void setSecondaryValue(PersistedStateBuilder state) {
        ensureMutable();
        ProtoPayloadMessage.setSecondaryValue((ProtoPayloadMessage) this.message, (PersistedStateMessage) state.build());
    }

    public final void setFlags(int i) {
        ensureMutable();
        ProtoPayloadMessage.setFlags((ProtoPayloadMessage) this.message, i);
    }

    public CredentialPayloadBuilder(BaseMessage message) {
        super(message);
    }
}
