/*
 * Receives a request's outcome: typed data on success, or a Throwable together with GqlBaseErrors
 * on failure.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public interface GqlRequestCallback<T> {

    void onSuccess(T data);

    void onError(Throwable throwable, GqlBaseErrors errors);
}
