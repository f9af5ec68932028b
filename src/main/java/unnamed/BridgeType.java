/*
 * Enum of three bridge kinds whose toString returns a fixed lowercase label instead of the
 * constant name.
 */
package unnamed;

public enum BridgeType {
    NATIVE("native"), JAVASCRIPT("javascript"), NONE("none");

    private final String label;

    private BridgeType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
