package unnamed

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity

/**
 * Work the live player page posts to its sticker picker, to run once the picker is laid out; kind
 * picks it. 1: the picker is placed shown or hidden as the page view model holds it.
 */
class StickerLayoutRunnable(private val activity: LiveTVPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.showStickerContainer(activity.playerViewModel.isStickerViewVisible(), false)
        }
    }
}
