/*
 * Shows playlist cards in a RecyclerView in three view types: an empty card, a hidden card and a
 * visible card. The hidden card has a message, a delete action and an edit action. The visible
 * card has a poster, counts, share, options and status. onCreateViewHolder inflates the layout for
 * the type, looks up each required child by id and builds a binding, throwing with the id of the
 * first missing child. onBindViewHolder casts the item at the position to the matching
 * PlaylistVideoItem subtype and attaches throttled click actions that carry this adapter and the
 * playlist. Visible cards also load their poster through Glide into a target tied to the
 * impression callback, then register with impressionHelper.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.view.CPTextView
import com.google.android.material.imageview.ShapeableImageView

/**
 * The listener and padding flag go to PlaylistAdapter. impressionCallback is handed to every
 * visible-card holder this adapter creates.
 */
class CreatedVideoAdapter(onPlaylistCardActionListener: ((PlaylistCardAction, PlayListUIModel) -> Unit)?, isPaddingFullWidth: Boolean, val impressionCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack) :
    PlaylistAdapter(onPlaylistCardActionListener, isPaddingFullWidth) {
    /**
     * onCreateViewHolder maps these codes to layouts and throws ClassCastException for any other
     * value.
     */
    companion object {
        const val VIEW_TYPE_EMPTY: Int = 0
        const val VIEW_TYPE_HIDDEN: Int = 1
        const val VIEW_TYPE_VISIBLE: Int = 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty cards get a SimpleViewHolder and match neither branch, so binding leaves them
        // untouched.
        when (holder) {
            is HiddenVideoViewHolder -> {
                // The cast assumes the item at a hidden holder's position is a HiddenItem. Any
                // other item type throws ClassCastException.
                val playListModel = (getItem(position) as PlaylistVideoItem.HiddenItem).playList
                holder.binding.message.setOnThrottleClickListener(action = HiddenItemClickHandler(this@CreatedVideoAdapter, playListModel))
                holder.binding.deleteButton.setOnThrottleClickListener(action = DeletePlaylistClickAction(this@CreatedVideoAdapter, playListModel))
                holder.binding.editButton.setOnThrottleClickListener(action = EditPlaylistClickAction(this@CreatedVideoAdapter, playListModel))
            }

            is VisibleVideoViewHolder -> {
                val playListModel: PlayListUIModel = (getItem(position) as PlaylistVideoItem.VisibleItem).playList
                val binding = holder.binding
                holder.playList = playListModel
                val context = holder.itemView.context
                // Only the creator of the playlist sees the options button and the visibility status.
                val isOwner = RecordTool.getUserAccountId() == playListModel.ownerAccountId
                val items = playListModel.items
                // The poster of the first item available for display is shown, if there is one.
                val displayItem = items?.firstOrNull { item ->
                        val status = item.status
                        status == GqlResourceStatus.PUBLISHED || status == GqlResourceStatus.APPROVED
                                || status == GqlResourceStatus.METADATA_READY
                    }
                val photoUrl = if (displayItem != null) {
                    // The displayable item's poster is used. For example, with items [A with
                    // another status, B PUBLISHED], B's poster is loaded.
                    displayItem.posters?.medium?.photoUrl
                } else {
                    null
                }
                val transition = ImageTransitions.create()
                val callback = holder.impressionCallback
                // The load start time is reset only when there is a URL to load. With a null or
                // empty URL it keeps whatever value the holder already had.
                if (!photoUrl.isNullOrEmpty()) {
                    holder.imageLoadStartTime = 0L
                }
                val imageContext = holder.impressionImageView.context
                val request = Glide.with(imageContext).load(photoUrl).i().b().L(transition)
                    .n(R.drawable.ic_d4_landscape_poster_placeholder).g(R.drawable.ic_d4_landscape_poster_placeholder)
                // PosterImageTarget receives the holder, the holder's impression callback and the
                // image view's context, and CallbackExecutors.MAIN is passed as the executor.
                request.H(PosterImageTarget(holder, callback, imageContext), null, request, CallbackExecutors.MAIN)

                val rootView = binding.root
                val savedCountView = binding.savedCount
                val likeCountView = binding.likeCount
                // Every card passes 0 to OpenPlaylistClickAction, whatever its adapter position.
                rootView.setOnThrottleClickListener(action = OpenPlaylistClickAction(this@CreatedVideoAdapter, playListModel, 0))
                // Null or negative counts are treated as absent: the text is cleared and the
                // drawable padding drops to 0. For example, a likeCount of -1 gives empty text,
                // while 1200 is passed to CountFormatter.format.
                val likeCount = playListModel.likeCount?.takeIf { it >= 0 }
                if (likeCount != null) {
                    likeCountView.compoundDrawablePadding = context.resources
                        .getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                    likeCountView.text = CountFormatter.format(likeCount)
                } else {
                    likeCountView.compoundDrawablePadding = 0
                    likeCountView.text = ""
                }
                // Same rule as the like count: null or negative hides the number and removes the
                // padding.
                val savedCount = playListModel.savedCount?.takeIf { it >= 0 }
                if (savedCount != null) {
                    savedCountView.compoundDrawablePadding = context.resources
                        .getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                    savedCountView.text = CountFormatter.format(savedCount)
                } else {
                    savedCountView.compoundDrawablePadding = 0
                    savedCountView.text = ""
                }
                binding.title.text = playListModel.title
                // The activated state is set from isLiked and isSaved on every bind, so a recycled
                // view never keeps the previous playlist's state.
                likeCountView.isActivated = playListModel.isLiked
                likeCountView.setOnThrottleClickListener(action = LikePlaylistClickAction(this@CreatedVideoAdapter, 0, playListModel))
                savedCountView.isActivated = playListModel.isSaved
                savedCountView.setOnThrottleClickListener(action = SavePlaylistClickAction(this@CreatedVideoAdapter, playListModel))
                binding.shareButton.setOnThrottleClickListener(action = SharePlaylistClickAction(this@CreatedVideoAdapter, playListModel))
                val moreButton: View = binding.moreOptButton
                // For non-owners the button is GONE, but its click listener is still attached.
                moreButton.visibility = if (isOwner) View.VISIBLE else View.GONE
                moreButton.setOnThrottleClickListener(action = MorePlaylistOptionsClickAction(context, this@CreatedVideoAdapter, playListModel))
                val statusView = binding.status
                // The status text and icon below are set for owners and non-owners alike; only
                // this visibility hides them.
                statusView.visibility = if (isOwner) View.VISIBLE else View.GONE
                // Only PUBLISHED and UNPUBLISHED set the label. Any other status clears the text
                // and icon.
                if (playListModel.status == ResourceStatus.PUBLISHED.value) {
                    statusView.text = context.getString(R.string.profile_public)
                    statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_global, 0, 0, 0)
                } else if (playListModel.status == ResourceStatus.UNPUBLISHED.value) {
                    statusView.text = context.getString(R.string.profile_hidden)
                    statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0)
                } else {
                    statusView.text = ""
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The playlist id is the key this card is registered under with impressionHelper.
                impressionHelper.bindImpression(holder, playListModel.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is cast to RecyclerView, so any other parent throws ClassCastException.
        val recyclerView = parent as RecyclerView
        val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
        // Without a GridLayoutManager the span count falls back to 1. adjustItemLayout receives
        // this count for every card type.
        val spanCount = if (gridLayoutManager != null) gridLayoutManager.b0 else 1

        val layoutInflater = LayoutInflater.from(recyclerView.context)
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val itemView = layoutInflater.inflate(R.layout.item_empty_video_card, parent, false)
                if (itemView == null) {
                    throw NullPointerException("rootView")
                }
                // The empty card layout's root must be a LinearLayout, or the cast throws.
                val rootView = itemView as LinearLayout
                rootView.adjustItemLayout(spanCount)
                SimpleViewHolder(rootView)
            }

            VIEW_TYPE_HIDDEN -> {
                val itemView = layoutInflater.inflate(R.layout.item_created_hidden_video_card, parent, false)
                // Id of the first required child that is missing from the layout.
                var missingId = R.id.created_hidden_video_button_guideline
                // Children are checked in a fixed order, and missingId is set to the next id
                // before each lookup. For example, if the delete button is absent, the chain stops
                // with missingId equal to created_hidden_video_card_delete_button.
                if ((ViewLookup.findChildViewById(itemView, R.id.created_hidden_video_button_guideline) as Guideline?) != null) {
                    missingId = R.id.created_hidden_video_card_delete_button
                    val deleteButton = ViewLookup.findChildViewById(itemView, R.id.created_hidden_video_card_delete_button) as CPTextView?
                    if (deleteButton != null) {
                        missingId = R.id.created_hidden_video_card_edit_button
                        val editButton = ViewLookup.findChildViewById(itemView, R.id.created_hidden_video_card_edit_button) as CPTextView?
                        if (editButton != null) {
                            missingId = R.id.created_hidden_video_card_guideline
                            if ((ViewLookup.findChildViewById(itemView, R.id.created_hidden_video_card_guideline) as Guideline?) != null) {
                                missingId = R.id.created_hidden_video_card_message
                                val message = ViewLookup.findChildViewById(itemView, R.id.created_hidden_video_card_message) as CheckedTextLayout?
                                if (message != null) {
                                    // Both guidelines are only checked for presence. The binding
                                    // keeps the ConstraintLayout root, both buttons and the
                                    // message.
                                    val viewBinding = HiddenVideoCardBinding(itemView as ConstraintLayout, deleteButton, editButton, message)
                                    viewBinding.root.adjustItemLayout(spanCount)
                                    return HiddenVideoViewHolder(viewBinding)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the recorded id
                // into its resource name for the message.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            VIEW_TYPE_VISIBLE -> {
                val itemView = layoutInflater.inflate(R.layout.item_created_video_card, parent, false)
                // Id of the first required child that is missing from the layout.
                var missingId = R.id.created_video_card_like_count
                // Same chain as the hidden card, over seven children. For example, a missing share
                // button stops it with missingId equal to created_video_card_share_button.
                val likeCount = ViewLookup.findChildViewById(itemView, R.id.created_video_card_like_count) as CPTextView?
                if (likeCount != null) {
                    missingId = R.id.created_video_card_more_opt_button
                    val moreOptButton = ViewLookup.findChildViewById(itemView, R.id.created_video_card_more_opt_button) as CPTextView?
                    if (moreOptButton != null) {
                        missingId = R.id.created_video_card_poster
                        val poster = ViewLookup.findChildViewById(itemView, R.id.created_video_card_poster) as ShapeableImageView?
                        if (poster != null) {
                            missingId = R.id.created_video_card_saved_count
                            val savedCount = ViewLookup.findChildViewById(itemView, R.id.created_video_card_saved_count) as CPTextView?
                            if (savedCount != null) {
                                missingId = R.id.created_video_card_share_button
                                val shareButton = ViewLookup.findChildViewById(itemView, R.id.created_video_card_share_button) as CPTextView?
                                if (shareButton != null) {
                                    missingId = R.id.created_video_card_status
                                    val status = ViewLookup.findChildViewById(itemView, R.id.created_video_card_status) as CPTextView?
                                    if (status != null) {
                                        missingId = R.id.created_video_card_title
                                        val title = ViewLookup.findChildViewById(itemView, R.id.created_video_card_title) as CPTextView?
                                        if (title != null) {
                                            // The visible card layout's root must be a
                                            // LinearLayout, or the cast throws.
                                            val viewBinding = VisibleVideoCardBinding(itemView as LinearLayout, likeCount, moreOptButton,
                                                poster, savedCount, shareButton, status, title)
                                            viewBinding.root.adjustItemLayout(spanCount)
                                            // Only visible holders receive impressionCallback;
                                            // hidden and empty holders do not.
                                            return VisibleVideoViewHolder(viewBinding, impressionCallback)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> throw ClassCastException("Unknown view type")
        }
    }


    /**
     * Holds only the binding. Its click actions are attached again on every bind, not here.
     */
    inner class HiddenVideoViewHolder(val binding: HiddenVideoCardBinding) : BaseViewHolder(binding.root)

    /**
     * The callback may be null. posterView is set once, from the binding's poster, when the holder
     * is created.
     */
    inner class VisibleVideoViewHolder(val binding: VisibleVideoCardBinding, val impressionCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack?) : CardViewHolder(binding.root) {
        val posterView: ImageView

        init {
            this.posterView = binding.poster
        }
    }
}
