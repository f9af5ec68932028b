/*
 * Unchecked Error carrying a message and a cause, both passed unchanged to the Error constructor.
 */
package unnamed;

public final class WrappedError extends Error {
   public WrappedError(String message, Throwable cause) {
      super(message, cause);
   }
}
