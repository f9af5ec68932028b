/*
 * Zero-argument Kotlin function that returns the current user account id from RecordTool on each
 * call.
 */
package unnamed;

import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.jvm.functions.Function0;

public final class UserAccountIdProvider implements Function0 {

    @Override
    public final Object invoke() {
        return RecordTool.getUserAccountId();
    }
}
