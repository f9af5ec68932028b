/*
 * Decides whether to show the welcome dialog and then hides the landing page. A run first caches
 * Play services availability and stops until a territory code is recorded. It then marks the
 * activity as launching and cancels handler callbacks posted with activity.lock. WelcomeDialog is
 * shown only for a supported territory, a launch from home, a logged-out user and no pending flag,
 * and only while no region, offline, welcome or account-flow screen is up.
 */
package unnamed

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.WelcomeDialog
import com.zentevia.asiaplay.helper.TerritoryHelper
import com.zentevia.asiaplay.tool.CommonUtils
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

class WelcomeDialogTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        val handler: Handler = activity.handler
        var showWelcome = false
        // Until isLaunching is set, each run waits for a territory code; once it is set, later
        // runs skip both the availability probe and this wait.
        if (!activity.isLaunching) {
            if (activity.cachedFlag == null) {
                try {
                    // Availability is checked only once, and any exception counts as
                    // unavailable.
                    activity.cachedFlag = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        activity,
                        GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                    ) == ConnectionResult.SUCCESS
                } catch (ex: Exception) {
                    activity.cachedFlag = false
                }
            }
            // Returning here leaves isLaunching and pendingFlag unchanged and skips hiding the
            // landing page, so a later run repeats the check.
            if (TextUtils.isEmpty(RecordTool.getTerritoryIsoCode())) return
        }
        activity.isLaunching = true

        // Drops every pending callback and message whose token is activity.lock.
        handler.removeCallbacksAndMessages(activity.lock)
        if (activity.shouldRefresh) {
            val isRegionEligibleForLogin: Boolean = TerritoryHelper.isSupportedTerritory(RecordTool.getTerritoryIsoCode())
            // Each run that gets past the territory check sets pendingFlag at the end, which
            // blocks this branch on later runs while the flag stays true.
            if (isRegionEligibleForLogin && CommonUtils.isEnterFromHome(activity.intent) && !LoginTool.isLogin && !activity.pendingFlag) {
                val manager = activity.supportFragmentManager

                var unavailableRegionDialog: Fragment? = null
                if (manager != null) {
                    // The dialog may be registered under its class name or under the plain tag, so
                    // both are tried; a null manager counts as not shown.
                    unavailableRegionDialog =
                        manager.findFragmentByTag(UnavailableRegionDialog::class.java.name)
                        ?: manager.findFragmentByTag("UnavailableRegionDialog")
                }

                val isUnavailableRegionShown: Boolean =
                    unavailableRegionDialog?.isAdded == true

                val offlineCover: View? = activity.findViewById(R.id.offline_cover)
                // A missing offline_cover view counts as offline mode not shown.
                val isOfflineModeShown: Boolean = (offlineCover != null) && (offlineCover.visibility == View.VISIBLE)


                if (!isUnavailableRegionShown && !isOfflineModeShown) {
                    val fm: FragmentManager? = activity.supportFragmentManager
                    if (fm != null) {
                        val fragmentWelcome: Fragment? = fm.findFragmentByTag(WelcomeDialog::class.java.name)
                        if (fragmentWelcome == null) {
                            val accountFlow = fm.findFragmentByTag(AccountFlowDialog::class.java.name) as DialogFragment?
                            val isAccountFlowPresent = accountFlow != null && accountFlow.isAdded


                            if (!isAccountFlowPresent) {
                                var dialog: BaseDialogFragment? = null
                                try {
                                    // Reflective creation failures are only printed, which leaves
                                    // dialog null so nothing is shown.
                                    dialog = WelcomeDialog::class.java.newInstance()
                                } catch (e: InstantiationException) {
                                    e.printStackTrace()
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                }

                                if (dialog != null) {
                                    dialog.showWithTag(activity, WelcomeDialog::class.java.name)
                                }
                            }

                            // Set whenever no WelcomeDialog was found, even when the account flow
                            // dialog prevented showing one, so the landing page is then hidden
                            // after the delay.
                            showWelcome = true
                        }
                    }
                }
            }
        }

        // Handle pending flag and subsequent actions
        activity.pendingFlag = true

        // On the welcome path the landing page is hidden 200 ms later, behind the dialog.
        if (showWelcome) {
            handler.postDelayed({ activity.hideLandingPage() }, 200)
        } else {
            activity.hideLandingPage()
        }

    }
}
