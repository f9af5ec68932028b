package unnamed

import android.view.Window
import android.view.WindowManager
import com.zentevia.asiaplay.utils.ScreenUtils

/** Window set-up for the live player page. */
object WindowUtils {
    /**
     * The player's window as the on-demand player prepares its own: its content is kept out of
     * screenshots and off non-secure displays (FLAG_SECURE), and it is laid out into the short
     * edges of a display cutout.
     */
    @JvmStatic
    fun prepareWindow(window: Window?) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            ScreenUtils.setShortEdgesEnabled(window)
        }
    }
}
