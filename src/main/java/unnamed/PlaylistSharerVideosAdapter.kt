/*
 * Creates and fills the playlist cards of a RecyclerView. onCreateViewHolder inflates the card
 * layout, looks up every required child view and wraps them in a binding held by a
 * SharerVideoViewHolder. onBindViewHolder then fills that holder from the
 * PlaylistVideoItem.VisibleItem at the position. It sizes the card, shows the first qualifying
 * program's poster and synopsis, sets the like count and the liked and saved states, and attaches
 * throttled click handlers. impressionCallback must be assigned before the first holder is
 * created, because every new holder receives it and binding passes it to the poster's
 * ImpressionImageListener.
 */
package unnamed

import com.zentevia.asiaplay.utils.ScreenUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.CardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ImpressionImageListener
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.view.CPImageView
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel.PlayListActionType
import com.google.android.material.imageview.ShapeableImageView

/**
 * A [PlaylistAdapter] for the sharer's videos section in playlist detail.
 */
class PlaylistSharerVideosAdapter : PlaylistAdapter {
    /**
     * Being lateinit, reading this in onCreateViewHolder before it is assigned throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var impressionCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw ClassCastException unless holders come from onCreateViewHolder below
        // and every item at a bound position is a VisibleItem.
        holder as SharerVideoViewHolder
        val item = getItem(position) as PlaylistVideoItem.VisibleItem
        val playList = item.playList
        // spanCount comes from the base adapter; a value of 1 means a single column, so on phones
        // the card stretches to the full width.
        val fullWidth = spanCount == 1

        // setup cell width
        val cellView = holder.binding.root
        val context = cellView.context
        // Tablets and single-column phones get the same full-width, wrap-height params. Only
        // multi-column phones get the fixed card width from resources. For example, a phone with
        // spanCount 2 uses the dimension width.
        if (ScreenUtils.isTabletDevice(context)) {
            val params = cellView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cellView.layoutParams = params
        } else if (fullWidth) {
            val params = cellView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cellView.layoutParams = params
        } else {
            val params = cellView.layoutParams
            params.width = context.resources.getDimensionPixelSize(R.dimen.playlist_detail_about_sharer_videos_card_width)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cellView.layoutParams = params
        }
        val titleTextView = holder.binding.title
        val likeCountTextView = holder.binding.likeCount
        titleTextView.text = playList.title

        // reset image view
        holder.imageView = holder.binding.poster
        // Picks the first program whose status is PUBLISHED, APPROVED or METADATA_READY. It is
        // null when programList is null or no program matches, and then no poster URL, no synopsis
        // and no fake poster follow.
        val playListVideoItem = playList.programList?.firstOrNull { it.status == GqlResourceStatus.PUBLISHED
                || it.status == GqlResourceStatus.APPROVED || it.status == GqlResourceStatus.METADATA_READY
        }
        val mediumY = playListVideoItem?.posters?.medium
        val imgUrl = mediumY?.photoUrl
        val signature = ImageTransformManager.getInstance()
        val callback = holder.loadImpressionImageCallback
        val imageView = holder.imageView
        if (imageView != null) {
            // Glide loads only a non-empty URL. Otherwise the placeholder is set directly, which
            // also replaces a poster left by an earlier bind of this recycled view.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                // imageLoadTime is reset before each new request so the impression listener
                // measures only this load.
                holder.imageLoadTime = 0
                // The signature object is part of Glide's cache key, so the same URL loaded under
                // a different signature is cached separately. Placeholder and error use the same
                // drawable, so a failed load looks like a pending one.
                Glide.with(holder.impressionItemView.context.applicationContext)
                    .load(imgUrl)
                    .centerCrop()
                    .dontAnimate()
                    .signature(signature)
                    .placeholder(R.drawable.ic_d4_landscape_poster_placeholder)
                    .error(R.drawable.ic_d4_landscape_poster_placeholder)
                    .listener(
                        ImpressionImageListener(
                            holder,
                            callback,
                            imageView
                        )
                    )
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder)
            }
        }
        // The fake poster shows only when a qualifying program was found in the step above.
        holder.binding.fakePoster.visibility = if(playListVideoItem != null) View.VISIBLE else View.GONE


        // Falling back to an empty string clears synopsis text left over from a previous bind.
        holder.binding.description.text = playListVideoItem?.synopsis ?: ""

        val likes = playList.likedCount
        // Negative counts are treated as missing. For example, a likedCount of -1 gives null and
        // clears both the text and the drawable padding, while 0 is kept and formatted.
        val likeCount = if (likes != null && likes.toInt() >= 0) likes else null
        if (likeCount == null) {
            // Without a count the drawable padding is zeroed, so the icon is not followed by empty
            // space.
            likeCountTextView.compoundDrawablePadding = 0
            likeCountTextView.text = ""
        } else {
            val count = likeCount.toInt()
            // valid, >= 0
            likeCountTextView.compoundDrawablePadding = cellView.context.resources
                .getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
            likeCountTextView.text = TimeFormatter2.formatCount(count)
        }
        // The activated state mirrors playList.liked; the save icon below does the same with
        // playList.saved.
        likeCountTextView.isActivated = playList.liked
        // Each handler is recreated on every bind with the current holder and playlist, so a
        // recycled card never acts on the previous playlist.
        likeCountTextView.setOnThrottleClickListener(
            callback = DispatchFunction(
            holder, 0, playList)
        )

        val saveImageView = holder.binding.saveIcon
        saveImageView.isActivated = playList.saved
        saveImageView.setOnThrottleClickListener(
            callback = SaveClickFunction(
            holder, 0, playList)
        )

        holder.binding
            .shareButton
            .setOnThrottleClickListener(
                callback = ShareClickFunction(
                holder, 0, playList)
            )
        holder.binding.contentRoot.setOnThrottleClickListener(
            callback = ContentClickFunction(
                holder, playList)
        )
        // Registers the holder for impression tracking under the playlist id after all views are
        // filled.
        impressionDelegate.loadImpressionKeyImage(holder as ICardImpressionViewHolder, playList.id)
    }

    constructor(): super(null, false) {
        throw  NullPointerException()
    }

    /**
     * Passes the selection listener, which may be null, and the grid flag to PlaylistAdapter.
     * Holders reach that listener through invokeOnItemSelectedListener.
     */
    constructor(
        onItemSelectedListener: ((PlayListActionType, PlayListUIModel) -> Unit)?,
        isGrid: Boolean
    ): super(onItemSelectedListener, isGrid)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false; the RecyclerView attaches it later.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_playlist_detail_about_sharer_videos_card, parent, false)
        // bind the card's child views; the first one not found is reported by its resource name
        var missingId = R.id.item_playlist_detail_about_sharer_videos_content_root
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it. If, for example, the poster is absent, missingId still holds the poster id
        // when the chain stops, and the exception names that resource.
        val contentRoot = ViewBindings.findChildViewById<ConstraintLayout>(view,
            R.id.item_playlist_detail_about_sharer_videos_content_root)
        if (contentRoot != null) {
            missingId = R.id.item_playlist_detail_about_sharer_videos_description
            val description = ViewBindings.findChildViewById<CPTextView>(view,
                R.id.item_playlist_detail_about_sharer_videos_description)
            if (description != null) {
                missingId = R.id.item_playlist_detail_about_sharer_videos_divider
                val divider = ViewBindings.findChildViewById<View>(view,
                    R.id.item_playlist_detail_about_sharer_videos_divider)
                if (divider != null) {
                    missingId = R.id.item_playlist_detail_about_sharer_videos_fake_poster
                    val fakePoster = ViewBindings.findChildViewById<ShapeableImageView>(view,
                        R.id.item_playlist_detail_about_sharer_videos_fake_poster)
                    if (fakePoster != null) {
                        missingId = R.id.item_playlist_detail_about_sharer_videos_like_count
                        val likeCount = ViewBindings.findChildViewById<CPTextView>(view,
                            R.id.item_playlist_detail_about_sharer_videos_like_count)
                        if (likeCount != null) {
                            missingId = R.id.item_playlist_detail_about_sharer_videos_poster
                            val poster = ViewBindings.findChildViewById<ShapeableImageView>(view,
                                R.id.item_playlist_detail_about_sharer_videos_poster)
                            if (poster != null) {
                                missingId = R.id.item_playlist_detail_about_sharer_videos_save_icon
                                val saveIcon = ViewBindings.findChildViewById<CPImageView>(view,
                                    R.id.item_playlist_detail_about_sharer_videos_save_icon)
                                if (saveIcon != null) {
                                    missingId = R.id.item_playlist_detail_about_sharer_videos_share_button
                                    val shareButton = ViewBindings.findChildViewById<CPTextView>(view,
                                        R.id.item_playlist_detail_about_sharer_videos_share_button)
                                    if (shareButton != null) {
                                        missingId = R.id.item_playlist_detail_about_sharer_videos_title
                                        val title = ViewBindings.findChildViewById<CPTextView>(view,
                                            R.id.item_playlist_detail_about_sharer_videos_title)
                                        if (title != null) {
                                            // The layout root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            val binding = ItemPlaylistSharerVideosBinding(view as CardView,
                                                contentRoot, description, divider, fakePoster, likeCount,
                                                poster, saveIcon, shareButton, title)
                                            // The holder receives a reference to
                                            // invokeOnItemSelectedListener and the current value
                                            // of impressionCallback. Reassigning
                                            // impressionCallback later does not change holders
                                            // that already exist.
                                            return SharerVideoViewHolder(
                                                binding,
                                                ::invokeOnItemSelectedListener,
                                                impressionCallback
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the id into a readable
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Holds the card binding, the selection handler and the impression image callback. Binding
     * also sets the imageView and imageLoadTime inherited from CardImpressionViewHolder.
     */
    class SharerVideoViewHolder(val binding: ItemPlaylistSharerVideosBinding,
                                val selectionHandler: (PlayListActionType, PlayListUIModel) -> Unit,
                                val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack):
        CardImpressionViewHolder(binding.root)
}
