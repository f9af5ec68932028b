/*
 * On a successful user info lookup, fetches the current orders with handlers built from that info
 * and then sets the manager's state to true; a failed lookup does nothing.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.HamiUserInfo;

public final class UserInfoCallback implements HamiAuthClient.UserInfoCallback {
    public final HamiPassManager viewModel;

    public UserInfoCallback(HamiPassManager hamiPassManager) {
        this.viewModel = hamiPassManager;
    }

    @Override
    public final void onSuccess(HamiUserInfo hamiUserInfo) {
        // Both the benefit checker and the updater get the same user info along with true.
        PaymentOrderRepository.INSTANCE.getCurrentOrders2(this.viewModel.appContext, null, new HamiPassBenefitChecker(this.viewModel, true, hamiUserInfo), new NoOpErrorHandler(), new HamiUserInfoUpdater(this.viewModel, true, hamiUserInfo));
        this.viewModel.updateState(Boolean.TRUE);
    }

    @Override
    public final void onFailure() {
    }
}
