/*
 * Abstract SlotOwner base on ServiceStub(null, 0), with DEFAULT_KIND 0.
 */
package unnamed;

public abstract class BaseSlotOwner extends ServiceStub implements SlotOwner {

    protected BaseSlotOwner() {
        super(null, 0);
    }

    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
    }
}
