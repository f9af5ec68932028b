package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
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
            Destination.LOGIN -> AccountFlowDialog.show(activity, backgroundConfig, referralSource, intent)
        }
    }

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
