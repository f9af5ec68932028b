/*
 * matches tests a flow, and resolve returns that flow's SlotContinuation array.
 */
package unnamed;

public abstract class LookupSource<F> {
    public abstract boolean matches(AbstractSlotSharedFlow abstractSlotSharedFlow);

    public abstract SlotContinuation[] resolve(AbstractSlotSharedFlow abstractSlotSharedFlow);
}
