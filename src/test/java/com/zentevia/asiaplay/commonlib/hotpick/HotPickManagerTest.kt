package com.zentevia.asiaplay.commonlib.hotpick

import com.zentevia.asiaplay.commonlib.hotpick.abtest.ABTestGroup
import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity
import com.zentevia.asiaplay.commonlib.hotpick.selector.BehaviorDataProvider
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker
import com.zentevia.asiaplay.hotpick.provider.DefaultUserIdentityProvider
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The hot pick a guest gets from the strategies the backend's config package serves: the guest id's
 * last character puts it in group B, where the item-page strategy applies only once the session has
 * reached the item pages that strategy asks for; until then the default hot picks come.
 */
@RunWith(RobolectricTestRunner::class)
class HotPickManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** No viewing history yet, and every curation the backend names has titles. */
    private val freshViewer = object : BehaviorDataProvider {
        override suspend fun getRecommendedBehaviorTransferCount() = 0
        override suspend fun getDiscoverBehaviorTransferCount() = 0
        override suspend fun getRecommendedTransferLimit() = 20
        override suspend fun getDiscoverTransferLimit() = 20
        override suspend fun hasContentForCuration(backendId: String) = true
        override suspend fun getVideoLimit() = 0
    }

    @Test
    fun theItemPageStrategyAppliesOnceTheSessionHasReachedItsItemPages() {
        val manager = HotPickManager.create(freshViewer, DefaultUserIdentityProvider())

        val before = MainLooperWait.await { manager.selectHotPick(UserIdentity.GUEST.name, "guest-00f", null) }
        assertEquals(ABTestGroup.GROUP_B, manager.getCurrentABTestGroup())
        assertEquals("HOT_PICKS", before.curationId)

        manager.reset()
        SessionBehaviorTracker.getInstance().onItemPageVisited()
        SessionBehaviorTracker.getInstance().onItemPageVisited()
        val after = MainLooperWait.await { manager.selectHotPick(UserIdentity.GUEST.name, "guest-00f", null) }
        // The recommended pick needs a viewing history, so the strategy's other argument is chosen.
        assertEquals("scenario_intoItemPage", after.strategyId)
        assertEquals("NEW_ARRIVAL_ALLBRAND", after.curationId)
        assertEquals("hp_personalized\$exp_1", manager.getCurrentExperimentValue())
    }
}
