/*
 * Declares a callback with a no-argument onStart and an onResult taking a session and a result.
 */
package unnamed;

public interface SessionCallback {
    void onResult(co4 session, wn4 result);

    void onStart();
}
