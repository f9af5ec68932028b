package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.zentevia.asiaplay.R

/**
 * Base class for thematic widgets built from a [WidgetSection].
 */
abstract class PlaylistWidgetBase(val section: WidgetSection) {
    /** Root view of this widget, or null. */
    abstract fun getView(): View?

    /** Whether this widget has nothing to display. */
    abstract val isEmpty: Boolean
    var position = 0
    var initialized = false

    abstract fun load(context: Context)

    abstract fun bind(context: Context)

    abstract fun release(context: Context)

    abstract fun detach(context: Context)

    /**
     * Sets the root view's top and bottom margins from the section, in units of the
     * vertical thematic widget margin.
     */
    fun applyMargins(context: Context) {
        val style = ThematicUtils.style
        val resources = context.resources
        val dpMarginV = resources.getDimensionPixelSize(R.dimen.thematic_widgets_margin_1_scale_vertical)
        val view = getView() ?: return
        // Throws ClassCastException unless the view's layout params are
        // LinearLayoutCompat.LayoutParams.
        val layoutParams = view.layoutParams as LinearLayoutCompat.LayoutParams
        val paging = section.paging
        // Null paging gives zero margins, e.g. page 2 with a 12px unit gives a 24px top margin.
        layoutParams.topMargin = (paging?.page ?: 0) * dpMarginV
        layoutParams.bottomMargin = (paging?.pageSize ?: 0) * dpMarginV
        // Reassigned so the view requests a new layout with the changed margins.
        view.layoutParams = layoutParams
    }
}
