/*
 * Fixed set of four obstruction reasons, with OTHER as the catch-all value.
 */
package unnamed;

public enum AdObstructionReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
