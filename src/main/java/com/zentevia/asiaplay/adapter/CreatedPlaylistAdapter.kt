/*
 * Shows a user's created playlists as cards of three kinds, chosen by view type: a visible
 * playlist, a hidden playlist, or an empty placeholder. onCreateViewHolder inflates the layout for
 * the type and sizes its margins from the span count, and onBindViewHolder casts the item at the
 * position to the matching PlaylistVideoItem subtype and fills the holder. Every tap on a card
 * goes out through dispatchItemSelected as a PlayListActionType paired with the playlist. Visible
 * cards also load a poster through Glide, report the result through onImageLoaded and
 * imageLoadTime, and are registered by playlist id with addImpressionViewHolderOnBound after
 * binding.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemCreatedHiddenVideoCardBinding
import com.zentevia.asiaplay.databinding.ItemCreatedVideoCardBinding
import com.zentevia.asiaplay.databinding.ItemEmptyVideoCardBinding
import com.zentevia.asiaplay.extension.formatCount
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel
import com.zentevia.asiaplay.widget.CPBottomSheet

/**
 * The listener and the card-width flag go to the base adapter. impressionImageCallBack is handed
 * to each VisibleViewHolder so its poster load can report back.
 */
class CreatedPlaylistAdapter(
    onItemSelectedListener: ((SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit)? = null,
    isCardWidthMatchParent: Boolean = false,
    impressionTracker: CardImpressionTracker? = null,
    val impressionImageCallBack: ICardImpressionViewHolder.LoadImpressionImageCallBack? = null,
) : BaseSocialPlaylistAdapter(onItemSelectedListener, isCardWidthMatchParent) {
    /**
     * Kept as a mutable property so the tracker can be set or replaced after the adapter is built.
     */
    var impressionTracker: CardImpressionTracker? = impressionTracker

    /**
     * EmptyViewHolder matches neither branch, so empty cards get no binding. The casts assume
     * getItem returns the subtype that fits the holder's view type. A mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HiddenViewHolder -> {
                val playList = (getItem(position) as PlaylistVideoItem.HiddenItem).playList
                holder.bindPlaylist(playList)
            }
            is VisibleViewHolder -> {
                val playList = (getItem(position) as PlaylistVideoItem.VisibleItem).playList
                holder.bindPlaylist(playList)
                // Runs after bindPlaylist has stored the playlist in the holder. Hidden cards are
                // never registered here.
                addImpressionViewHolderOnBound(holder, playList.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The hard cast requires the adapter to be attached to a RecyclerView. Any other parent
        // throws.
        val recyclerView = parent as RecyclerView
        val layoutManager = recyclerView.layoutManager
        // A GridLayoutManager with 3 spans gives 3. A LinearLayoutManager, or no layout manager,
        // gives 1.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // view types: 0 = empty card, 1 = hidden playlist, 2 = visible playlist
        when (viewType) {
            2 -> {
                val binding = ItemCreatedVideoCardBinding.inflate(
                    LayoutInflater.from(recyclerView.context),
                    parent,
                    false
                )
                applyLayoutMargins(binding.root, spanCount)
                return VisibleViewHolder(binding, impressionImageCallBack)
            }
            1 -> {
                val binding = ItemCreatedHiddenVideoCardBinding.inflate(
                    LayoutInflater.from(recyclerView.context),
                    parent,
                    false
                )
                applyLayoutMargins(binding.root, spanCount)
                return HiddenViewHolder(binding)
            }
            0 -> {
                val binding = ItemEmptyVideoCardBinding.inflate(
                    LayoutInflater.from(recyclerView.context),
                    parent,
                    false
                )
                applyLayoutMargins(binding.root, spanCount)
                return EmptyViewHolder(binding.root)
            }
            else -> {
                // getItemViewType must only produce 0, 1 or 2. Any other value fails here at
                // inflation time.
                throw ClassCastException("Unknown view type")
            }
        }
    }

    /**
     * Hidden cards offer only three actions: open the card message, delete, and edit.
     */
    inner class HiddenViewHolder(val binding: ItemCreatedHiddenVideoCardBinding) :
        BaseSocialPlaylistAdapter.HiddenViewHolder(binding.root) {
        /**
         * The listeners are set again on every bind so that a recycled holder captures the
         * playlist it now shows.
         */
        fun bindPlaylist(playList: PlayListUIModel) {
            binding.cardMessage.setOnThrottleClickListener {
                dispatchItemSelected(SocialProfileViewModel.PlayListActionType.CLICK_HIDDEN_ITEM,
                    playList)
            }
            binding.deleteButton.setOnThrottleClickListener {
                dispatchItemSelected(SocialProfileViewModel.PlayListActionType.DELETE, playList)
            }
            binding.editButton.setOnThrottleClickListener {
                dispatchItemSelected(SocialProfileViewModel.PlayListActionType.EDIT, playList)
            }
        }
    }

    /**
     * impressionKeyImage starts as the poster view. It can be redirected through
     * setImpressionKeyImage, and every loaded or fallback drawable goes into that view.
     */
    inner class VisibleViewHolder(
        val binding: ItemCreatedVideoCardBinding,
        val impressionImageCallBack: ICardImpressionViewHolder.LoadImpressionImageCallBack? = null,
        private var impressionKeyImage: ImageView? = binding.createdVideoCardPoster,
    ) :
        BaseSocialPlaylistAdapter.VisibleViewHolder(binding.root) {
        /**
         * Holds the Glide target of the current poster request. The next load clears it, and its
         * callbacks use it to recognise themselves as stale.
         */
        private var posterTarget: CustomTarget<Drawable?>? = null

        fun bindPlaylist(playList: PlayListUIModel) {
            playlist = playList
            val context = itemView.context
            // Only the owner sees the more-options button and the public/hidden status label.
            val isOwner = RecordTool.getUserAccountId() == playList.authorId
            // the poster of the first available program is shown, if there is one
            val programPosterUrl: String? =
                playList.programList?.firstOrNull { item -> item.status == GqlResourceStatus.PUBLISHED || item.status == GqlResourceStatus.APPROVED || item.status == GqlResourceStatus.METADATA_READY }
                    ?.posters?.medium?.photoUrl
            val requestOptions = DrawableTransitionOptions.withCrossFade()
            // When no published, approved or metadata-ready program has a medium poster, the URL
            // is null. In that case ic_d4_image_new is used as both placeholder and error image.
            loadImpressionKeyImage(programPosterUrl, R.drawable.ic_d4_image_new, requestOptions,
                impressionImageCallBack)
            binding.root.setOnThrottleClickListener {
                dispatchItemSelected(SocialProfileViewModel.PlayListActionType.ACCESS, playList)
            }

            // A null or negative count hides the number and removes the icon padding. For example,
            // -1 gives empty text with padding 0, while 1500 shows whatever formatCount makes of
            // 1500.
            val likedCount = playList.likedCount?.toInt()?.takeIf { it >= 0 }
            if (likedCount != null) {
                binding.createdVideoCardLikeCount.compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                binding.createdVideoCardLikeCount.text = likedCount.formatCount()
            } else {
                binding.createdVideoCardLikeCount.compoundDrawablePadding = 0
                binding.createdVideoCardLikeCount.text = ""
            }

            val savedCount = playList.savedCount?.toInt()?.takeIf { it >= 0 }
            if (savedCount != null) {
                binding.createdVideoCardSavedCount.compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                binding.createdVideoCardSavedCount.text = savedCount.formatCount()
            } else {
                binding.createdVideoCardSavedCount.compoundDrawablePadding = 0
                binding.createdVideoCardSavedCount.text = ""
            }

            binding.createdVideoCardTitle.text = playList.title

            // The click handler below reads this activated state at click time. Not activated
            // sends LIKE, activated sends UN_LIKE. Nothing here flips the state, so it changes
            // only on the next bind.
            binding.createdVideoCardLikeCount.isActivated = playList.liked
            binding.createdVideoCardLikeCount.setOnThrottleClickListener {
                dispatchItemSelected(if (!this.isActivated) SocialProfileViewModel.PlayListActionType.LIKE else SocialProfileViewModel.PlayListActionType.UN_LIKE,
                    playList)
            }

            binding.createdVideoCardSavedCount.isActivated = playList.saved
            binding.createdVideoCardSavedCount.setOnThrottleClickListener {
                dispatchItemSelected(if (!this.isActivated) SocialProfileViewModel.PlayListActionType.SAVE else SocialProfileViewModel.PlayListActionType.UN_SAVED,
                    playList)
            }

            binding.createdVideoCardShareButton.setOnThrottleClickListener {
                dispatchItemSelected(SocialProfileViewModel.PlayListActionType.SHARE, playList)
            }

            binding.createdVideoCardMoreOptButton.visibility = if (isOwner) View.VISIBLE else View.GONE
            // In the bottom sheet, index 0 sends EDIT and any other index sends DELETE. The cast
            // throws if the item view's context is not a FragmentActivity.
            binding.createdVideoCardMoreOptButton.setOnThrottleClickListener {
                val items = listOf(context.getString(R.string.playlist_edit),
                    context.getString(R.string.playlist_delete))
                CPBottomSheet(items) {
                    dispatchItemSelected(if (it == 0) SocialProfileViewModel.PlayListActionType.EDIT else SocialProfileViewModel.PlayListActionType.DELETE,
                        playList)
                }.show((context as FragmentActivity).supportFragmentManager, null)
            }
            // The label text and icon are always set, even when the label is hidden for
            // non-owners.
            binding.createdVideoCardStatus.visibility = if (isOwner) View.VISIBLE else View.GONE
            // Only PUBLISHED and UNPUBLISHED set the label. Any other status clears the text and
            // icon.
            if (playList.status == ResourceStatus.PUBLISHED) {
                binding.createdVideoCardStatus.text = context.getString(R.string.profile_public)
                binding.createdVideoCardStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_global, 0, 0, 0)
            } else if (playList.status == ResourceStatus.UNPUBLISHED) {
                binding.createdVideoCardStatus.text = context.getString(R.string.profile_hidden)
                binding.createdVideoCardStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0)
            } else {
                binding.createdVideoCardStatus.text = ""
                binding.createdVideoCardStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        /**
         * imageLoadTime is reset to 0 only for a non-empty URL. With a null or empty URL, the
         * value from the previous load stays. The old request is cleared before a new one starts,
         * so a recycled holder does not receive a late image for another playlist.
         */
        fun loadImpressionKeyImage(
            imageUrl: String?,
            imageRes: Int,
            transitionOptions: DrawableTransitionOptions,
            callBack: ICardImpressionViewHolder.LoadImpressionImageCallBack?,
        ) {
            if (imageUrl.isNullOrEmpty().not()) {
                imageLoadTime = 0
            }
            val impressionItemView = itemView
            val context = impressionItemView.context
            val previousTarget = posterTarget
            // posterTarget is nulled before clear() on purpose. Clearing fires onLoadCleared on
            // the old target, which then fails the identity check and does not paint the fallback
            // over the view being rebound.
            posterTarget = null
            previousTarget?.let { Glide.with(context).clear(it) }
            posterTarget = Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .centerCrop()
                .transition(transitionOptions)
                .placeholder(imageRes)
                .error(imageRes)
                .into(object : CustomTarget<Drawable?>() {
                    // The drawable goes to impressionKeyImage, not necessarily the poster view,
                    // and then the impression callback is told the image loaded.
                    override fun onResourceReady(resource: Drawable, t: Transition<in Drawable?>?) {
                        impressionKeyImage?.setImageDrawable(resource)
                        onImageLoaded(callBack)
                    }

                    // A cleared load of the current request is handled like a failure: the
                    // fallback drawable is shown and the image still counts as loaded.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // A target that was replaced by a newer load ignores its own clear.
                        if (posterTarget !== this) return
                        //fallback to placeholder
                        val failDrawable = ResourcesCompat.getDrawable(context.resources, imageRes, null)
                        if (failDrawable == null) {
                            // -1 marks that not even the fallback resource could be resolved, and
                            // onImageLoaded is then not called. The failure path below does the
                            // same.
                            imageLoadTime = -1
                        } else {
                            impressionKeyImage?.setImageDrawable(failDrawable)
                            onImageLoaded(callBack)
                        }
                    }

                    // Unlike onLoadCleared, this path has no identity check. It applies the
                    // fallback to impressionKeyImage whenever this target's load fails.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        //fallback to placeholder
                        val failDrawable = ResourcesCompat.getDrawable(context.resources, imageRes, null)
                        if (failDrawable == null) {
                            imageLoadTime = -1
                        } else {
                            impressionKeyImage?.setImageDrawable(failDrawable)
                            onImageLoaded(callBack)
                        }
                    }
                })
        }

        fun getImpressionKeyImage(): ImageView? {
            return impressionKeyImage
        }

        /**
         * Changing the view affects later callbacks of loads already running, because each
         * callback reads impressionKeyImage when it fires.
         */
        fun setImpressionKeyImage(impressionKeyImage: ImageView?) {
            this.impressionKeyImage = impressionKeyImage
        }
    }
}
