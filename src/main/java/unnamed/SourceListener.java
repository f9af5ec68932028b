/*
 * Listener for ValueSource objects that keeps a reference to its SourceOwner.
 */
package unnamed;

public final class SourceListener implements ValueSource.Listener<ValueSource<Object>>
{
    public final SourceOwner owner;
    
    public SourceListener(final SourceOwner owner) {
        this.owner = owner;
    }
}
