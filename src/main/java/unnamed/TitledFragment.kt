package unnamed

import android.content.Context

/**
 * A page of the vertical drama bottom sheet that names itself: the sheet shows the title of the
 * page on top (VerticalDramaFragmentCallbacks).
 */
interface TitledFragment {
    fun getTitle(context: Context?): String?
}
