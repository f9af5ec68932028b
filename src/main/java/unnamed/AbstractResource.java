/*
 * Deprecated abstract vf7 implementation whose subclasses must report whether they are recycled.
 */
package unnamed;

@Deprecated
public abstract class AbstractResource<ResourceT> implements vf7<ResourceT> {
   public abstract boolean isRecycled();
}
