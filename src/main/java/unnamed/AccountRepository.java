/*
 * Runs account API calls as suspending calls on the IO dispatcher, creating the API service once
 * per repository and reusing it for login and getMe.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AccountRepository {
    public final Context context;
    public final AccountApiService service;
    public final z81 dispatcher;

    public AccountRepository(Context context) {
        // The service comes from the shared generator and the dispatcher is fixed to IO, so
        // callers only supply the context.
        Object obj = ServiceGenerator.createService(AccountApiService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "createService(...)");
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.context = context;
        this.service = (AccountApiService) obj;
        this.dispatcher = dispatcher;
    }

    /**
     * Suspends the caller while LoginCoroutine runs on the stored dispatcher with this repository
     * and both strings, and the result comes back through the continuation.
     */
    public final Object login(String str, String str2, l71 continuation3) {
        return BuildersKt.withContext(this.dispatcher, new LoginCoroutine(this, str, str2, null), continuation3);
    }

    public final Object getMe(l71 continuation3) {
        return BuildersKt.withContext(this.dispatcher, new GetMeCoroutine(2, null), continuation3);
    }
}
