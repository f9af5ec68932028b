/*
 * Enum of purchase broadcast actions, each tied to a number from 0 to 3 that getNumber exposes.
 */
package unnamed;

public enum PurchaseBroadcastAction implements NumberedEnum {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    private final int code;

    private PurchaseBroadcastAction(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        // Prints the code rather than the name; for example PURCHASES_UPDATED_ACTION becomes "1".
        return Integer.toString(code);
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
