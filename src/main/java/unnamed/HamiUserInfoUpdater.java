/*
 * Deferred action that captures a pass manager, a flag and a user info. Invoking it asks the
 * manager to show its first-time dialog with those two values and then returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import kotlin.Unit;

public final class HamiUserInfoUpdater implements Supplier {
    public final HamiPassManager repository;
    public final boolean flag;
    public final HamiUserInfo userInfo;

    public HamiUserInfoUpdater(HamiPassManager hamiPassManager, boolean z, HamiUserInfo hamiUserInfo) {
        this.repository = hamiPassManager;
        this.flag = z;
        this.userInfo = hamiUserInfo;
    }

    @Override
    public final Object invoke() {
        boolean z = this.flag;
        HamiUserInfo hamiUserInfo = this.userInfo;
        this.repository.showFirstTimeDialog(z, hamiUserInfo);
        return Unit.INSTANCE;
    }
}
