package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.MyProfileCacheStore

/** Refreshes the cached user rights and passes the profile data on. */
private class UserRightsRefreshCoroutine(
    private val context: Context
) {
    /**
     * Stores a successful payload into [MyProfileCacheStore.userRightsCache],
     * posts a [LoginStateEvent] when the rights or exclude tags changed, and
     * hands the cached profile data to [AppLifecycleDispatcher].
     */
    suspend fun run() {
        val result = PaymentOrderRepository.runPaymentCall(context)
        // Results that are not successes leave the cache untouched.
        if (result is ApiResult.SuccessResult<*>) {
            val cached = MyProfileCacheStore.userRightsCache.get()
            val updated = result.data as UserRightOutput?
            val shouldPostEvent = if (cached == updated) {
                false
            } else {
                // An event is posted when exactly one side is null, or when rights or exclude tags
                // differ as sets. Order and duplicates are ignored, so [a, b] and [b, a] post
                // nothing.
                !(cached != null && updated != null &&
                    cached.rights?.toSet() == updated.rights?.toSet() &&
                    cached.excludeTags?.toSet() == updated.excludeTags?.toSet())
            }
            if (shouldPostEvent) {
                MyProfileCacheStore.eventBus.post(LoginStateEvent())
            }
            MyProfileCacheStore.updateUserRights(updated)
            AppLifecycleDispatcher.getInstance().onProfileDataUpdated(
                context,
                MyProfileCacheStore.meCache.get(),
                MyProfileCacheStore.getUserRights()
            )
        }
    }
}
