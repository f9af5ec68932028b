/*
 * Holds one integer resource id constant for the view tree lifecycle owner.
 */
package unnamed;

public final class LifecycleOwnerIds {

    public static final int view_tree_lifecycle_owner = 2131364075;
}
