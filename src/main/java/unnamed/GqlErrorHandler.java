/*
 * Takes a throwable and a GraphQL error object, casts both, and returns Unit without acting on
 * either.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GqlErrorHandler implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        GqlBaseErrors gqlBaseErrors = (GqlBaseErrors) obj2;
        return Unit.INSTANCE;
    }
}
