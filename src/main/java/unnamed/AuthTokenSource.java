/*
 * Contract to sign out, report an account id, and request a token asynchronously.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface AuthTokenSource {
    void signOut();

    String getAccountId();

    Task<String> requestToken();
}
