package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils

/**
 * Opens a screen that the current one cannot show itself. The one destination is the sign-in
 * flow: it opens over the activity with the given referral source and background, and the intent
 * (when one is given) is what the app opens once sign-in has finished.
 */
object ActivityLauncher {

    enum class Destination {
        LOGIN
    }

    /**
     * Nothing opens without an activity, or while the activity is finishing or destroyed.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(
        activity: FragmentActivity?,
        intent: Intent? = null,
        destination: Destination? = Destination.LOGIN,
        referralSource: String? = null,
        backgroundConfig: BackgroundConfig? = null
    ) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        when (destination ?: Destination.LOGIN) {
            Destination.LOGIN -> showAccountFlow(activity, referralSource, intent, backgroundConfig)
        }
    }

    /**
     * The sign-in flow is accountflow.ui.AccountFlowDialog, made by the activity's fragment
     * factory with the arguments its onCreate reads and shown under its class name, the tag its
     * other callers look it up by.
     */
    private fun showAccountFlow(
        activity: FragmentActivity,
        referralSource: String?,
        intent: Intent?,
        backgroundConfig: BackgroundConfig?
    ) {
        val manager = activity.supportFragmentManager
        val dialog = manager.fragmentFactory.instantiate(activity.classLoader, ACCOUNT_FLOW_DIALOG) as DialogFragment
        dialog.arguments = bundleOf(
            "backgroundConfig" to backgroundConfig,
            "referralSource" to referralSource,
            "extra_pending_intent" to intent,
            "deviceKickOut" to false
        )
        dialog.show(manager, ACCOUNT_FLOW_DIALOG)
    }

    private const val ACCOUNT_FLOW_DIALOG = "com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog"

    @JvmStatic
    fun launch(activity: FragmentActivity?, destination: Destination?, backgroundConfig: BackgroundConfig?) {
        launch(activity, null, destination, null, backgroundConfig)
    }

    @JvmStatic
    @JvmOverloads
    fun launchLogin(
        activity: FragmentActivity?,
        referralSource: String? = null,
        backgroundConfig: BackgroundConfig? = null
    ) {
        launch(activity, null, Destination.LOGIN, referralSource, backgroundConfig)
    }
}
