/*
 * Builder for a ConsentStatusMessage that starts from the default instance unless a message is
 * passed in; each setter first calls the base class's c() and then writes one field of the message
 * held in w.
 */
package unnamed;

public final class ConsentStatusBuilder extends moa {
    public ConsentStatusBuilder() {
        super(ConsentStatusMessage.getDefaultInstance());
    }

    public final void finishStep() {
        c();
        ConsentStatusMessage.setFirstField((ConsentStatusMessage) this.w);
    }

    public final void setMode(int i) {
        c();
        ConsentStatusMessage.setSecondField((ConsentStatusMessage) this.w, i);
    }

    public final void setLevel(int i) {
        c();
        ConsentStatusMessage.setThirdField((ConsentStatusMessage) this.w, i);
    }

    public ConsentStatusBuilder(roa message) {
        super(message);
    }
}
