/*
 * Two integer string resource ids for the player's fast-forward and rewind amount descriptions.
 */
package unnamed;

public final class PlayerStringIds {

    public static final int exo_controls_fastforward_by_amount_description = 2131820544;

    public static final int exo_controls_rewind_by_amount_description = 2131820545;
}
