/*
 * Four request outcomes, each with a fixed int code from 0 to 3 that getCode returns.
 */
package unnamed;

public enum RequestStatus {
  UNKNOWN(0),

  SUCCESS(1),

  FAILURE(2),

  BACKOFF(3);

    private final int code;

  RequestStatus(final int code) {
      this.code = code;
  }

    public final int getCode() {
        return code;
    }
}
