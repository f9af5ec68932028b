package unnamed;

/**
 * Why the player page asks for a play token. ENSURE: a token is needed to start the program; on
 * a device-limit refusal the page offers to try again.
 */
public enum PlayTokenRequestType {
    ENSURE
}
