/*
 * Each of the three SchemaInfo methods runs throw null, which raises NullPointerException, so none
 * of them returns a value.
 */
package unnamed;

public final class UnimplementedStub implements SchemaInfo {
    @Override
    public final int getKind() {
        throw null;
    }

    @Override
    public final SchemaMessage getInstance() {
        throw null;
    }

    @Override
    public final boolean isFlagged() {
        throw null;
    }
}
