/*
 * Checks whether the identity-credential service can be used. The constructor builds a
 * CredentialClient and gets the process-wide CredentialStore. checkAvailability sends one remote
 * call through that client and maps its outcome with AvailabilityContinuation on
 * RegistryHolder.EXECUTOR. When the client's availability check fails, no call is sent and the
 * task fails at once with an ApiException of status 17.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class CredentialAvailabilityChecker {
    public final CredentialClient client;
    public final CredentialStore store;

    public CredentialAvailabilityChecker(Context context) {
        com.google.android.gms.common.b availability = com.google.android.gms.common.b.b_3;
        this.client = new CredentialClient(context, availability);
        CredentialStore instance;
        // The class lock guards lazy creation, so concurrent constructors share one store, and
        // that store is built from the application context rather than the given one.
        synchronized (CredentialStore.class) {
            if (CredentialStore.instance == null) {
                CredentialStore.instance = new CredentialStore(context.getApplicationContext());
            }
            instance = CredentialStore.instance;
        }
        this.store = instance;
    }

    public final Task<AvailabilityResult> checkAvailability() {
        CredentialClient client = this.client;

        TaskImpl task;
        // Only a zero result from c sends the remote call; any other result goes to the failed
        // task below.
        if (client.availability.c(client.context, 212800000) == 0) {
            ApiCallSpec.Builder builder = ApiCallSpec.builder();
            builder.features = new Feature[]{CredentialFeatures.REQUIRED};
            builder.call = new AvailabilityCall(client);
            builder.autoResolveMissingFeatures = false;
            builder.methodKey = 27601;
            task = client.execute(0, builder.build());
        } else {
            task = Tasks.forException(new ApiException(new Status(17, null, null, null)));
        }
        AvailabilityContinuation continuation = new AvailabilityContinuation(this);
        // getClass throws NullPointerException when task is null, before any continuation is
        // attached.
        task.getClass();
        return task.continueWith(RegistryHolder.EXECUTOR, continuation);
    }
}
