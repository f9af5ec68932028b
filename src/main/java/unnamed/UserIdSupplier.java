/*
 * Function0 whose result depends on kind: 0 yields new ValueFactory().create(), and any other
 * value returns RecordTool.getUserAccountId(). invoke only delegates to b.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.jvm.functions.Function0;

public final class UserIdSupplier implements Function0
{
    public final int kind;

    public UserIdSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        switch (kind) {
            case 0:
                return new ValueFactory().create();
            default:
                int state = MainActivity.state;
                return RecordTool.getUserAccountId();
        }
    }
}
