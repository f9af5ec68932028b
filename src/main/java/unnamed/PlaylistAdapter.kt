/*
 * This base adapter lists playlist items of three kinds (empty, hidden and visible), and
 * subclasses supply the view holders for each kind. Each submitted list is diffed with one shared
 * DiffCallback, which matches items by id and compares content in a kind-specific way. Card taps
 * reach the optional onAction callback through dispatchAction. Impression tracking keeps keys in
 * the adapter's own delegate, so markImpressed and isImpressed work on the same collection for the
 * adapter's lifetime.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl
import com.zentevia.asiaplay.commonlib.impression.CardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionAdapter
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem

abstract class PlaylistAdapter(
    val onAction: ((PlayListActionType, PlayListUIModel?) -> Unit)?,
    val fullWidth: Boolean
) : ListAdapter<PlaylistVideoItem, RecyclerView.ViewHolder>(callback),
    ICardImpressionAdapter {
    companion object {
        /**
         * Created in the companion, so every adapter of this type shares one callback instance.
         */
        val callback = DiffCallback()
    }

    /**
     * Holds the keys that markImpressed adds and isImpressed checks.
     */
    val impressionDelegate = CardImpressionDelegateImpl()

    // Stretches the item to full width; only items after the second keep their end margin
    fun adjustItemLayout(v: ViewGroup, position: Int) {
        // When fullWidth is false the view's layout params are left exactly as they were.
        if (fullWidth) {
            v.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val oldParams = (v.layoutParams as ViewGroup.MarginLayoutParams)
            // Positions 0 and 1 lose their end margin, while later positions keep it; for example,
            // with an end margin of 16, position 1 gets 0 and position 2 keeps 16.
            val newEndMargin = if (position <= 1) 0 else oldParams.marginEnd
            oldParams.setMargins(
                oldParams.marginStart,
                oldParams.topMargin,
                newEndMargin,
                oldParams.bottomMargin
            )
            // setMargins writes only the absolute left and right values, so the relative end
            // margin is set too to make it match newEndMargin.
            oldParams.marginEnd = newEndMargin
            // Assigning layoutParams back makes the view request a new layout with the changed
            // width and margin.
            v.layoutParams = oldParams
        }
    }

    fun dispatchAction(action: PlayListActionType, item: PlayListUIModel?) {
        // Does nothing when the adapter was built without a callback.
        onAction?.invoke(action, item)
    }

    final override fun markImpressed(trackingKey: String) {
        impressionDelegate.impressionKeys.add(trackingKey)
    }

    final override fun isImpressed(trackingKey: String): Boolean {
        return impressionDelegate.impressionKeys.contains(trackingKey)
    }

    inner class SimpleViewHolder(v: View) : RecyclerView.ViewHolder(v) {}

    abstract inner class BaseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    abstract class CardViewHolder(v: View) : CardImpressionViewHolder(v) {
        var playListModel: PlayListUIModel? = null
        val boundView: View = v
        final override var impressionKey: String? = null
        final override val impressionItemView: View = v
        final override var adapter: ICardImpressionAdapter? = null
    }

    /**
     * Codes are 0 for empty, 1 for hidden and 2 for visible items; subclasses must create holders
     * using these same values.
     */
    final override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PlaylistVideoItem.EmptyItem -> 0
            is PlaylistVideoItem.HiddenItem -> 1
            is PlaylistVideoItem.VisibleItem -> 2
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PlaylistVideoItem>() {
        override fun areContentsTheSame(oldItem: PlaylistVideoItem, newItem: PlaylistVideoItem): Boolean {
            // Items of different kinds never count as equal; empty items compare only their
            // message and hidden items only their playlist id.
            return when (oldItem) {
                is PlaylistVideoItem.EmptyItem ->
                    newItem is PlaylistVideoItem.EmptyItem && oldItem.message == newItem.message

                is PlaylistVideoItem.HiddenItem ->
                    newItem is PlaylistVideoItem.HiddenItem && oldItem.playList.id == newItem.playList.id

                is PlaylistVideoItem.VisibleItem -> {
                    // Each listed field must match; the first difference returns false.
                    if (newItem !is PlaylistVideoItem.VisibleItem) return false
                    val oldModel = oldItem.playList
                    val newModel = newItem.playList
                    if (oldModel.id != newModel.id) return false
                    if (oldModel.title != newModel.title) return false
                    if (oldModel.status != newModel.status) return false
                    if (oldModel.synopsis != newModel.synopsis) return false
                    if (oldModel.likedCount != newModel.likedCount) return false
                    if (oldModel.liked != newModel.liked) return false
                    if (oldModel.savedCount != newModel.savedCount) return false
                    if (oldModel.saved != newModel.saved) return false
                    if (oldModel.authorId != newModel.authorId) return false
                    if (oldModel.authorName != newModel.authorName) return false
                    if (oldModel.authorPhotoUrl != newModel.authorPhotoUrl) return false

                    val oldList = oldModel.programList
                    val newList = newModel.programList

                    // Two null lists are equal and a single null differs. Otherwise the lists must
                    // have the same size and the same program ids in the same order, so [a, b]
                    // against [b, a] counts as changed; fields of a program other than its id are
                    // not compared.
                    when {
                        oldList == null && newList == null -> true
                        oldList == null || newList == null -> false
                        oldList.size != newList.size -> false
                        else -> oldList.indices.all { oldList[it].id == newList[it].id }
                    }
                }
            }
        }

        override fun areItemsTheSame(oldItem: PlaylistVideoItem, newItem: PlaylistVideoItem): Boolean {
            // Identity is the item id alone, so areContentsTheSame is called only for pairs that
            // share an id.
            return oldItem.id == newItem.id
        }
    }
}
