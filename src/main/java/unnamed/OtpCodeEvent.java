/*
 * Holds one mutable string value, which is null until a caller sets it.
 */
package unnamed;

public final class OtpCodeEvent {
    public String value;
}
