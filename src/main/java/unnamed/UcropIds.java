/*
 * Holds one menu resource id as a constant, assigned in a static initializer.
 */
package unnamed;

public final class UcropIds {
    public static final int ucrop_menu_activity;

    static {
        ucrop_menu_activity = 2131689473;
    }
}
