/*
 * Every AdapterBinding method here throws NullPointerException through throw null instead of
 * returning a value.
 */
package unnamed;

public final class UnimplementedResult implements AdapterBinding
{
    @Override
    public final int getKind() {
        throw null;
    }
    
    @Override
    public final boolean isEnabled() {
        throw null;
    }
    
    @Override
    public final BoundItem getItem() {
        throw null;
    }
}
