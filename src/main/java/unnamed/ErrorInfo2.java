/*
 * Describes an error by its numeric code, message and name.
 */
package unnamed;

public interface ErrorInfo2 {
    int getErrorCode();

    String getMessage();

    String name();
}
