/*
 * Fixed integer resource identifiers for in-app message layouts: four top-level layouts and three
 * inner variants covering card orientations and portrait modal.
 */
package unnamed;

public final class InAppMessageLayoutIds {
    public static final int banner   = 0x7f0d0025;
    public static final int card     = 0x7f0d0028;
    public static final int image    = 0x7f0d00c2;
    public static final int modal    = 0x7f0d017b;

    public static final int card_landscape_inner = 0x7f0d0030;
    public static final int card_portrait_inner  = 0x7f0d0034;
    public static final int modal_portrait_inner = 0x7f0d017c;
}
