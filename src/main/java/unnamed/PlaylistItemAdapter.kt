/*
 * Turns playlist items into two kinds of grid cards: hidden playlists, which show a status message
 * and a delete action, and visible ones, which show title, creator, poster, description, like
 * count and action buttons. onCreateViewHolder picks the card by view type and passes its root and
 * the grid's span count to adjustItemLayout, and onBindViewHolder casts the item at that position
 * to the matching PlaylistVideoItem subtype. Every click on either card reaches
 * invokeOnItemSelectedListener as a PlayListActionType paired with its playlist.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.view.CPTextView
import com.google.android.material.imageview.ShapeableImageView
import unnamed.SocialProfileViewModel.PlayListActionType
import java.util.LinkedHashMap

class PlaylistItemAdapter(
    onItemSelected: Function2<PlayListActionType, PlayListUIModel, kotlin.Unit>? = null,
    isEditable: Boolean = false,
    val loadImpressionCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack? = null
) : PlaylistAdapter(onItemSelected, isEditable) {

    /**
     * Every VisibleItemViewHolder this adapter creates gets this same map by reference, and
     * submitList empties it before the parent adapter receives the new list.
     */
    val itemStateCache = LinkedHashMap<Int, Any?>()
    override fun submitList(list: List<PlaylistVideoItem>?) {
        itemStateCache.clear()
        super.submitList(list)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Falls back to one column when the layout manager is not a GridLayoutManager, and the
        // cast to RecyclerView throws if the parent is any other ViewGroup.
        val spanCount = ((parent as RecyclerView).layoutManager as? GridLayoutManager)?.spanCount ?: 1
        return when (viewType) {
            1 -> {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_saved_hidden_video_card, parent, false)
                // Id of the first required child that is missing, for the error message
                var missingId = R.id.saved_hidden_video_card_delete_button
                val deleteButton = ViewBindings.findChildViewById<CPTextView>(convertView, R.id.saved_hidden_video_card_delete_button)
                if (deleteButton != null) {
                    // missingId moves ahead before each lookup, so a layout that has the delete
                    // button but no message reports saved_hidden_video_card_message.
                    missingId = R.id.saved_hidden_video_card_message
                    val message = ViewBindings.findChildViewById<CPTextView>(convertView, R.id.saved_hidden_video_card_message)
                    if (message != null) {
                        missingId = R.id.saved_video_card_gradient
                        // The gradient is only checked for presence and is not passed into
                        // HiddenItemBinding.
                        if (ViewBindings.findChildViewById<ShapeableImageView>(convertView, R.id.saved_video_card_gradient) != null) {
                            val root = convertView as ConstraintLayout
                            val binding = HiddenItemBinding(root, deleteButton, message)
                            adjustItemLayout(root, spanCount)
                            return HiddenItemViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the three lookups returned null, and the id is turned
                // into its full resource name for the error text.
                val resourceName = convertView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemPlaylistRecommendVideoBinding.inflate(inflater, parent)
                adjustItemLayout(binding.root, spanCount)
                // Visible cards receive the adapter's listener, the shared itemStateCache and the
                // optional impression callback, so their clicks route back through this adapter.
                VisibleItemViewHolder(binding, this::invokeOnItemSelectedListener, itemStateCache, loadImpressionCallback)
            }
            else -> throw ClassCastException("Unknown or Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class decides the item cast: a hidden holder expects a HiddenItem and a
        // visible holder expects a VisibleItem at the same position, and any other pairing throws
        // ClassCastException.
        if (holder is HiddenItemViewHolder) {
            val item = getItem(position) as PlaylistVideoItem.HiddenItem
            val playlist = item.playList
            val context = holder.itemView.context
            (holder.binding.saveHiddenItemDescription as CPTextView).text = when(playlist.status) {
                // Only DELETED and UNPUBLISHED produce a message, and every other status sets
                // empty text.
                ResourceStatus.DELETED -> context.getString(R.string.playlist_removed_playlist)
                ResourceStatus.UNPUBLISHED -> context.getString(R.string.playlist_private_playlist)
                else -> ""
            }
            (holder.binding.deleteButton as CPTextView).setOnThrottleClickListener {
                // The listener is replaced on every bind, so a recycled card deletes the playlist
                // it currently shows.
                this@PlaylistItemAdapter.invokeOnItemSelectedListener(PlayListActionType.DELETE, playlist)
            }
        } else if (holder is VisibleItemViewHolder) {
            val playlist = (getItem(position) as PlaylistVideoItem.VisibleItem).playList
            holder.bind(playlist)
            (holder as ICardImpressionViewHolder).setImpressionKey(playlist.id)
        }
    }

    /**
     * Holds the binding that was built by hand, so onBindViewHolder can reach its message and
     * delete button.
     */
    inner class HiddenItemViewHolder(val binding: HiddenItemBinding) : PlaylistAdapter.BaseViewHolder(binding.root as ConstraintLayout)

    /**
     * Every click handler is set again in bind and captures that bind's playlist, so a recycled
     * holder reports the playlist it currently shows.
     */
    class VisibleItemViewHolder(
        val binding: ItemPlaylistRecommendVideoBinding,
        val callback: (PlayListActionType, PlayListUIModel) -> kotlin.Unit,
        val itemStateCache: MutableMap<Int, Any?>,
        val impressionCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack?,
    ) : PlaylistAdapter.CardViewHolder(binding.root) {

        val impressionImageView: ImageView = binding.poster

        init {
            binding.description.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })
        }

        /**
         * Works in a fixed order: it records the playlist, wires the open actions, loads the
         * avatar, picks a cover item for the poster and description, and then fills the like, save
         * and share controls.
         */
        fun bind(playList: PlayListUIModel) {
            boundPlayList = playList
            val wrawpper = binding.root
            // themeColor and authorName are the likeCount and savedTime views under other names.
            val themeColor = binding.likeCount
            val authorName = binding.savedTime
            wrawpper.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.OPEN, playList)
            }

            binding.title.text = playList.title
            binding.thumbnail.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.OPEN, playList)
            }
            authorName.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.OPEN, playList)
            }
            // The creator avatar loads into the thumbnail view, with ic_user_avatar as the
            // placeholder.
            val avatarRequest = GlideImageRequest(null)
            avatarRequest.context = itemView.context
            avatarRequest.imageUrl = playList.creatorAvatarUrl
            avatarRequest.placeholderResId = R.drawable.ic_user_avatar
            avatarRequest.setImageView(binding.thumbnail)
            avatarRequest.loadImage()
            // An empty name hides the view with INVISIBLE, which keeps its layout space, and
            // because the let block ends in an assignment it yields Unit, so run executes only
            // when takeIf gives null.
            playList.creatorName.takeIf { !it.isEmpty() }?.let {
                binding.savedTime.text = it
                binding.savedTime.visibility = View.VISIBLE
            }?: run {
                binding.savedTime.visibility = View.INVISIBLE
            }
            // The first item that is PUBLISHED, APPROVED or METADATA_READY supplies the cover, and
            // its synopsis wins over the playlist description, which becomes empty text if null.
            // With no such item, both values stay null. For example, a match whose synopsis is
            // null under a playlist described as "Road trip" gives the description "Road trip" and
            // that item's medium poster URL, which may itself be null.
            val (imageUrl, description) = playList.items?.firstOrNull {
                it.status == GqlResourceStatus.PUBLISHED || it.status == GqlResourceStatus.APPROVED || it.status == GqlResourceStatus.METADATA_READY
            }?.let {photo->
                val posterUrl = photo.posters?.medium?.photoUrl
                val synopsis: String = photo.synopsis?:playList.description.orEmpty()
                Pair(posterUrl, synopsis)
            } ?: Pair(null, null)

            imageUrl?.let {photoUrl->
                val transform = ImageTransformManager.create()
                // Any non-empty poster URL resets boundPlayListLikeTime to 0.
                if (photoUrl.isNotEmpty()) {
                    boundPlayListLikeTime = 0L
                }
                val context = cardView.context
                val requestBuilder = Glide.with(context)
                    .load(photoUrl)
                    .i()
                    .b()
                    .L(transform)
                    .n(R.drawable.ic_d4_landscape_poster_placeholder)
                    .g(R.drawable.ic_d4_landscape_poster_placeholder)
                // The builder is handed to H together with a PosterImageTarget built from this
                // holder, the impression callback and the context, plus
                // ImageCallbackExecutors.callbackExecutor.
                requestBuilder.H(
                    PosterImageTarget(this, impressionCallback, context),
                    null,
                    requestBuilder,
                    ImageCallbackExecutors.callbackExecutor)
            }
            // With no poster URL, any Glide load still pending for the poster is cleared before
            // the placeholder is set, so a recycled card does not receive the previous playlist's
            // poster.
            if (imageUrl == null) {
                Glide.with(cardView.context).clear(binding.poster)
                binding.poster.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder)
            }
            // A null description, which means no qualifying item, clears the text instead of
            // keeping the recycled value.
            binding.description.text = description ?: ""


            // A null or negative count yields empty text, and otherwise CountFormatter formats the
            // value after toInt(), so -1 shows nothing while 0 is formatted.
            val likeCount = playList.likeCount?.takeIf { it.toInt() >= 0 }?.let { CountFormatter.format(it.toInt()) }?:""
            themeColor.text = likeCount
            // isActivated mirrors the liked state here and the saved state on the save button.
            themeColor.isActivated = playList.isLiked
            themeColor.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.LIKE, playList)
            }
            binding.saveButton.isActivated = playList.isSaved
            binding.saveButton.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.SAVE, playList)
            }
            binding.shareButton.setOnThrottleClickListener {
                callback.invoke(PlayListActionType.SHARE, playList)
            }

        }
    }
}
