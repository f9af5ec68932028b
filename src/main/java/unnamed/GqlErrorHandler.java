package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class GqlErrorHandler implements Function22 {
    @Override // unnamed.Function22
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        GqlBaseErrors gqlBaseErrors = (GqlBaseErrors) obj2;
        int logLevel = CPLog.LOG_LEVEL;
        return Unit.a;
    }
}
