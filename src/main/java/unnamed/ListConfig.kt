/*
 * Groups what a playlist list needs: view type, span count, layout manager, spacing, item
 * decoration and title. The nested SaveState enum distinguishes created playlists from saved ones.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllLayoutManager

interface ListConfig {
    fun getViewType(): Int
    fun getSpanCount(): Int
    fun createLayoutManager(listSize: Int, ctx: Context): SocialPlaylistSeeAllLayoutManager
    fun getSpacing(ctx: Context): SpacingGridItemDecoration.DecorationSpacing
    fun createItemDecoration(factory: ItemDecorationFactory): RecyclerView.f<*>
    fun getTitle(ctx: Context): String

    enum class SaveState {
        CREATED,
        SAVED,
    }
}
