/*
 * Decides whether a program opens in the short-drama player or goes back to the caller through
 * callback.onFallback. The decision uses the orientation passed in, or, when none is given, the
 * orientation fetched for the program.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

object ProgramPlayerLauncher {
    suspend fun launchProgramPlayer(
        programId: String?,
        orientation: GqlResourceOrientationType?,
        fragmentActivity: FragmentActivity?,
        context: Context?,
        callback: ProgramPlayerCallback
    ) {
        // Without an id there is nothing to open, so the caller falls back.
        if (programId == null) {
            callback.onFallback()
            return
        }

        // On the portrait path the callback is never called, even when startActivity throws and
        // the exception is swallowed.
        if (orientation == GqlResourceOrientationType.PORTRAIT) {
            val bundle: Bundle = BundleFactory.create("extra_program_id", programId)
            val intent = Intent()
            intent.setClass(fragmentActivity!!, ShortDramaPlayerActivity::class.java)
            intent.putExtras(bundle)
            try {
                fragmentActivity.startActivity(intent)
            } catch (ignored: Exception) {
            }
            return
        }

        // A known orientation other than portrait goes straight to the fallback, without any
        // fetch.
        if (orientation != null) {
            callback.onFallback()
            return
        }

        // orientation unknown: look it up before choosing the player
        val programTypeInfo = ProgramTypeFetcher.fetch(context!!, programId)
        // A fetch result that is null or not portrait ends in the fallback below.
        if (programTypeInfo != null && programTypeInfo.orientation == GqlResourceOrientationType.PORTRAIT) {
            val bundle: Bundle? = Bundle()
            bundle!!.putString("extra_program_id", programId)
            val intent = Intent()
            intent.setClass(fragmentActivity!!, ShortDramaPlayerActivity::class.java)
            intent.putExtras(bundle)
            try {
                fragmentActivity.startActivity(intent)
            } catch (ignored: Exception) {
            }
            return
        }

        callback.onFallback()
    }
}
