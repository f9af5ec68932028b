/*
 * Builder whose applyEntry calls copyOnWrite and then writes the Entry into the held ProtoEnvelope
 * instance through setConfig.
 */
package unnamed;

public final class EntryBinder extends BaseAction {
    // Not meant to be used; always fails.
    public EntryBinder() {
        super(null);
        throw null;
    }

    public final void applyEntry(Entry value) {
        copyOnWrite();
        ProtoEnvelope.setConfig((ProtoEnvelope) this.instance, value);
    }

    public EntryBinder(BaseMessage message) {
        super(message);
    }
}
