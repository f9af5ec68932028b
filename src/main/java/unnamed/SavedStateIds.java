/*
 * Holds one int id, assigned in a static block so that it is not inlined into the classes that use
 * it.
 */
package unnamed;

public final class SavedStateIds
{
    public static final int view_tree_saved_state_registry_owner;

    static
    {
        view_tree_saved_state_registry_owner = 2131364077;
    }
}
