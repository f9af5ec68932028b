/*
 * A Supplier whose result depends on kind. Kind 0 returns a new UserStoredOrderDao_Impl bound to
 * the given database. Any other kind reports a PRICE_PLANS_EMPTY error through
 * CpPayPaymentPlanState.emitError and returns Unit. Each get with kind 0 builds a separate DAO
 * instance.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase_Impl;
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import kotlin.Unit;

public final class ProviderAction implements Supplier
{
    public final int kind;
    public final Object target;
    
    public ProviderAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                CpPayPaymentPlanState.emitError((CpPayPaymentPlanState)target, "PRICE_PLANS_EMPTY", null, null, 6);
                return Unit.INSTANCE;
            }
            case 0: {
                final CommonLibRoomDatabase_Impl commonLibRoomDatabase_Impl = (CommonLibRoomDatabase_Impl)target;
                final int version = CommonLibRoomDatabase_Impl.VERSION;
                return new UserStoredOrderDao_Impl(commonLibRoomDatabase_Impl);
            }
        }
    }
}
