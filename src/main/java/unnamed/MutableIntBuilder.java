/*
 * Builds IntValueMessage values; setValue calls copyOnWrite before writing the int into the held
 * instance.
 */
package unnamed;

public final class MutableIntBuilder extends MessageBuilder {
    public MutableIntBuilder() {
        super(IntValueMessage.getDefaultInstance());
    }

    public final void setValue(int value) {
        copyOnWrite();
        IntValueMessage.setValue((IntValueMessage)instance,value);
    }

    public MutableIntBuilder(LiteMessage message) {
        super(message);
    }
}
