/*
 * Runnable that picks one of three jobs by kind. Kind 0 tells a dismiss listener that its dialog
 * closed. Kind 1 sets D to false and calls d with a Uri. Any other kind reports Hot Picks card
 * impressions for the carousel. In that case, first holds entries that each map one view to its
 * position. Reported cards are remembered in the carousel's trackedImpressions set, so the same
 * card is not reported again.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.model.home.FeatureTopModel

class HotPicksImpressionTask(
    val first: Any,
    val kind: Int,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (second as BaseDialogFragment.DismissListener).onDialogDismissed(
                    first as BaseDialogFragment
                )
                return
            }

            1 -> {
                val displayRequest = first as androidx.media3.exoplayer.hls.playlist.a.b
                displayRequest.D = false
                displayRequest.d(second as Uri)
                return
            }

            else -> {
                val impressions = first as ArrayList<*>
                val carousel = second as HotPickCarousel
                val trackedImpressions = carousel.trackedImpressions
                for (entry in impressions) {
                    @Suppress("UNCHECKED_CAST")
                    val positionsByView = entry as HashMap<View?, Int?>
                    // Only the first key of each entry's map is used.
                    val view = positionsByView.keys.iterator().next()
                    // Views no longer attached to the window are skipped without being reported.
                    if (view != null && !view.isAttachedToWindow) {
                        continue
                    }
                    val model = view?.getTag(R.id.tag_data) as FeatureTopModel
                    val position = positionsByView[view] ?: continue
                    // Each card is reported only once per position
                    if (trackedImpressions.contains("${position}_${model.id}")) {
                        continue
                    }
                    // When a card is off screen, the loop stops, so the entries after it wait for
                    // a later run.
                    if (!carousel.isOnScreen(view)) {
                        break
                    }
                    if (carousel.isMostlyVisible(view)) {
                        val event = ImpressionEventBuilder()
                        event.setTitle(model.title ?: "")
                        event.setId(model.id)
                        event.setPosition(position)
                        event.setSectionNames(ListFactory.of("HOT_PICKS"))
                        event.setGenres(TagInfoUtils.toGenresString(model.genres))
                        var tagTypes = ""
                        val tagInfo = model.tagInfo
                        if (tagInfo != null) {
                            tagTypes = TagInfoUtils.getTagTypesString(tagInfo)
                        }
                        event.setTagTypes(tagTypes)
                        val curation3 = model.curation3
                        if (curation3 != null) {
                            event.params.putString("curation_3", curation3)
                        }
                        event.send(carousel.context, "Card_Impression")
                        // The key is recorded only after the event is sent, so cards that are not
                        // mostly visible can be reported on a later pass.
                        trackedImpressions.add("${position}_${model.id}")
                    }
                }
                return
            }
        }

    }
}
