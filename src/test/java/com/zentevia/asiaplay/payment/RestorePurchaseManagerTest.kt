package com.zentevia.asiaplay.payment

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.AllOrderRestoreListener
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingConnectListener
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestorePurchaseManagerTest {

    /** The signed-in state lives in RecordTool's storage for the whole run; the other tests start signed out. */
    @After
    fun signOut() {
        RecordTool.removeKey(TokenKey.RefreshToken)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A signed-in user asks to restore purchases; the billing client answers that billing is
     * unavailable, so nothing is restored, the caller hears the failed connection, and the
     * one-restore-at-a-time gate opens again for the next request.
     */
    @Test
    fun restoreEndsWhenBillingIsUnavailable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        RecordTool.init(context)
        RecordTool.setRefreshToken("refresh-token-of-lin")

        val failures = mutableListOf<BillingResult?>()
        val restored = mutableListOf<Int>()
        val connect = object : BillingConnectListener {
            override fun onConnected(billingResult: BillingResult?) {}
            override fun onConnectFailed(billingResult: BillingResult?) {
                failures += billingResult
            }
        }
        val restore = object : AllOrderRestoreListener {
            override fun onRestoreSuccess(successRestoredOrders: ArrayList<GpBillingProductItem>, failRestoredOrders: ArrayList<GpBillingProductItem>) {
                restored += successRestoredOrders.size
            }

            override fun onRestoreFailure(
                successRestoredOrders: ArrayList<GpBillingProductItem>,
                failRestoredOrders: ArrayList<GpBillingProductItem>,
                apiErrorCodes: ArrayList<String>?
            ) {
                restored += successRestoredOrders.size
            }
        }

        assertEquals(
            RestorePurchaseManager.RequestProcessResult.LAUNCH,
            RestorePurchaseManager.restorePurchase(context, "account-1", connect, restore, true)
        )
        idleUntil { failures.isNotEmpty() }

        assertEquals(1, failures.size)
        assertNotEquals(BillingClient.BillingResponseCode.OK, failures[0]?.responseCode)
        assertTrue(restored.all { it == 0 })
        // The gate reopened: a second request starts a restore of its own instead of joining one.
        assertEquals(
            RestorePurchaseManager.RequestProcessResult.LAUNCH,
            RestorePurchaseManager.restorePurchase(context, "account-1", connect, restore, true)
        )
        idleUntil { failures.size == 2 }
        assertEquals(2, failures.size)
    }
}
