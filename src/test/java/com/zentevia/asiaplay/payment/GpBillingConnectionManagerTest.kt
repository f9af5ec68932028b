/*
 * Checks that GpBillingConnectionManager, asked to buy a price plan for an order, stops at the
 * connection when billing cannot connect. The listeners count connect failures and note whether a
 * purchase flow was launched. The test then polls the main looper until a failure arrives and the
 * manager has dropped its client.
 */
package com.zentevia.asiaplay.payment

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GpBillingConnectionManagerTest {

    /** Play is not on this host: the purchase of an order stops at the connection, and nothing is bought. */
    @Test
    fun purchaseStopsWhenBillingIsUnavailable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failures = mutableListOf<BillingResult?>()
        var flowLaunched = false
        val manager = GpBillingConnectionManager()
        manager.purchaseDetailByOrder(activity, "user-1", GqlPricePlan(id = "plan.monthly"), "order-1",
            object : GpBillingConnectionManager.BillingConnectListener {
                override fun onConnected(billingResult: BillingResult?) {}
                override fun onConnectFailed(billingResult: BillingResult?) {
                    failures += billingResult
                }
            },
            object : GpBillingConnectionManager.SkuListQueryListener {
                override fun onFlowLaunched(billingResult: BillingResult?) {
                    flowLaunched = true
                }
                override fun onFlowFailed(billingResult: BillingResult?) {}
            },
            PurchasesUpdatedListener { _, _ -> })

        // Runs at most 200 rounds of idling the main looper and sleeping 10 ms, so the wait lasts
        // about two seconds plus idle time. It stops early once a failure is recorded and
        // billingClient has been cleared.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (failures.isNotEmpty() && manager.billingClient == null) break
            Thread.sleep(10)
        }

        // Exactly one connect failure is heard during the wait, and its response code is anything
        // but OK.
        assertEquals(1, failures.size)
        assertNotEquals(BillingClient.BillingResponseCode.OK, failures[0]?.responseCode)
        assertFalse(flowLaunched)
        assertNull(manager.billingClient)
        // The manager has also left the shared activeManagers collection after the failed
        // connection.
        assertTrue(manager !in GpBillingConnectionManager.activeManagers)
    }
}
