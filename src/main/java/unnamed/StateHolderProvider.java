/*
 * Declares one accessor, getState, that returns an hl7.
 */
package unnamed;

public interface StateHolderProvider {
    hl7 getState();
}
