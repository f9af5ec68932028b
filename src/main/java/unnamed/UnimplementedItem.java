/*
 * Every SourceItem method here throws NullPointerException through throw null, so an instance
 * cannot be queried or compared without failing.
 */
package unnamed;

public final class UnimplementedItem implements SourceItem
{
    @Override
    public final ValueKind getMetadata() {
        throw null;
    }
    
    @Override
    public final FieldType getStatus() {
        throw null;
    }
    
    @Override
    public final boolean isReady() {
        throw null;
    }
    
    @Override
    public final int compareTo(final Object o) {
        throw null;
    }
}
